/*
 * Binds the nine views ZhuCeActivity uses: phone, password and code inputs, the agreement
 * CheckBox, a text label, the code row and its divider, the root layout and the get-code link.
 * unbind nulls all nine and the target, and may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhuCeActivity_ViewBinding<T extends ZhuCeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuCeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every typed lookup throws on a missing id or a mismatched view type, so one absent view
    // stops the whole binding.
    target.etZcPhone = Utils.findRequiredViewAsType(source, R.id.et_zc_phone, "field 'etZcPhone'", EditText.class);
    target.etZcPwd = Utils.findRequiredViewAsType(source, R.id.et_zc_pwd, "field 'etZcPwd'", EditText.class);
    target.etZcYzm = Utils.findRequiredViewAsType(source, R.id.et_zc_yzm, "field 'etZcYzm'", EditText.class);
    target.cbCheckall = Utils.findRequiredViewAsType(source, R.id.cb_checkall, "field 'cbCheckall'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.liZcYzm = Utils.findRequiredViewAsType(source, R.id.li_zc_yzm, "field 'liZcYzm'", LinearLayout.class);
    target.activityZhuCe = Utils.findRequiredViewAsType(source, R.id.activity_zhu_ce, "field 'activityZhuCe'", LinearLayout.class);
    // Untyped lookup: viewZcYzm stays a plain View, so only its presence is checked.
    target.viewZcYzm = Utils.findRequiredView(source, R.id.view_zc_yzm, "field 'viewZcYzm'");
    target.tvZcGetma = Utils.findRequiredViewAsType(source, R.id.tv_zc_getma, "field 'tvZcGetma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All nine are cleared so the activity keeps no view reference afterwards.
    target.etZcPhone = null;
    target.etZcPwd = null;
    target.etZcYzm = null;
    target.cbCheckall = null;
    target.textView = null;
    target.liZcYzm = null;
    target.activityZhuCe = null;
    target.viewZcYzm = null;
    target.tvZcGetma = null;

    this.target = null;
  }
}
