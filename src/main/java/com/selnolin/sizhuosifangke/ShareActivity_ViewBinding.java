/*
 * Connects the share screen's layout to its activity: the constructor looks up twenty views in the
 * given source hierarchy and stores each in the matching field of the target activity, and unbind
 * later sets all those fields back to null. The binding keeps a reference to the target between
 * the two calls, so unbind must run at most once per binding. Each lookup names its field, so a
 * missing or mistyped view produces an error that points at that field.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CircularImage;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills; it is kept so unbind can clear the same fields,
   * and it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Needs a source view that already holds the inflated share layout, so it is called after the
   * activity has set its content view.
   */
  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class; the quoted field name appears only in that error message.
    target.imvShareErweima = Utils.findRequiredViewAsType(source, R.id.imv_share_erweima, "field 'imvShareErweima'", ImageView.class);
    target.liShareErweima = Utils.findRequiredViewAsType(source, R.id.li_share_erweima, "field 'liShareErweima'", LinearLayout.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.imvShareBackground = Utils.findRequiredViewAsType(source, R.id.imv_share_background, "field 'imvShareBackground'", ImageView.class);
    target.srcShare = Utils.findRequiredViewAsType(source, R.id.src_share, "field 'srcShare'", ScrollView.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.imvLayCancel = Utils.findRequiredViewAsType(source, R.id.imv_lay_cancel, "field 'imvLayCancel'", ImageView.class);
    target.imvLayMess = Utils.findRequiredViewAsType(source, R.id.imv_lay_mess, "field 'imvLayMess'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvLaySearch = Utils.findRequiredViewAsType(source, R.id.imv_lay_search, "field 'imvLaySearch'", ImageView.class);
    target.tvLayMinefabu = Utils.findRequiredViewAsType(source, R.id.tv_lay_minefabu, "field 'tvLayMinefabu'", TextView.class);
    target.tvLaySave = Utils.findRequiredViewAsType(source, R.id.tv_lay_save, "field 'tvLaySave'", TextView.class);
    target.tvLayJifen = Utils.findRequiredViewAsType(source, R.id.tv_lay_jifen, "field 'tvLayJifen'", TextView.class);
    target.imvLaySet = Utils.findRequiredViewAsType(source, R.id.imv_lay_set, "field 'imvLaySet'", ImageView.class);
    target.imvLayShare = Utils.findRequiredViewAsType(source, R.id.imv_lay_share, "field 'imvLayShare'", ImageView.class);
    target.tvChangebackground = Utils.findRequiredViewAsType(source, R.id.tv_changebackground, "field 'tvChangebackground'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.activityShare = Utils.findRequiredViewAsType(source, R.id.activity_share, "field 'activityShare'", LinearLayout.class);
    // Typed as the custom CircularImage view, so the layout must declare that class at
    // imv_share_touxiang or the lookup fails.
    target.imvShareTouxiang = Utils.findRequiredViewAsType(source, R.id.imv_share_touxiang, "field 'imvShareTouxiang'", CircularImage.class);
    target.reBack = Utils.findRequiredViewAsType(source, R.id.re_back, "field 'reBack'", RelativeLayout.class);
  }

  /**
   * Dropping the view references lets the activity release its layout after teardown; subclasses
   * that override this must call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding reaches this check and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvShareErweima = null;
    target.liShareErweima = null;
    target.tvShareName = null;
    target.imvShareBackground = null;
    target.srcShare = null;
    target.imvLayBack = null;
    target.imvLayCancel = null;
    target.imvLayMess = null;
    target.tvLayTitle = null;
    target.imvLaySearch = null;
    target.tvLayMinefabu = null;
    target.tvLaySave = null;
    target.tvLayJifen = null;
    target.imvLaySet = null;
    target.imvLayShare = null;
    target.tvChangebackground = null;
    target.textView3 = null;
    target.activityShare = null;
    target.imvShareTouxiang = null;
    target.reBack = null;

    // Clearing the stored target is what makes a later unbind detectable by the null check above.
    this.target = null;
  }
}
