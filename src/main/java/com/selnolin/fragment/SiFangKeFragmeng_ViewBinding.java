/*
 * Assigns the fragment's thirteen annotated fields to views found by id in the inflated layout,
 * and sets them back to null on unbind. ButterKnife.bind(this, fview) in the fragment creates this
 * class and returns it as the Unbinder. Unbind may run only once, because it clears the target
 * reference that it checks at the start.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.sizhuosifangke.R;
import com.selnolin.view.ImageCycleView;

public class SiFangKeFragmeng_ViewBinding<T extends SiFangKeFragmeng> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires a view with the given id that can be cast to the given class; ButterKnife
   * throws if it is missing, and the quoted field name goes into that error message.
   */
  @UiThread
  public SiFangKeFragmeng_ViewBinding(T target, View source) {
    this.target = target;

    target.icHeaderLunbo = Utils.findRequiredViewAsType(source, R.id.ic_header_lunbo, "field 'icHeaderLunbo'", ImageCycleView.class);
    target.tvSfkNum = Utils.findRequiredViewAsType(source, R.id.tv_sfk_num, "field 'tvSfkNum'", TextView.class);
    target.tvSfkTitle = Utils.findRequiredViewAsType(source, R.id.tv_sfk_title, "field 'tvSfkTitle'", TextView.class);
    target.tvSfktwoNum = Utils.findRequiredViewAsType(source, R.id.tv_sfktwo_num, "field 'tvSfktwoNum'", TextView.class);
    target.tvSfktwoTitle = Utils.findRequiredViewAsType(source, R.id.tv_sfktwo_title, "field 'tvSfktwoTitle'", TextView.class);
    target.tvSfkthreeNum = Utils.findRequiredViewAsType(source, R.id.tv_sfkthree_num, "field 'tvSfkthreeNum'", TextView.class);
    target.tvSfkthreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_sfkthree_title, "field 'tvSfkthreeTitle'", TextView.class);
    target.tvSfkfour = Utils.findRequiredViewAsType(source, R.id.tv_sfkfour, "field 'tvSfkfour'", TextView.class);
    target.tvSfkfourTitle = Utils.findRequiredViewAsType(source, R.id.tv_sfkfour_title, "field 'tvSfkfourTitle'", TextView.class);
    target.liSfkOne = Utils.findRequiredViewAsType(source, R.id.li_sfk_one, "field 'liSfkOne'", LinearLayout.class);
    target.liSfkTwo = Utils.findRequiredViewAsType(source, R.id.li_sfk_two, "field 'liSfkTwo'", LinearLayout.class);
    target.liSfkThree = Utils.findRequiredViewAsType(source, R.id.li_sfk_three, "field 'liSfkThree'", LinearLayout.class);
    target.liSfkFour = Utils.findRequiredViewAsType(source, R.id.li_sfk_four, "field 'liSfkFour'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each view field to null stops the fragment from holding views after unbind; a later
    // access to one of them throws NullPointerException.
    target.icHeaderLunbo = null;
    target.tvSfkNum = null;
    target.tvSfkTitle = null;
    target.tvSfktwoNum = null;
    target.tvSfktwoTitle = null;
    target.tvSfkthreeNum = null;
    target.tvSfkthreeTitle = null;
    target.tvSfkfour = null;
    target.tvSfkfourTitle = null;
    target.liSfkOne = null;
    target.liSfkTwo = null;
    target.liSfkThree = null;
    target.liSfkFour = null;

    this.target = null;
  }
}
