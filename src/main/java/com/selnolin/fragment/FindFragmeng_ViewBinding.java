/*
 * Binds li_fri to FindFragmeng.liFri when constructed and clears it in unbind. unbind works only
 * once, because a second call finds target null and throws.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.sizhuosifangke.R;

public class FindFragmeng_ViewBinding<T extends FindFragmeng> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragmeng_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no li_fri view or if that view is not a LinearLayout.
    target.liFri = Utils.findRequiredViewAsType(source, R.id.li_fri, "field 'liFri'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liFri = null;

    this.target = null;
  }
}
