/*
 * Same binding pattern for FindSearchActivity. The constructor looks up eight required views by id
 * in source and writes them into the activity's fields, and unbind sets all eight back to null. A
 * field left out here stays null after ButterKnife.bind, so each new @BindView field in the
 * activity needs a matching line here and in unbind.
 */
package com.selnolin.sizhuosifangke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mrw.wzmrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.selnolin.view.MyListView;

public class FindSearchActivity_ViewBinding<T extends FindSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the inflated layout or the view is
    // not of the given class, so a layout change that drops one of these ids fails at bind time.
    target.edLaysearch = Utils.findRequiredViewAsType(source, R.id.ed_laysearch, "field 'edLaysearch'", EditText.class);
    target.liHistory = Utils.findRequiredViewAsType(source, R.id.li_history, "field 'liHistory'", LinearLayout.class);
    target.recycleSearchdata = Utils.findRequiredViewAsType(source, R.id.recycle_searchdata, "field 'recycleSearchdata'", PullToLoadRecyclerView.class);
    target.activityFindSearch = Utils.findRequiredViewAsType(source, R.id.activity_find_search, "field 'activityFindSearch'", LinearLayout.class);
    target.liLaysearch = Utils.findRequiredViewAsType(source, R.id.li_laysearch, "field 'liLaysearch'", LinearLayout.class);
    target.ListfindSearchHistory = Utils.findRequiredViewAsType(source, R.id.list_findsearch_history, "field 'ListfindSearchHistory'", MyListView.class);
    target.liSearchDel = Utils.findRequiredViewAsType(source, R.id.li_search_del, "field 'liSearchDel'", LinearLayout.class);
    target.liSearch = Utils.findRequiredViewAsType(source, R.id.li_search, "field 'liSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLaysearch = null;
    target.liHistory = null;
    target.recycleSearchdata = null;
    target.activityFindSearch = null;
    target.liLaysearch = null;
    target.ListfindSearchHistory = null;
    target.liSearchDel = null;
    target.liSearch = null;

    // Dropping the reference means this binder no longer holds the activity after unbind.
    this.target = null;
  }
}
