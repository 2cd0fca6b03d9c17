/*
 * Binds the ed_kcpj EditText to KeChengPingJiaActivity's edKcpj field on construction, and clears
 * it on unbind so the view is released with its activity.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KeChengPingJiaActivity_ViewBinding<T extends KeChengPingJiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KeChengPingJiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if ed_kcpj is missing or is not an EditText.
    target.edKcpj = Utils.findRequiredViewAsType(source, R.id.ed_kcpj, "field 'edKcpj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edKcpj = null;

    this.target = null;
  }
}
