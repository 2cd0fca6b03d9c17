/*
 * Binds and later releases the views of XuhdAllPjActivity. The constructor looks up seven views in
 * the given source view by resource id, casts each to its expected type and stores it in the
 * activity's fields. unbind sets those same fields back to null. Construction must come before
 * unbind, and each binding can be unbound only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class XuhdAllPjActivity_ViewBinding<T extends XuhdAllPjActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuhdAllPjActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.recyXyhdAllpjlist = Utils.findRequiredViewAsType(source, R.id.recy_xyhd_allpjlist, "field 'recyXyhdAllpjlist'", PullToLoadRecyclerView.class);
    target.activityPingJia = Utils.findRequiredViewAsType(source, R.id.activity_ping_jia, "field 'activityPingJia'", RelativeLayout.class);
    target.edPjxqbottom = Utils.findRequiredViewAsType(source, R.id.ed_pjxqbottom, "field 'edPjxqbottom'", EditText.class);
    target.tvPjxqbottomFb = Utils.findRequiredViewAsType(source, R.id.tv_pjxqbottom_fb, "field 'tvPjxqbottomFb'", TextView.class);
    target.viewPjxqbottomFb = Utils.findRequiredViewAsType(source, R.id.view_pjxqbottom_fb, "field 'viewPjxqbottomFb'", TextView.class);
    target.liPjxqbottom = Utils.findRequiredViewAsType(source, R.id.li_pjxqbottom, "field 'liPjxqbottom'", LinearLayout.class);
    target.liPjxqbottomFb = Utils.findRequiredViewAsType(source, R.id.li_pjxqbottom_fb, "field 'liPjxqbottomFb'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyXyhdAllpjlist = null;
    target.activityPingJia = null;
    target.edPjxqbottom = null;
    target.tvPjxqbottomFb = null;
    target.viewPjxqbottomFb = null;
    target.liPjxqbottom = null;
    target.liPjxqbottomFb = null;

    this.target = null;
  }
}
