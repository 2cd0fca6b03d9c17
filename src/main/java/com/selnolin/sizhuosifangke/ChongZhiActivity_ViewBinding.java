/*
 * Wires the five views of ChongZhiActivity into its fields and clears them again on unbind.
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

public class ChongZhiActivity_ViewBinding<T extends ChongZhiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChongZhiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different class.
    // The two checkboxes are looked up here, but their row containers are not.
    target.ckCzZfb = Utils.findRequiredViewAsType(source, R.id.ck_cz_zfb, "field 'ckCzZfb'", CheckBox.class);
    target.ckCzWx = Utils.findRequiredViewAsType(source, R.id.ck_cz_wx, "field 'ckCzWx'", CheckBox.class);
    target.btnCz = Utils.findRequiredViewAsType(source, R.id.btn_cz, "field 'btnCz'", Button.class);
    target.edCzMoney = Utils.findRequiredViewAsType(source, R.id.ed_cz_money, "field 'edCzMoney'", EditText.class);
    target.tvCzGz = Utils.findRequiredViewAsType(source, R.id.tv_cz_gz, "field 'tvCzGz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckCzZfb = null;
    target.ckCzWx = null;
    target.btnCz = null;
    target.edCzMoney = null;
    target.tvCzGz = null;

    this.target = null;
  }
}
