/*
 * Binds web_aboutus to AboutUsActivity.webAboutus when constructed and nulls it in unbind. A
 * second unbind throws because target is already null.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webAboutus = Utils.findRequiredViewAsType(source, R.id.web_aboutus, "field 'webAboutus'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webAboutus = null;

    // Clearing target last is what makes the null check above reject repeated calls.
    this.target = null;
  }
}
