/*
 * Assigns the six @BindView fields of the password-reset screen from a root view and clears them
 * on unbind. Lookups go through findRequiredViewAsType, which fails with the quoted field name if
 * an id is missing or has another type. Because target is nulled at the end of the first unbind, a
 * second call throws IllegalStateException.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public ForgetPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etForgetYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_yzm, "field 'etForgetYzm'", EditText.class);
    target.tvForgetGetma = Utils.findRequiredViewAsType(source, R.id.tv_forget_getma, "field 'tvForgetGetma'", TextView.class);
    target.etForgetNewpsw = Utils.findRequiredViewAsType(source, R.id.et_forget_newpsw, "field 'etForgetNewpsw'", EditText.class);
    target.etForgetSurenewpsw = Utils.findRequiredViewAsType(source, R.id.et_forget_surenewpsw, "field 'etForgetSurenewpsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order they were bound; the activity must not read them after this
    // point.
    target.etForgetPhone = null;
    target.textView = null;
    target.etForgetYzm = null;
    target.tvForgetGetma = null;
    target.etForgetNewpsw = null;
    target.etForgetSurenewpsw = null;

    this.target = null;
  }
}
