/*
 * Binds PhoneActivity's get-code link, phone input, clear button and code input to views under a
 * source view, and nulls all four on unbind, which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhoneActivity_ViewBinding<T extends PhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view type differs, so the binding fails at
    // the first absent view.
    target.tvPhoneGetma = Utils.findRequiredViewAsType(source, R.id.tv_phone_getma, "field 'tvPhoneGetma'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.liPhoneDel = Utils.findRequiredViewAsType(source, R.id.li_phone_del, "field 'liPhoneDel'", LinearLayout.class);
    target.etPhoneYzm = Utils.findRequiredViewAsType(source, R.id.et_phone_yzm, "field 'etPhoneYzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All four are cleared so the activity holds no view afterwards.
    target.tvPhoneGetma = null;
    target.edPhone = null;
    target.liPhoneDel = null;
    target.etPhoneYzm = null;

    this.target = null;
  }
}
