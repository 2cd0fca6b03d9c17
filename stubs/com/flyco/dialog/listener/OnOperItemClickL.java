// Replacement of the outside dialog library, written here from the app's callers: told which item
// of an ActionSheetDialog was tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    /**
     * The ActionSheetDialog replacement passes ListView's own click arguments through unchanged.
     */
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
