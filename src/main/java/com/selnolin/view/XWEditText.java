/*
 * EditText subclass that adds no behaviour; its three constructors forward to EditText, so it can
 * be created in code, from XML, or with a default style attribute.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the post editor; callers only read its text.
 */
public class XWEditText extends EditText {

    public XWEditText(Context context) {
        super(context);
    }

    public XWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
