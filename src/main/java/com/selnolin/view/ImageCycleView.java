/*
 * Auto-advancing image banner built from a ViewPager with a row of dots laid over its bottom.
 * loadData creates the page views and their dots, then installs a fresh adapter over them. A
 * page-change listener keeps the dot selection in step with the pager, and the cycle runnable
 * turns one page every CYCLE_DELAY milliseconds while auto-cycling is on. Touches, attach and
 * detach all go through restartCycle, which keeps at most one turn pending.
 */
package com.selnolin.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner carousel: loadData builds one ImageView page per item and lets the caller fill it,
 * a tap reports the item's index, auto-cycling moves to the next page every few seconds and a
 * row of dots shows the current page when IsShowmIndicationGroup is set.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Called once per page from loadData, synchronously and in page order, so the caller can load
     * that page's picture into the given view.
     */
    public interface LoadImageCallBack {
        void loadAndDisplay(ImageView iv, int position);
    }

    public interface OnPageClickListener {
        void onClick(View imageView, int position);
    }

    /** Shown or not for the dot row; read by loadData. Shared by every instance. */
    public static boolean IsShowmIndicationGroup = true;

    /**
     * Pause between automatic page turns, in milliseconds.
     */
    private static final long CYCLE_DELAY = 4000;

    private final ViewPager pager;
    private final LinearLayout indication;
    /**
     * Views owned by this banner and reused by the adapter: a page taken out of the pager is added
     * back later rather than rebuilt.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private OnPageClickListener pageClickListener;
    /**
     * False until setAutoCycle(true), so a new banner does not move on its own.
     */
    private boolean autoCycle;

    /**
     * Wraps with modulo: with 3 pages, the item after index 2 is (2+1)%3 = 0, so it jumps back to
     * the first. With 0 or 1 pages it only re-posts itself, and because it always re-posts, it
     * keeps running until removeCallbacks stops it.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added first, so the FrameLayout draws the dot row on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indication = new LinearLayout(context);
        int pad = dp(8);
        indication.setPadding(pad, pad, pad, pad);
        addView(indication, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Marks only the dot whose index equals the new page; this relies on loadData creating
        // exactly one dot per page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indication.getChildCount(); i++) {
                    indication.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    /**
     * Takes effect at once: true schedules a fresh turn after the full delay, and false removes
     * any pending turn.
     */
    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        restartCycle();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    /** Replaces the pages with count new ones, each filled by callBack. */
    public void loadData(int count, LoadImageCallBack callBack) {
        // Both lists are cleared before rebuilding, so repeated calls replace rather than append;
        // count 0 leaves an empty banner with no dots.
        pages.clear();
        indication.removeAllViews();
        for (int i = 0; i < count; i++) {
            // The index is copied into a final local so each page's click handler reports its own
            // position. The listener field is read at click time, so setOnPageClickListener may
            // come before or after loadData.
            final int index = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onClick(v, index);
                    }
                }
            });
            pages.add(iv);
            callBack.loadAndDisplay(iv, i);
            View dot = new View(getContext());
            dot.setBackground(dotDrawable());
            // The first dot starts selected to match page 0, which the new adapter shows first.
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = lp.rightMargin = dp(3);
            indication.addView(dot, lp);
        }
        // The static flag is read only here, so a change to it shows up at the next loadData.
        indication.setVisibility(IsShowmIndicationGroup ? VISIBLE : GONE);
        // A new adapter on each call makes the pager drop its old pages and rebuild from the
        // current list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity because instantiateItem returns the page view
                // itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in pages and is added again when the pager
                // needs that position.
                container.removeView((View) object);
            }
        });
        // Restarting here gives the new content a full delay before the first automatic turn.
        restartCycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses cycling while a finger is down and resumes on release or cancel, so the page does
        // not turn under the user's touch. The event still goes to super, so swipes and page taps
        // work as usual.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(cycle);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so it does not keep re-posting itself once the view leaves the window;
        // onAttachedToWindow starts it again.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private void restartCycle() {
        // Removing first keeps at most one turn pending, so repeated calls never make pages turn
        // faster.
        removeCallbacks(cycle);
        if (autoCycle) {
            postDelayed(cycle, CYCLE_DELAY);
        }
    }

    private StateListDrawable dotDrawable() {
        StateListDrawable states = new StateListDrawable();
        // The selected state must be added first: a StateListDrawable uses the first state that
        // matches, and the empty set matches everything. Selected dots are opaque white, the
        // others half-transparent white.
        states.addState(new int[]{android.R.attr.state_selected}, oval(0xffffffff));
        states.addState(new int[0], oval(0x80ffffff));
        return states;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding; at density 1.5, dp(7) = 10.5, which rounds to 11.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
