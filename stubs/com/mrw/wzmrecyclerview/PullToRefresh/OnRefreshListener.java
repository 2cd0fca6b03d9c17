// Replacement of the outside list library, written here from the app's callers: told when the
// user pulls the list down at its top to refresh.
package com.mrw.wzmrecyclerview.PullToRefresh;

public interface OnRefreshListener {
    void onStartRefreshing();
}
