/*
 * Makes RadioButtons nested anywhere below this layout act as one group. After inflation, track
 * walks the child tree, records the initially checked id and installs one shared tracker on every
 * button; the tracker then unchecks the previous button by id, stores the new id and notifies the
 * listener.
 */
package com.selnolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside child layouts: when one of them
 * becomes checked, the previously checked one is unchecked and the listener gets the new id.
 */
public class NestRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * Id of the checked button, or NO_ID when none is checked. Lookups go through findViewById, so
     * buttons need distinct ids.
     */
    private int checkedId = View.NO_ID;
    /**
     * Set while the tracker unchecks the previous button, so the callback that setChecked(false)
     * fires re-entrantly is ignored.
     */
    private boolean protect;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener tracker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (protect) {
                return;
            }
            // A button turning off clears checkedId only if it was the recorded one; the group
            // listener is not called for it.
            if (!isChecked) {
                if (button.getId() == checkedId) {
                    checkedId = View.NO_ID;
                }
                return;
            }
            // findViewById searches the whole subtree and returns the first match, so duplicate
            // ids would pick the wrong button; a result that is not a RadioButton is left alone.
            if (checkedId != View.NO_ID && checkedId != button.getId()) {
                View previous = findViewById(checkedId);
                if (previous instanceof RadioButton) {
                    protect = true;
                    ((RadioButton) previous).setChecked(false);
                    protect = false;
                }
            }
            checkedId = button.getId();
            if (listener != null) {
                listener.onCheckedChanged(NestRadioGroup.this, checkedId);
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so buttons added in code afterwards are not tracked.
        track(this);
    }

    /**
     * Depth-first. If several buttons are checked in the layout, the last one visited is recorded
     * and the others stay checked. Setting the tracker replaces any listener a button already had,
     * and none of this calls the group listener.
     */
    private void track(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
                button.setOnCheckedChangeListener(tracker);
            } else if (child instanceof ViewGroup) {
                track((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
