/*
 * Fills JiFenGuiZeActivity's webJfgz with the web_jfgz WebView on construction, and clears it on
 * unbind, which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JiFenGuiZeActivity_ViewBinding<T extends JiFenGuiZeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiFenGuiZeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws on a missing id or a view that is not a WebView.
    target.webJfgz = Utils.findRequiredViewAsType(source, R.id.web_jfgz, "field 'webJfgz'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webJfgz = null;

    this.target = null;
  }
}
