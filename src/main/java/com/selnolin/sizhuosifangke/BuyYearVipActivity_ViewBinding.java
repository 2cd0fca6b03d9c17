/*
 * Assigns BuyYearVipActivity's annotated views from the inflated layout by id and nulls them in
 * unbind. It is created on the UI thread once the layout is set, and unbinding twice is rejected.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BuyYearVipActivity_ViewBinding<T extends BuyYearVipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyYearVipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, using the quoted field name, when the id is missing or
    // the view is not the expected class.
    target.tvYearvipPrice = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_price, "field 'tvYearvipPrice'", TextView.class);
    target.tvYearvipAllprice = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_allprice, "field 'tvYearvipAllprice'", TextView.class);
    // The two payment rows are plain Views, so they need no type check.
    target.viewYearvipZfb = Utils.findRequiredView(source, R.id.view_yearvip_zfb, "field 'viewYearvipZfb'");
    target.ckYearvipZfb = Utils.findRequiredViewAsType(source, R.id.ck_yearvip_zfb, "field 'ckYearvipZfb'", CheckBox.class);
    target.viewYearvipWx = Utils.findRequiredView(source, R.id.view_yearvip_wx, "field 'viewYearvipWx'");
    target.ckYearvipWx = Utils.findRequiredViewAsType(source, R.id.ck_yearvip_wx, "field 'ckYearvipWx'", CheckBox.class);
    target.tvYearvipBottomprice = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_bottomprice, "field 'tvYearvipBottomprice'", TextView.class);
    target.tvYearvipNum = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_num, "field 'tvYearvipNum'", TextView.class);
    target.tvYearvipSure = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_sure, "field 'tvYearvipSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYearvipPrice = null;
    target.tvYearvipAllprice = null;
    target.viewYearvipZfb = null;
    target.ckYearvipZfb = null;
    target.viewYearvipWx = null;
    target.ckYearvipWx = null;
    target.tvYearvipBottomprice = null;
    target.tvYearvipNum = null;
    target.tvYearvipSure = null;

    // Releasing target drops this binding's reference to the activity and marks it as unbound.
    this.target = null;
  }
}
