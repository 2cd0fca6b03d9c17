/*
 * Connects six views of the earnings layout to a MineShouYiActivity. The constructor finds each id
 * in the source view, checks its type and assigns it to the target's field. `unbind` clears those
 * fields and the stored target. After that the binding is spent, and a second `unbind` throws.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CircularImage;

public class MineShouYiActivity_ViewBinding<T extends MineShouYiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineShouYiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar is requested as CircularImage, so the layout must contain that custom view under
    // this id, not a plain ImageView.
    target.imvMinesyTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_minesy_touxiang, "field 'imvMinesyTouxiang'", CircularImage.class);
    target.tvMineyeMoney = Utils.findRequiredViewAsType(source, R.id.tv_mineye_money, "field 'tvMineyeMoney'", TextView.class);
    target.tvMineyeMonthmoney = Utils.findRequiredViewAsType(source, R.id.tv_mineye_monthmoney, "field 'tvMineyeMonthmoney'", TextView.class);
    target.tvMineyeAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_mineye_allmoney, "field 'tvMineyeAllmoney'", TextView.class);
    target.tvMinesyHynum = Utils.findRequiredViewAsType(source, R.id.tv_minesy_hynum, "field 'tvMinesyHynum'", TextView.class);
    target.tvMinesyShare = Utils.findRequiredViewAsType(source, R.id.tv_minesy_share, "field 'tvMinesyShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check relies on the assignment at the end of this method; only the first call gets
    // past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvMinesyTouxiang = null;
    target.tvMineyeMoney = null;
    target.tvMineyeMonthmoney = null;
    target.tvMineyeAllmoney = null;
    target.tvMinesyHynum = null;
    target.tvMinesyShare = null;

    this.target = null;
  }
}
