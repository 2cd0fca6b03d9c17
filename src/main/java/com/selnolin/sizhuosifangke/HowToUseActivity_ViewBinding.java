/*
 * Stores the web_howtouse WebView in HowToUseActivity's webHowtouse field when constructed, and
 * nulls it on unbind so the activity stops holding the view.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HowToUseActivity_ViewBinding<T extends HowToUseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HowToUseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks web_howtouse or that view is not a WebView.
    target.webHowtouse = Utils.findRequiredViewAsType(source, R.id.web_howtouse, "field 'webHowtouse'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls fail because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webHowtouse = null;

    this.target = null;
  }
}
