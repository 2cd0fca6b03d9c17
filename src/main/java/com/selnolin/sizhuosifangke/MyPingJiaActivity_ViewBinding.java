/*
 * ButterKnife binder for MyPingJiaActivity. The constructor finds imv_null, rcv_mypj and
 * tv_null_content in the source view and assigns them to the target's imvNull, rcvMypj and
 * tvNullContent fields. findRequiredViewAsType fails if an id is missing or has the wrong view
 * type. unbind nulls all three fields and the target.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class MyPingJiaActivity_ViewBinding<T extends MyPingJiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPingJiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvNull = Utils.findRequiredViewAsType(source, R.id.imv_null, "field 'imvNull'", ImageView.class);
    target.rcvMypj = Utils.findRequiredViewAsType(source, R.id.rcv_mypj, "field 'rcvMypj'", PullToLoadRecyclerView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvNull = null;
    target.rcvMypj = null;
    target.tvNullContent = null;

    this.target = null;
  }
}
