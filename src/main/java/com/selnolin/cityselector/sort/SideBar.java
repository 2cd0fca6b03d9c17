/*
 * onTouchEvent turns the finger's y position into an index into LETTERS and stores it in chosen.
 * It then notifies the listener, updates the overlay and invalidates, so onDraw repaints that
 * letter in the highlight colour. Both the listener and the overlay are optional and are checked
 * for null.
 */
package com.selnolin.cityselector.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical A-Z (and #) index bar: touching or sliding over it reports the letter under the
 * finger and shows it in the overlay TextView given by setTextView, hidden again on release.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted letter, or -1 when no touch is in progress.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height; with 27 letters and a 540-pixel view,
        // each cell is 20 pixels.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xff3f7fd0 : 0xff666666);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // Ascent is negative, so cell minus ascent minus descent, halved, puts the glyph's
            // vertical middle at the middle of its cell.
            canvas.drawText(LETTERS[i], x, cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Cancel is handled like release, so a gesture taken over by a parent still clears the
        // highlight and background.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        setBackgroundColor(0x22000000);
        // For a y of 250 in a 540-pixel view, 250/540*27 is 12.5, truncated to 12, which is M; a y
        // at or past the bottom gives 27 or more, and the next check ignores it.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Only a change of letter fires the callback and the redraw, so sliding within one cell
        // reports its letter once.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
