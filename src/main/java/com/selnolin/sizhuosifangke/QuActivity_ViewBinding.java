/*
 * Gives QuActivity its district list and city label from a source view, and clears both fields and
 * the target on unbind, which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuActivity_ViewBinding<T extends QuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when lv_qu_list or tv_area_shi is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_qu_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAreaShi = Utils.findRequiredViewAsType(source, R.id.tv_area_shi, "field 'tvAreaShi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvAreaShi = null;

    this.target = null;
  }
}
