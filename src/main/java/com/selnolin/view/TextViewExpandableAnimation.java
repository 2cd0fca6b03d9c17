/*
 * Collapsible text block: a content TextView with a "全文"/"收起" toggle below it. apply sets or
 * animates content's maxLines for the current state. onMeasure shows the toggle only when the
 * text, laid out at the current width, needs more than SHRINK_LINES lines. Both rely on fullLines,
 * which lays the text out again with StaticLayout to count lines regardless of the current limit.
 * A toggle click flips isShrink, animates and then notifies the listener.
 */
package com.selnolin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text shown shrunk to a few lines, with a toggle below it (only when the text is longer) that
 * expands or shrinks it with an animation and reports the new state to the listener.
 */
public class TextViewExpandableAnimation extends LinearLayout {

    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    /**
     * Line count in the shrunk state, and also the threshold above which the toggle appears.
     */
    private static final int SHRINK_LINES = 3;

    private final TextView content;
    private final TextView toggle;
    private boolean isShrink = true;
    private OnStateChangeListener listener;
    /**
     * The running line-count animation, kept so a new state change can cancel it.
     */
    private ObjectAnimator animator;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        // Sorted ids: textSize, textColor.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        if (a.hasValue(0)) {
            // getDimensionPixelSize already returns pixels, so the size is set in px to avoid
            // scaling it twice. Both attributes go to the content text only, not to the toggle.
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        if (a.hasValue(1)) {
            content.setTextColor(a.getColorStateList(1));
        }
        a.recycle();
        toggle.setTextColor(0xff3f7fd0);
        // A 4dp gap above the toggle, rounded to pixels.
        toggle.setPadding(0, Math.round(4 * getResources().getDisplayMetrics().density), 0, 0);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before apply so that apply reads the new state; the listener is
                // told afterwards.
                isShrink = !isShrink;
                apply(true);
                if (listener != null) {
                    listener.onStateChange(isShrink);
                }
            }
        });
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // At construction the width is still 0, so fullLines returns 0 and apply just sets
        // maxLines to 3 without animating.
        apply(false);
    }

    public void setText(CharSequence text) {
        // Only the text changes: the current state and maxLines are kept, and the toggle's
        // visibility follows at the next measure.
        content.setText(text);
    }

    /** Restores a recycled row: the given state and text, without animation. */
    public void resetState(boolean isShrink, CharSequence text) {
        this.isShrink = isShrink;
        content.setText(text);
        apply(false);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for the children after this layout's own padding; when it is 0 or less, the
        // toggle keeps its current visibility.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            // Decided before super.onMeasure so the toggle's new visibility counts in this same
            // pass; for example, 5 full lines show it and 3 hide it. Setting it only when it
            // differs avoids an extra layout request.
            int visibility = fullLines(width) > SHRINK_LINES ? VISIBLE : GONE;
            if (toggle.getVisibility() != visibility) {
                toggle.setVisibility(visibility);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int fullLines(int width) {
        // Removes content's own horizontal padding to get the text width; 0 or less counts as no
        // lines.
        width -= content.getPaddingLeft() + content.getPaddingRight();
        if (width <= 0) {
            return 0;
        }
        // Uses content's paint and line spacing, so the count matches what content would show
        // without a line limit.
        return new StaticLayout(content.getText(), content.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                content.getLineSpacingMultiplier(), content.getLineSpacingExtra(), content.getIncludeFontPadding())
                .getLineCount();
    }

    private void apply(boolean animate) {
        toggle.setText(isShrink ? "全文" : "收起");
        // Cancelling runs the old animator's end listener, which sets that animation's target,
        // before the new state is applied below.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Integer.MAX_VALUE means no limit when expanded.
        final int target = isShrink ? SHRINK_LINES : Integer.MAX_VALUE;
        int lines = fullLines(content.getWidth());
        // Text that fits in 3 lines, or a call without animation, gets the final limit at once.
        if (!animate || lines <= SHRINK_LINES) {
            content.setMaxLines(target);
            return;
        }
        // Animates setMaxLines between the full count and 3 over 300 ms; with 8 lines, shrinking
        // runs 8→3. The end listener then sets the target, so expanding ends at no limit rather
        // than 8, and longer text set later is not cut off.
        animator = isShrink ? ObjectAnimator.ofInt(content, "maxLines", lines, SHRINK_LINES)
                : ObjectAnimator.ofInt(content, "maxLines", SHRINK_LINES, lines);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.setMaxLines(target);
            }
        });
        animator.start();
    }
}
