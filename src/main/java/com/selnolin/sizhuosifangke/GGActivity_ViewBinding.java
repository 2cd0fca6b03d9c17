/*
 * Puts the web_gg WebView into GGActivity's webGg field on construction, and nulls that field and
 * its own target reference on unbind, which works only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GGActivity_ViewBinding<T extends GGActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GGActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webGg = Utils.findRequiredViewAsType(source, R.id.web_gg, "field 'webGg'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webGg = null;

    this.target = null;
  }
}
