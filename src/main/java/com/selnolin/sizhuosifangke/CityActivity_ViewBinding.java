/*
 * Binds a CityActivity's province label and city list to views found under a source view, then
 * clears both fields on unbind so the activity no longer holds them. The constructor binds, and
 * unbind may follow only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout without
    // either view fails here.
    target.tvAreaSheng = Utils.findRequiredViewAsType(source, R.id.tv_area_sheng, "field 'tvAreaSheng'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAreaSheng = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
