/*
 * Binds six views of the main screen's layout to fields of a MainActivity, then releases them. The
 * constructor looks up each id in the source view, checks the view's type and stores it on the
 * target. `unbind` nulls the same fields and drops the target, so it can succeed only once per
 * binding.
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

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name goes into that error message.
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvSfkBottomnum = Utils.findRequiredViewAsType(source, R.id.tv_sfk_bottomnum, "field 'tvSfkBottomnum'", TextView.class);
    target.rbFaxian = Utils.findRequiredViewAsType(source, R.id.rb_faxian, "field 'rbFaxian'", RadioButton.class);
    target.rbComein = Utils.findRequiredViewAsType(source, R.id.rb_comein, "field 'rbComein'", RadioButton.class);
    target.rbSifangke = Utils.findRequiredViewAsType(source, R.id.rb_sifangke, "field 'rbSifangke'", RadioButton.class);
    target.rbWode = Utils.findRequiredViewAsType(source, R.id.rb_wode, "field 'rbWode'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLayBack = null;
    target.tvSfkBottomnum = null;
    target.rbFaxian = null;
    target.rbComein = null;
    target.rbSifangke = null;
    target.rbWode = null;

    this.target = null;
  }
}
