/*
 * Connects TiXianActivity's six view fields to views in an inflated layout. The constructor looks
 * each one up by id with Utils.findRequiredViewAsType, which also checks its type, and unbind
 * clears them all together with the target reference.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public TiXianActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ckCzZfb = Utils.findRequiredViewAsType(source, R.id.ck_cz_zfb, "field 'ckCzZfb'", CheckBox.class);
    target.ckCzWx = Utils.findRequiredViewAsType(source, R.id.ck_cz_wx, "field 'ckCzWx'", CheckBox.class);
    target.edCzMoney = Utils.findRequiredViewAsType(source, R.id.ed_cz_money, "field 'edCzMoney'", EditText.class);
    target.btnCz = Utils.findRequiredViewAsType(source, R.id.btn_cz, "field 'btnCz'", Button.class);
    target.tvCzTypecontent = Utils.findRequiredViewAsType(source, R.id.tv_cz_typecontent, "field 'tvCzTypecontent'", TextView.class);
    target.tvCzGz = Utils.findRequiredViewAsType(source, R.id.tv_cz_gz, "field 'tvCzGz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckCzZfb = null;
    target.ckCzWx = null;
    target.edCzMoney = null;
    target.btnCz = null;
    target.tvCzTypecontent = null;
    target.tvCzGz = null;

    this.target = null;
  }
}
