// Replacement of the outside list library, written here from the app's callers: a linear layout
// manager built from the orientation alone.
package com.mrw.wzmrecyclerview.LayoutManager;

import android.support.v7.widget.LinearLayoutManager;

public class WZMLinearLayoutManager extends LinearLayoutManager {
    public WZMLinearLayoutManager(int orientation) {
        super(null, orientation, false); // the context is not used by LinearLayoutManager
    }
}
