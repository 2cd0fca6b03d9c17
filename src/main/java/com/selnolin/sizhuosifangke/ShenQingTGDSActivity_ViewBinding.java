/*
 * Connects the ambassador application form's eight views to the activity's fields, looking each
 * one up by id in the source view hierarchy, and sets them back to null in unbind. The form's
 * other clickable ids, such as the submit button and the area row, are not bound here and are only
 * compared by id in the activity's doClick method. The binding holds its target until unbind,
 * which may run only once.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShenQingTGDSActivity_ViewBinding<T extends ShenQingTGDSActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShenQingTGDSActivity_ViewBinding(T target, View source) {
    // The source must already hold the inflated form layout; any id missing from it throws an
    // error that names the field.
    this.target = target;

    target.liSqWhat = Utils.findRequiredViewAsType(source, R.id.li_sq_what, "field 'liSqWhat'", LinearLayout.class);
    target.etSqName = Utils.findRequiredViewAsType(source, R.id.et_sq_name, "field 'etSqName'", EditText.class);
    target.tvSqAddress = Utils.findRequiredViewAsType(source, R.id.tv_sq_address, "field 'tvSqAddress'", TextView.class);
    target.etSqPhone = Utils.findRequiredViewAsType(source, R.id.et_sq_phone, "field 'etSqPhone'", EditText.class);
    target.etSqYzm = Utils.findRequiredViewAsType(source, R.id.et_sq_yzm, "field 'etSqYzm'", EditText.class);
    target.tvSqGetma = Utils.findRequiredViewAsType(source, R.id.tv_sq_getma, "field 'tvSqGetma'", TextView.class);
    // Bound as a CheckBox so the activity can read and set its checked state, which it keeps in
    // step with IsCheck.
    target.cbSq = Utils.findRequiredViewAsType(source, R.id.cb_sq, "field 'cbSq'", CheckBox.class);
    target.tvSqXieyi = Utils.findRequiredViewAsType(source, R.id.tv_sq_xieyi, "field 'tvSqXieyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liSqWhat = null;
    target.etSqName = null;
    target.tvSqAddress = null;
    target.etSqPhone = null;
    target.etSqYzm = null;
    target.tvSqGetma = null;
    target.cbSq = null;
    target.tvSqXieyi = null;

    // Clearing the stored target marks the binding as released, so the null check above catches a
    // second unbind.
    this.target = null;
  }
}
