/*
 * Connects seven views of the "my posts" layout to a MineFaBuActivity. The constructor resolves
 * each id in the source view and assigns the typed view to the matching target field. `unbind`
 * clears every one of those fields and then the target reference, so the activity keeps no view
 * references after unbinding.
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

public class MineFaBuActivity_ViewBinding<T extends MineFaBuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFaBuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The requested class must match the view in the layout. The lookup casts to it and fails with
    // the quoted field name, rather than leaving a field null.
    target.recyHudonglist = Utils.findRequiredViewAsType(source, R.id.recy_hudonglist, "field 'recyHudonglist'", PullToLoadRecyclerView.class);
    target.imvXyhdFb = Utils.findRequiredViewAsType(source, R.id.imv_xyhd_fb, "field 'imvXyhdFb'", ImageView.class);
    target.edHfbottom = Utils.findRequiredViewAsType(source, R.id.ed_hfbottom, "field 'edHfbottom'", EditText.class);
    target.tvLayMinefabu = Utils.findRequiredViewAsType(source, R.id.tv_lay_minefabu, "field 'tvLayMinefabu'", TextView.class);
    target.tvBottomFb = Utils.findRequiredViewAsType(source, R.id.tv_bottom_fb, "field 'tvBottomFb'", TextView.class);
    target.liBottomFb = Utils.findRequiredViewAsType(source, R.id.li_bottom_fb, "field 'liBottomFb'", LinearLayout.class);
    target.viewBottomFb = Utils.findRequiredViewAsType(source, R.id.view_bottom_fb, "field 'viewBottomFb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first
    // successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyHudonglist = null;
    target.imvXyhdFb = null;
    target.edHfbottom = null;
    target.tvLayMinefabu = null;
    target.tvBottomFb = null;
    target.liBottomFb = null;
    target.viewBottomFb = null;

    // Dropping the target reference is what makes any later call reach the guard above.
    this.target = null;
  }
}
