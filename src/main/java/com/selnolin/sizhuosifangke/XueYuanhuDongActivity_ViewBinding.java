/*
 * Connects seven views of the XueYuanhuDongActivity layout to that activity's fields, and later
 * clears them. The constructor finds each id in the source view and casts it to the field's type,
 * failing if a view is missing or has another type. unbind sets those fields and the stored target
 * to null, so a second call throws.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class XueYuanhuDongActivity_ViewBinding<T extends XueYuanhuDongActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public XueYuanhuDongActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source's hierarchy with the given class; the quoted
    // field name is used in the exception otherwise.
    target.tvLayMinefabu = Utils.findRequiredViewAsType(source, R.id.tv_lay_minefabu, "field 'tvLayMinefabu'", TextView.class);
    target.recyHudonglist = Utils.findRequiredViewAsType(source, R.id.recy_hudonglist, "field 'recyHudonglist'", PullToLoadRecyclerView.class);
    target.imvXyhdFb = Utils.findRequiredViewAsType(source, R.id.imv_xyhd_fb, "field 'imvXyhdFb'", ImageView.class);
    target.edHfbottom = Utils.findRequiredViewAsType(source, R.id.ed_hfbottom, "field 'edHfbottom'", EditText.class);
    target.tvBottomFb = Utils.findRequiredViewAsType(source, R.id.tv_bottom_fb, "field 'tvBottomFb'", TextView.class);
    target.liBottomFb = Utils.findRequiredViewAsType(source, R.id.li_bottom_fb, "field 'liBottomFb'", LinearLayout.class);
    // viewBottomFb is bound as a TextView, so the view with this id must be a TextView or a
    // subclass.
    target.viewBottomFb = Utils.findRequiredViewAsType(source, R.id.view_bottom_fb, "field 'viewBottomFb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views.
    target.tvLayMinefabu = null;
    target.recyHudonglist = null;
    target.imvXyhdFb = null;
    target.edHfbottom = null;
    target.tvBottomFb = null;
    target.liBottomFb = null;
    target.viewBottomFb = null;

    this.target = null;
  }
}
