/*
 * Wires the four views of ChangePswActivity into its fields and clears them again on unbind.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePswActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // expected class; the quoted field name is used in that error message.
    target.tvLaySave = Utils.findRequiredViewAsType(source, R.id.tv_lay_save, "field 'tvLaySave'", TextView.class);
    target.etChangepswOldpsw = Utils.findRequiredViewAsType(source, R.id.et_changepsw_oldpsw, "field 'etChangepswOldpsw'", EditText.class);
    target.etChangepswNewpsw = Utils.findRequiredViewAsType(source, R.id.et_changepsw_newpsw, "field 'etChangepswNewpsw'", EditText.class);
    target.etChangepswSurenewpsw = Utils.findRequiredViewAsType(source, R.id.et_changepsw_surenewpsw, "field 'etChangepswSurenewpsw'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLaySave = null;
    target.etChangepswOldpsw = null;
    target.etChangepswNewpsw = null;
    target.etChangepswSurenewpsw = null;

    this.target = null;
  }
}
