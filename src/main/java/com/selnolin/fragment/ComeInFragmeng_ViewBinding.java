/*
 * Connects ComeInFragmeng's view fields to views in an inflated layout and later clears them. The
 * constructor fills each field from source, and unbind sets them back to null and drops target, so
 * an instance can be unbound only once.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.sizhuosifangke.R;
import com.selnolin.view.ImageCycleView;
import com.selnolin.view.MyListView;

public class ComeInFragmeng_ViewBinding<T extends ComeInFragmeng> implements Unbinder {
  protected T target;

  @UiThread
  public ComeInFragmeng_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // its view is not the given type.
    target.webComeinsz = Utils.findRequiredViewAsType(source, R.id.web_comeinsz, "field 'webComeinsz'", WebView.class);
    target.webComeinsztwo = Utils.findRequiredViewAsType(source, R.id.web_comeinsztwo, "field 'webComeinsztwo'", WebView.class);
    target.webComeinszthree = Utils.findRequiredViewAsType(source, R.id.web_comeinszthree, "field 'webComeinszthree'", WebView.class);
    target.webComeinszfour = Utils.findRequiredViewAsType(source, R.id.web_comeinszfour, "field 'webComeinszfour'", WebView.class);
    target.imvcyComein = Utils.findRequiredViewAsType(source, R.id.imvcy_comein, "field 'imvcyComein'", ImageCycleView.class);
    target.listComeinszfour = Utils.findRequiredViewAsType(source, R.id.list_comeinszfour, "field 'listComeinszfour'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webComeinsz = null;
    target.webComeinsztwo = null;
    target.webComeinszthree = null;
    target.webComeinszfour = null;
    target.imvcyComein = null;
    target.listComeinszfour = null;

    // Clearing target is what makes a later unbind call throw.
    this.target = null;
  }
}
