/*
 * Binds the WebView and the apply button of NewShenQingTGDSActivity by id under the source view,
 * checking each type. unbind nulls both fields and the target, and throws IllegalStateException if
 * called again.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewShenQingTGDSActivity_ViewBinding<T extends NewShenQingTGDSActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewShenQingTGDSActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding throws an exception naming the field webSq if web_sq is missing or is not a WebView.
    target.webSq = Utils.findRequiredViewAsType(source, R.id.web_sq, "field 'webSq'", WebView.class);
    target.btnSq = Utils.findRequiredViewAsType(source, R.id.btn_sq, "field 'btnSq'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webSq = null;
    target.btnSq = null;

    this.target = null;
  }
}
