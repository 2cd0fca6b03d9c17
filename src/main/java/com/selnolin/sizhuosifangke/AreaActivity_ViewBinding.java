/*
 * Connects AreaActivity's view fields to views in an inflated layout. The constructor looks up
 * four required views by id in source and assigns them to the target's fields. unbind nulls those
 * fields and drops the target reference, so a second unbind throws.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.cityselector.sort.SideBar;

public class AreaActivity_ViewBinding<T extends AreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type; the quoted field name
    // appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_area_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_dialog = Utils.findRequiredViewAsType(source, R.id.tv_area_dialog, "field 'tv_dialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sb_area_sidebar, "field 'mSideBar'", SideBar.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops a second clear from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_dialog = null;
    target.mSideBar = null;
    target.tvAreaName = null;

    // Dropping the target reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
