/*
 * Connects MineFragmeng's annotated view fields to the views found by id in the inflated layout,
 * and detaches them again. The constructor looks up each view in the given root, casts it to the
 * field's type and assigns it to the target fragment. unbind sets every field back to null and
 * then drops the target, so it may run only once per binding.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.sizhuosifangke.R;
import com.selnolin.view.CircularImage;

public class MineFragmeng_ViewBinding<T extends MineFragmeng> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragmeng_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the requested type; the quoted field description is used in that error message.
    target.tvMineQd = Utils.findRequiredViewAsType(source, R.id.tv_mine_qd, "field 'tvMineQd'", TextView.class);
    target.liMineKaitong = Utils.findRequiredViewAsType(source, R.id.li_mine_kaitong, "field 'liMineKaitong'", LinearLayout.class);
    target.tvMineShiyou = Utils.findRequiredViewAsType(source, R.id.tv_mine_shiyou, "field 'tvMineShiyou'", TextView.class);
    target.tvMineJibie = Utils.findRequiredViewAsType(source, R.id.tv_mine_jibie, "field 'tvMineJibie'", TextView.class);
    target.tvMineJifen = Utils.findRequiredViewAsType(source, R.id.tv_mine_jifen, "field 'tvMineJifen'", TextView.class);
    target.tvMineShouyi = Utils.findRequiredViewAsType(source, R.id.tv_mine_shouyi, "field 'tvMineShouyi'", TextView.class);
    target.tvMineShenqing = Utils.findRequiredViewAsType(source, R.id.tv_mine_shenqing, "field 'tvMineShenqing'", TextView.class);
    target.imvMimeTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_mime_touxiang, "field 'imvMimeTouxiang'", CircularImage.class);
    target.tvMimeUsername = Utils.findRequiredViewAsType(source, R.id.tv_mime_username, "field 'tvMimeUsername'", TextView.class);
    target.tvXqHy = Utils.findRequiredViewAsType(source, R.id.tv_xq_hy, "field 'tvXqHy'", TextView.class);
    target.tvMineSzvip = Utils.findRequiredViewAsType(source, R.id.tv_mine_szvip, "field 'tvMineSzvip'", TextView.class);
    target.imageViewMineShenqing = Utils.findRequiredViewAsType(source, R.id.imageView_mine_shenqing, "field 'imageViewMineShenqing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMineQd = null;
    target.liMineKaitong = null;
    target.tvMineShiyou = null;
    target.tvMineJibie = null;
    target.tvMineJifen = null;
    target.tvMineShouyi = null;
    target.tvMineShenqing = null;
    target.imvMimeTouxiang = null;
    target.tvMimeUsername = null;
    target.tvXqHy = null;
    target.tvMineSzvip = null;
    target.imageViewMineShenqing = null;

    // Clearing the reference releases the fragment and marks this binding as used for the guard
    // above.
    this.target = null;
  }
}
