/*
 * Binds the identity screen's web view and its two level labels to the activity's fields and
 * clears them again in unbind.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.NoScrollWebView;

public class ShenFenActivity_ViewBinding<T extends ShenFenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShenFenActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Typed as the custom NoScrollWebView, so the layout must declare that class for this lookup
    // to succeed.
    target.webSf = Utils.findRequiredViewAsType(source, R.id.web_sf, "field 'webSf'", NoScrollWebView.class);
    target.tvSfSf = Utils.findRequiredViewAsType(source, R.id.tv_sf_sf, "field 'tvSfSf'", TextView.class);
    target.tvSfJibie = Utils.findRequiredViewAsType(source, R.id.tv_sf_jibie, "field 'tvSfJibie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webSf = null;
    target.tvSfSf = null;
    target.tvSfJibie = null;

    this.target = null;
  }
}
