/*
 * Binds and releases the seven views of YearVIPActivity. The constructor looks up each view by
 * resource id in source, checks its type and assigns it to the matching activity field. unbind
 * nulls those fields and then the target. ButterKnife.bind runs this constructor, so code after
 * that call in onCreate can use the fields.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CircularImage;
import com.selnolin.view.NoScrollWebView;

public class YearVIPActivity_ViewBinding<T extends YearVIPActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YearVIPActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvYearvipNum = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_num, "field 'tvYearvipNum'", TextView.class);
    target.webYearvip = Utils.findRequiredViewAsType(source, R.id.web_yearvip, "field 'webYearvip'", NoScrollWebView.class);
    // The avatar and web view are custom view types, so a layout that puts a plain ImageView or
    // WebView under these ids fails the type check.
    target.imvYearvipTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_yearvip_touxiang, "field 'imvYearvipTouxiang'", CircularImage.class);
    target.tvYearvipName = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_name, "field 'tvYearvipName'", TextView.class);
    target.tvYearvipPrice = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_price, "field 'tvYearvipPrice'", TextView.class);
    target.btnYearvipKt = Utils.findRequiredViewAsType(source, R.id.btn_yearvip_kt, "field 'btnYearvipKt'", Button.class);
    target.tvYearvipIsvip = Utils.findRequiredViewAsType(source, R.id.tv_yearvip_isvip, "field 'tvYearvipIsvip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYearvipNum = null;
    target.webYearvip = null;
    target.imvYearvipTouxiang = null;
    target.tvYearvipName = null;
    target.tvYearvipPrice = null;
    target.btnYearvipKt = null;
    target.tvYearvipIsvip = null;

    this.target = null;
  }
}
