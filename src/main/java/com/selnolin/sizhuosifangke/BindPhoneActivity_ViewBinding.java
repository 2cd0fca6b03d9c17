/*
 * Assigns each annotated view of BindPhoneActivity from the inflated layout by id and clears those
 * fields again in unbind. The constructor must run on the UI thread after the layout exists, and
 * unbind may be called only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the layout or the view has
    // another type; the quoted field name goes into that error message.
    target.etZcPhone = Utils.findRequiredViewAsType(source, R.id.et_zc_phone, "field 'etZcPhone'", EditText.class);
    target.etZcPwd = Utils.findRequiredViewAsType(source, R.id.et_zc_pwd, "field 'etZcPwd'", EditText.class);
    target.etZcYzm = Utils.findRequiredViewAsType(source, R.id.et_zc_yzm, "field 'etZcYzm'", EditText.class);
    target.tvZcGetma = Utils.findRequiredViewAsType(source, R.id.tv_zc_getma, "field 'tvZcGetma'", TextView.class);
    target.liZcBottom = Utils.findRequiredViewAsType(source, R.id.li_zc_bottom, "field 'liZcBottom'", LinearLayout.class);
    target.btnZcZc = Utils.findRequiredViewAsType(source, R.id.btn_zc_zc, "field 'btnZcZc'", Button.class);
    target.liZcYzm = Utils.findRequiredViewAsType(source, R.id.li_zc_yzm, "field 'liZcYzm'", LinearLayout.class);
    // The field is a plain View, so it is looked up without a type check.
    target.viewZcYzm = Utils.findRequiredView(source, R.id.view_zc_yzm, "field 'viewZcYzm'");
    target.cbCheckall = Utils.findRequiredViewAsType(source, R.id.cb_checkall, "field 'cbCheckall'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etZcPhone = null;
    target.etZcPwd = null;
    target.etZcYzm = null;
    target.tvZcGetma = null;
    target.liZcBottom = null;
    target.btnZcZc = null;
    target.liZcYzm = null;
    target.viewZcYzm = null;
    target.cbCheckall = null;

    // Clearing target lets the activity be collected and marks the binding as used.
    this.target = null;
  }
}
