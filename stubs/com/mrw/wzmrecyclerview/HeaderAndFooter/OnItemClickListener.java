// Replacement of the outside list library, written here from the app's callers: a tap on a data
// row, given its index in the adapter's data (headers not counted).
package com.mrw.wzmrecyclerview.HeaderAndFooter;

public interface OnItemClickListener {
    void OnItemClick(int position);
}
