/*
 * Connects seven fields of PersonalMessActivity to views in source by id when constructed. unbind
 * sets each field back to null and then drops the target.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CircularImage;

public class PersonalMessActivity_ViewBinding<T extends PersonalMessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // tvPerUsername is bound as an EditText, not a TextView, so the activity must declare it with
    // that type.
    target.tvPerUsername = Utils.findRequiredViewAsType(source, R.id.tv_per_username, "field 'tvPerUsername'", EditText.class);
    target.tvPerPhone = Utils.findRequiredViewAsType(source, R.id.tv_per_phone, "field 'tvPerPhone'", TextView.class);
    // The avatar is bound as a CircularImage, so the lookup fails if the layout uses a plain
    // ImageView for that id.
    target.imvPerTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_per_touxiang, "field 'imvPerTouxiang'", CircularImage.class);
    target.tvLaySave = Utils.findRequiredViewAsType(source, R.id.tv_lay_save, "field 'tvLaySave'", TextView.class);
    target.liPerUsernamedel = Utils.findRequiredViewAsType(source, R.id.li_per_usernamedel, "field 'liPerUsernamedel'", LinearLayout.class);
    target.liPerChangepsw = Utils.findRequiredViewAsType(source, R.id.li_per_changepsw, "field 'liPerChangepsw'", LinearLayout.class);
    // viewChangepsw uses findRequiredView, so it is kept as a plain View with no type check,
    // unlike the fields above, which are cast to a specific widget class.
    target.viewChangepsw = Utils.findRequiredView(source, R.id.view_changepsw, "field 'viewChangepsw'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled the target. After
    // unbind every bound field is null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPerUsername = null;
    target.tvPerPhone = null;
    target.imvPerTouxiang = null;
    target.tvLaySave = null;
    target.liPerUsernamedel = null;
    target.liPerChangepsw = null;
    target.viewChangepsw = null;

    this.target = null;
  }
}
