/*
 * Clips everything the view draws to a circle: the path is rebuilt whenever the size changes and
 * applied around the whole draw call.
 */
package com.selnolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image and background are drawn clipped to the largest centred circle.
 */
public class CircularImage extends ImageView {
    private final Path circle = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle is centred, with a radius of half the shorter side; a 100×60 view gets centre
        // (50, 30) and radius 30, leaving the side strips empty.
        circle.reset();
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving and restoring to the same count keeps the clip from leaking into whatever the
        // parent draws after this view; clipping in draw rather than onDraw also covers the
        // background.
        int saved = canvas.save();
        canvas.clipPath(circle);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
