/*
 * Binds and releases the five TextViews of ZhiFuSucessActivity. The constructor finds each view by
 * id in source and stores it in the activity field of the same name. unbind clears all five fields
 * and then its own target reference.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhiFuSucessActivity_ViewBinding<T extends ZhiFuSucessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiFuSucessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so the layout must define all five ids.
    target.tvSuccessPaytape = Utils.findRequiredViewAsType(source, R.id.tv_success_paytape, "field 'tvSuccessPaytape'", TextView.class);
    target.tvSuccessPayprice = Utils.findRequiredViewAsType(source, R.id.tv_success_payprice, "field 'tvSuccessPayprice'", TextView.class);
    target.tvCgPaytype = Utils.findRequiredViewAsType(source, R.id.tv_cg_paytype, "field 'tvCgPaytype'", TextView.class);
    target.tvCgPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_cg_paymoney, "field 'tvCgPaymoney'", TextView.class);
    target.tvSuccessSee = Utils.findRequiredViewAsType(source, R.id.tv_success_see, "field 'tvSuccessSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once a first unbind has cleared target, any further call throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSuccessPaytape = null;
    target.tvSuccessPayprice = null;
    target.tvCgPaytype = null;
    target.tvCgPaymoney = null;
    target.tvSuccessSee = null;

    this.target = null;
  }
}
