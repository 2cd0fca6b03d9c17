/*
 * Binds ReadActivity's two annotated view fields. The constructor looks each one up by id in the
 * source view, casts it to the declared type and assigns it to the target. unbind sets both fields
 * to null and drops the target reference.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class ReadActivity_ViewBinding<T extends ReadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvRead = Utils.findRequiredViewAsType(source, R.id.rcv_read, "field 'rcvRead'", PullToLoadRecyclerView.class);
    target.tvReadNull = Utils.findRequiredViewAsType(source, R.id.tv_read_null, "field 'tvReadNull'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvRead = null;
    target.tvReadNull = null;

    this.target = null;
  }
}
