/*
 * Binds the list, the four category radio buttons and the empty-state image and text of
 * MyShouCangActivity. The constructor finds each view by its id under the source view, checks its
 * type and stores it in the target's field, and unbind clears those seven fields and the target.
 * li_sc_null is not bound here, since the activity looks it up itself. Calling unbind a second
 * time throws IllegalStateException.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class MyShouCangActivity_ViewBinding<T extends MyShouCangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShouCangActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks the id or holds
    // another view type, so binding stops at the first missing view.
    target.rcvMysc = Utils.findRequiredViewAsType(source, R.id.rcv_mysc, "field 'rcvMysc'", PullToLoadRecyclerView.class);
    target.rbScTuwen = Utils.findRequiredViewAsType(source, R.id.rb_sc_tuwen, "field 'rbScTuwen'", RadioButton.class);
    target.rbScHuodong = Utils.findRequiredViewAsType(source, R.id.rb_sc_huodong, "field 'rbScHuodong'", RadioButton.class);
    target.rbScJingdian = Utils.findRequiredViewAsType(source, R.id.rb_sc_jingdian, "field 'rbScJingdian'", RadioButton.class);
    target.rbScSifangke = Utils.findRequiredViewAsType(source, R.id.rb_sc_sifangke, "field 'rbScSifangke'", RadioButton.class);
    target.imvNull = Utils.findRequiredViewAsType(source, R.id.imv_null, "field 'imvNull'", ImageView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvMysc = null;
    target.rbScTuwen = null;
    target.rbScHuodong = null;
    target.rbScJingdian = null;
    target.rbScSifangke = null;
    target.imvNull = null;
    target.tvNullContent = null;

    this.target = null;
  }
}
