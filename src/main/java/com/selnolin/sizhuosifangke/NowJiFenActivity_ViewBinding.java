/*
 * Connects rcvPerNoewjifen in NowJiFenActivity to the view with id rcv_per_noewjifen when
 * constructed, and nulls it in unbind. findRequiredViewAsType fails if that view is missing or is
 * not a PullToLoadRecyclerView. A second unbind throws IllegalStateException because target is
 * cleared after the first.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class NowJiFenActivity_ViewBinding<T extends NowJiFenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NowJiFenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvPerNoewjifen = Utils.findRequiredViewAsType(source, R.id.rcv_per_noewjifen, "field 'rcvPerNoewjifen'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvPerNoewjifen = null;

    this.target = null;
  }
}
