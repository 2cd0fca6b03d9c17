/*
 * Binds and releases the views of FanKuiActivity. The constructor looks up each view by id in
 * source and stores it in the matching field of target, failing with an exception that names the
 * field if a view is missing or of another type; unbind clears those fields and the stored target.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FanKuiActivity_ViewBinding<T extends FanKuiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FanKuiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnFankui = Utils.findRequiredViewAsType(source, R.id.btn_fankui, "field 'btnFankui'", Button.class);
    target.activityFanKui = Utils.findRequiredViewAsType(source, R.id.activity_fan_kui, "field 'activityFanKui'", LinearLayout.class);
    target.edFkYj = Utils.findRequiredViewAsType(source, R.id.ed_fk_yj, "field 'edFkYj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFankui = null;
    target.activityFanKui = null;
    target.edFkYj = null;

    this.target = null;
  }
}
