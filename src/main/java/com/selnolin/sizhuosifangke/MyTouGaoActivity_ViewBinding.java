/*
 * Binds the WebView and the email and phone text views of MyTouGaoActivity by id under the source
 * view, checking each type. unbind nulls the three fields and the target, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyTouGaoActivity_ViewBinding<T extends MyTouGaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTouGaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing or wrongly typed web_tg view stops binding with an exception naming the field
    // webTg.
    target.webTg = Utils.findRequiredViewAsType(source, R.id.web_tg, "field 'webTg'", WebView.class);
    target.tvTgEmail = Utils.findRequiredViewAsType(source, R.id.tv_tg_email, "field 'tvTgEmail'", TextView.class);
    target.tvTgPhone = Utils.findRequiredViewAsType(source, R.id.tv_tg_phone, "field 'tvTgPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webTg = null;
    target.tvTgEmail = null;
    target.tvTgPhone = null;

    this.target = null;
  }
}
