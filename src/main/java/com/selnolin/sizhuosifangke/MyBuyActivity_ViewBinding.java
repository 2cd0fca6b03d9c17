/*
 * Connects the purchase list and its empty-state image and text to a MyBuyActivity. The
 * constructor resolves and type-checks each id in the source view. `unbind` nulls those three
 * fields and the target, so only one `unbind` per binding can succeed.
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

public class MyBuyActivity_ViewBinding<T extends MyBuyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvNull = Utils.findRequiredViewAsType(source, R.id.imv_null, "field 'imvNull'", ImageView.class);
    target.rcvMybuy = Utils.findRequiredViewAsType(source, R.id.rcv_mybuy, "field 'rcvMybuy'", PullToLoadRecyclerView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated call, because the previous call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvNull = null;
    target.rcvMybuy = null;
    target.tvNullContent = null;

    this.target = null;
  }
}
