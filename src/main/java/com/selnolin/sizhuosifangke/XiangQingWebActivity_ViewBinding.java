/*
 * Binds XiangQingWebActivity's webXq to the web_xq WebView on construction, and clears it again on
 * unbind, which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class XiangQingWebActivity_ViewBinding<T extends XiangQingWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XiangQingWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws on a missing id or a view that is not a WebView.
    target.webXq = Utils.findRequiredViewAsType(source, R.id.web_xq, "field 'webXq'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webXq = null;

    this.target = null;
  }
}
