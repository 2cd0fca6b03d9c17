/*
 * Binds SiFangKeOtherActivity's pull-to-load list and its RadioGroup to views under a source view,
 * and nulls both and the target on unbind, which works only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class SiFangKeOtherActivity_ViewBinding<T extends SiFangKeOtherActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SiFangKeOtherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list must be a PullToLoadRecyclerView and the group a RadioGroup, or the lookup throws.
    target.rcvTuwen = Utils.findRequiredViewAsType(source, R.id.rcv_tuwen, "field 'rcvTuwen'", PullToLoadRecyclerView.class);
    target.rbTuijian = Utils.findRequiredViewAsType(source, R.id.rb_tuijian, "field 'rbTuijian'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvTuwen = null;
    target.rbTuijian = null;

    this.target = null;
  }
}
