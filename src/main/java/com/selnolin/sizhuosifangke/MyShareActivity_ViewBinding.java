/*
 * Binds the four views that MyShareActivity holds. The constructor looks up each view by its id
 * under the source view, checks its type and stores it in the target's field. unbind then nulls
 * those fields and drops the target. unbind must come after the constructor, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class MyShareActivity_ViewBinding<T extends MyShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // holds another view type, so binding stops at the first missing view.
    target.rcvTuwen = Utils.findRequiredViewAsType(source, R.id.rcv_tuwen, "field 'rcvTuwen'", PullToLoadRecyclerView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.imvNull = Utils.findRequiredViewAsType(source, R.id.imv_null, "field 'imvNull'", ImageView.class);
    target.rbTuijian = Utils.findRequiredViewAsType(source, R.id.rb_tuijian, "field 'rbTuijian'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvTuwen = null;
    target.tvNullContent = null;
    target.imvNull = null;
    target.rbTuijian = null;

    this.target = null;
  }
}
