/*
 * ButterKnife binder for MyMessActivity. The constructor finds recy_mymess in the source view and
 * assigns it to the target's recyMymess field. unbind clears that field and drops the target.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class MyMessActivity_ViewBinding<T extends MyMessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyMymess = Utils.findRequiredViewAsType(source, R.id.recy_mymess, "field 'recyMymess'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyMymess = null;

    this.target = null;
  }
}
