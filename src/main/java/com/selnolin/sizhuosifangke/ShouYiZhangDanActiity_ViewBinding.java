/*
 * Binds the PullToLoadRecyclerView with id rcv_syzd to the activity's rcvSyzd field on
 * construction, failing through Utils.findRequiredViewAsType if the view is missing. unbind clears
 * the field and throws if it is called a second time.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class ShouYiZhangDanActiity_ViewBinding<T extends ShouYiZhangDanActiity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouYiZhangDanActiity_ViewBinding(T target, View source) {
    this.target = target;

    target.rcvSyzd = Utils.findRequiredViewAsType(source, R.id.rcv_syzd, "field 'rcvSyzd'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSyzd = null;
  }
}
