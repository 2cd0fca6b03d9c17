/*
 * Links the order screen's annotated view fields to views under a given root and later clears
 * them. The constructor looks up each id with findRequiredViewAsType, which fails with the quoted
 * field name in its message if a view is absent or of another type. unbind nulls every field and
 * then its own target reference, so a second call throws IllegalStateException. Each @BindView
 * field in the activity has a matching line in both methods.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Holds the activity from construction until unbind; null afterwards marks the binding as cleared.
 */
public class FindSureDingDanActivity_ViewBinding<T extends FindSureDingDanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindSureDingDanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvSureddPic = Utils.findRequiredViewAsType(source, R.id.imv_suredd_pic, "field 'imvSureddPic'", ImageView.class);
    target.tvSureddName = Utils.findRequiredViewAsType(source, R.id.tv_suredd_name, "field 'tvSureddName'", TextView.class);
    target.tvSureddPrice = Utils.findRequiredViewAsType(source, R.id.tv_suredd_price, "field 'tvSureddPrice'", TextView.class);
    target.ckSureZfb = Utils.findRequiredViewAsType(source, R.id.ck_sure_zfb, "field 'ckSureZfb'", CheckBox.class);
    target.ckSureWx = Utils.findRequiredViewAsType(source, R.id.ck_sure_wx, "field 'ckSureWx'", CheckBox.class);
    target.tvSureBottomprice = Utils.findRequiredViewAsType(source, R.id.tv_sure_bottomprice, "field 'tvSureBottomprice'", TextView.class);
    target.tvSureddSure = Utils.findRequiredViewAsType(source, R.id.tv_suredd_sure, "field 'tvSureddSure'", TextView.class);
    target.tvSureddAllprice = Utils.findRequiredViewAsType(source, R.id.tv_suredd_allprice, "field 'tvSureddAllprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity must not touch its view fields, since each now holds
    // null.
    target.imvSureddPic = null;
    target.tvSureddName = null;
    target.tvSureddPrice = null;
    target.ckSureZfb = null;
    target.ckSureWx = null;
    target.tvSureBottomprice = null;
    target.tvSureddSure = null;
    target.tvSureddAllprice = null;

    this.target = null;
  }
}
