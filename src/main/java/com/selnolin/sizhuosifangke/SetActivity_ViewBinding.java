/*
 * Binds SetActivity's three annotated views. The constructor finds the cache-size label, the
 * version label and the push checkbox by id in the source view and casts each to its field type.
 * unbind sets all three fields and the stored target to null.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSetClearhc = Utils.findRequiredViewAsType(source, R.id.tv_set_clearhc, "field 'tvSetClearhc'", TextView.class);
    target.tvSetBanben = Utils.findRequiredViewAsType(source, R.id.tv_set_banben, "field 'tvSetBanben'", TextView.class);
    target.ckSetMess = Utils.findRequiredViewAsType(source, R.id.ck_set_mess, "field 'ckSetMess'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after clearing finds no target and throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSetClearhc = null;
    target.tvSetBanben = null;
    target.ckSetMess = null;

    this.target = null;
  }
}
