/*
 * Connects recyPaihangbang in PaiHangBangActivity to the view with id recy_paihangbang when
 * constructed, and nulls it in unbind. findRequiredViewAsType fails if that view is missing or is
 * not a PullToLoadRecyclerView. A second unbind throws IllegalStateException because target is
 * cleared after the first.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class PaiHangBangActivity_ViewBinding<T extends PaiHangBangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaiHangBangActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyPaihangbang = Utils.findRequiredViewAsType(source, R.id.recy_paihangbang, "field 'recyPaihangbang'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyPaihangbang = null;

    this.target = null;
  }
}
