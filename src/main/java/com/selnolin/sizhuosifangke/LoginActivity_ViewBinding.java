/*
 * Wires LoginActivity's six fields to views in a source layout: the close icon, the name and
 * password inputs, the login button, and the sign-up and forgot-password links. unbind nulls all
 * six and the target in one pass, and may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws on a missing id or wrong view type, so one absent view stops the whole
    // binding.
    target.imvLayCancel = Utils.findRequiredViewAsType(source, R.id.imv_lay_cancel, "field 'imvLayCancel'", ImageView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.btnLoginDenglu = Utils.findRequiredViewAsType(source, R.id.btn_login_denglu, "field 'btnLoginDenglu'", Button.class);
    target.tvLoginSignup = Utils.findRequiredViewAsType(source, R.id.tv_login_signup, "field 'tvLoginSignup'", TextView.class);
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All six fields are nulled so the activity keeps no view after unbinding.
    target.imvLayCancel = null;
    target.etLoginName = null;
    target.etLoginPwd = null;
    target.btnLoginDenglu = null;
    target.tvLoginSignup = null;
    target.tvLoginForget = null;

    this.target = null;
  }
}
