// Replacement of the outside list library, written here from the app's callers: told when the
// user scrolls to the end of the list to load more; the argument is the number of data rows.
package com.mrw.wzmrecyclerview.PullToLoad;

public interface OnLoadListener {
    void onStartLoading(int skip);
}
