/*
 * Puts the web_userxy WebView into UserXieYiActivity's webUserxy field on construction, and nulls
 * it on unbind so the view is not held afterwards.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserXieYiActivity_ViewBinding<T extends UserXieYiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserXieYiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when web_userxy is absent or has another type.
    target.webUserxy = Utils.findRequiredViewAsType(source, R.id.web_userxy, "field 'webUserxy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webUserxy = null;

    this.target = null;
  }
}
