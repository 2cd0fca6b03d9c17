/*
 * Finds the required list view in the source view and assigns it to the target's recyAllpjlist
 * field when constructed, then clears that field again on unbind.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class PingJiaActivity_ViewBinding<T extends PingJiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PingJiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyAllpjlist = Utils.findRequiredViewAsType(source, R.id.recy_allpjlist, "field 'recyAllpjlist'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyAllpjlist = null;

    this.target = null;
  }
}
