// Replacement of the outside list library, written here from the app's callers: a RecyclerView
// with pull-to-refresh (pull down at the top, release past a threshold: refresh()), load-more
// (scrolled to the end and stopped: load()), header views and data-row clicks. The caller's
// adapter is wrapped; rows are: 0 the refresh indicator, 1 a spacer row (the two library rows
// the callers count on), then the added headers, then the data (data row i sits at layout
// position i + 2 + headers).
package com.mrw.wzmrecyclerview.PullToLoad;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mrw.wzmrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.mrw.wzmrecyclerview.PullToRefresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PullToLoadRecyclerView extends RecyclerView {
    private static final int TYPE_ROW = Integer.MIN_VALUE; // + 0 indicator, + 1 spacer, + 2 + i header i
    private static final int LIBRARY_ROWS = 2;

    private final List<View> headers = new ArrayList<>();
    private final TextView indicator;
    private final int trigger;
    private Wrapper wrapper;
    private View emptyView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private OnItemClickListener itemClickListener;
    private boolean refreshing, loading;
    private float startY;
    private int pull;

    public PullToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public PullToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** What releasing a pull past the threshold does: shows the indicator and asks for a refresh. */
    public void refresh() {
        if (refreshing) return;
        refreshing = true;
        setPull(trigger);
        indicator.setText("正在刷新…");
        if (refreshListener != null) refreshListener.onStartRefreshing();
    }

    public void completeRefresh() {
        refreshing = false;
        setPull(0);
    }

    /** What reaching the end of the list does: asks for more rows. */
    public void load() {
        if (loading) return;
        loading = true;
        if (loadListener != null) loadListener.onStartLoading(wrapper == null ? 0 : wrapper.inner.getItemCount());
    }

    public void completeLoad() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || !atTop()) {
            startY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE && !refreshing) {
            setPull((int) (e.getY() - startY) / 2);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !refreshing) {
            if (pull >= trigger) refresh();
            else setPull(0);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && wrapper != null && wrapper.inner.getItemCount() > 0
                && !canScrollVertically(1) && !atTop()) {
            load();
        }
    }

    /** The first row is on screen at its start (zero-height rows defeat canScrollVertically(-1)). */
    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    private void setPull(int height) {
        pull = Math.max(0, height);
        if (!refreshing) indicator.setText(pull >= trigger ? "松开刷新" : "下拉刷新");
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = pull;
        indicator.setLayoutParams(lp);
    }

    /** Puts the library rows and headers before the caller's rows and forwards its changes. */
    private class Wrapper extends Adapter<ViewHolder> {
        final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
            registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (emptyView != null) emptyView.setVisibility(Wrapper.this.inner.getItemCount() == 0 ? VISIBLE : GONE);
                }
            });
        }

        int offset() {
            return LIBRARY_ROWS + headers.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? TYPE_ROW + position : inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int row = viewType - TYPE_ROW;
            if (row < 0 || row >= offset()) return inner.onCreateViewHolder(parent, viewType);
            View v = row == 0 ? indicator : row == 1 ? new View(parent.getContext()) : headers.get(row - LIBRARY_ROWS);
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (!(lp instanceof RecyclerView.LayoutParams)) {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? (row == 1 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT) : lp.height));
            }
            ViewHolder holder = new ViewHolder(v) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (position < offset()) return;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getLayoutPosition() - offset();
                    if (itemClickListener != null && index >= 0) itemClickListener.OnItemClick(index);
                }
            });
            inner.onBindViewHolder(holder, position - offset());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position < offset() ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}
