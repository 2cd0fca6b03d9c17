/*
 * Connects FaZhanHuiYuanActivity's pull-to-load list field to the inflated layout by id and clears
 * it on unbind. The target is nulled too, so a second unbind throws IllegalStateException.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class FaZhanHuiYuanActivity_ViewBinding<T extends FaZhanHuiYuanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaZhanHuiYuanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvFzhy = Utils.findRequiredViewAsType(source, R.id.rcv_fzhy, "field 'rcvFzhy'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvFzhy = null;

    this.target = null;
  }
}
