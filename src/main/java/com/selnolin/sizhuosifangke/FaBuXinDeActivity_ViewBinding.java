/*
 * Connects FaBuXinDeActivity's text field and image grid to the inflated layout and releases them
 * again. The constructor looks each view up by id with a required, typed lookup and assigns it to
 * the target. unbind nulls both fields and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.XWEditText;

public class FaBuXinDeActivity_ViewBinding<T extends FaBuXinDeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaBuXinDeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edFbxd = Utils.findRequiredViewAsType(source, R.id.ed_fbxd, "field 'edFbxd'", XWEditText.class);
    target.recycleChoose = Utils.findRequiredViewAsType(source, R.id.recycle_choose, "field 'recycleChoose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edFbxd = null;
    target.recycleChoose = null;

    this.target = null;
  }
}
