/*
 * Binds TuiGuangDaShiActivity's webTgds field to the web_tgds WebView when constructed, and clears
 * it on unbind, which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TuiGuangDaShiActivity_ViewBinding<T extends TuiGuangDaShiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TuiGuangDaShiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if web_tgds is missing or not a WebView.
    target.webTgds = Utils.findRequiredViewAsType(source, R.id.web_tgds, "field 'webTgds'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webTgds = null;

    this.target = null;
  }
}
