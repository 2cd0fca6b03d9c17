/*
 * Binds three views of a KeChengXQActivity: the constructor finds each required view in source by
 * id and stores it in the target's field, and unbind sets those fields and the target back to
 * null.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class KeChengXQActivity_ViewBinding<T extends KeChengXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KeChengXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing or mistyped view, using the quoted field name in
    // its error.
    target.recyXq = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recyXq'", PullToLoadRecyclerView.class);
    target.tvXqBottom = Utils.findRequiredViewAsType(source, R.id.tv_xq_bottom, "field 'tvXqBottom'", TextView.class);
    target.rbShoucang = Utils.findRequiredViewAsType(source, R.id.rb_shoucang, "field 'rbShoucang'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyXq = null;
    target.tvXqBottom = null;
    target.rbShoucang = null;

    this.target = null;
  }
}
