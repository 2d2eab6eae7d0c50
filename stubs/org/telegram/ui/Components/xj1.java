// Stand-in for the app's list view: one child per adapter row, stacked top-down, or bottom-up
// when the layout manager is reversed, scrolled as the layout manager asks; taps and long-taps
// on a row go to the item listeners.
package org.telegram.ui.Components;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public class xj1 extends ViewGroup {
    public interface d_2 {
        void a(View view, int position);
    }

    public interface f_2 {
        boolean a(View view, int position);
    }

    public interface OnInterceptTouchListener {
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    public static class OnScrollListener {
        public void onScrolled(xj1 list, int dx, int dy) {
        }
    }

    /** The rows; any change reloads them all. */
    public abstract static class Adapter {
        xj1 list;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract View onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindView(View view, int position);

        public void notifyDataSetChanged() {
            if (list != null) list.reload();
        }

        /**
         * Reloads and rebinds every row rather than only the changed one, unlike RecyclerView's
         * notifyItemChanged; notifyItemRemoved likewise rebuilds everything with no removal
         * animation.
         */
        public void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private d_2 onItemClickListener;
    private f_2 onItemLongClickListener;
    private OnInterceptTouchListener onInterceptTouchListener;
    private OnScrollListener onScrollListener;
    private View emptyView;
    private int scrollY;
    private final HashMap<View, Integer> viewTypes = new HashMap<>();

    public xj1(Context context) {
        super(context);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.list = this;
        reload();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.list = this;
        requestLayout();
    }

    /**
     * Ignored here: rows appear, change and vanish at once with no animation, where a RecyclerView
     * would animate them through its item animator.
     */
    public void setItemAnimator(Object animator) {
    }

    public void setOnItemClickListener(d_2 listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(f_2 listener) {
        onItemLongClickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        onInterceptTouchListener = listener;
    }

    /** The view shown while the adapter has no rows; null shows none. */
    public void setEmptyView(View view) {
        if (emptyView != null && emptyView != view) emptyView.setVisibility(GONE);
        emptyView = view;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    /** Redraws every row. */
    public void O2() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }

    /** Rebinds every row, reusing the views of the same type. */
    void reload() {
        // Every adapter row gets a live, bound child here, even rows far off screen, whereas a
        // RecyclerView binds only the rows in view and recycles the rest.
        SparseArray<ArrayList<View>> scrap = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int type = viewTypes.get(child);
            if (scrap.get(type) == null) scrap.put(type, new ArrayList<>());
            scrap.get(type).add(child);
        }
        removeAllViewsInLayout();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int type = adapter.getItemViewType(position);
            ArrayList<View> free = scrap.get(type);
            View view = free != null && !free.isEmpty() ? free.remove(0) : adapter.onCreateView(this, type);
            viewTypes.put(view, type);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.a(v, indexOfChild(v));
            });
            view.setOnLongClickListener(v -> onItemLongClickListener != null && onItemLongClickListener.a(v, indexOfChild(v)));
            addViewInLayout(view, position, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
            adapter.onBindView(view, position);
        }
        updateEmptyView();
        requestLayout();
        invalidate();
    }

    /**
     * Dragging never scrolls this list, unlike a RecyclerView, which scrolls on drag; only a
     * position set through the layout manager moves it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onInterceptTouchListener != null && onInterceptTouchListener.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    private boolean reversed() {
        return layoutManager != null && layoutManager.reverseLayout;
    }

    /** How far row 0's edge lies from the list's start edge when position has the given offset. */
    private int scrollFor(int position, int offset) {
        int before = 0;
        for (int i = 0; i < position && i < getChildCount(); i++) before += getChildAt(i).getMeasuredHeight();
        return before - offset;
    }

    private int maxScroll() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) total += getChildAt(i).getMeasuredHeight();
        return Math.max(0, total - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null && layoutManager.pendingPosition >= 0) {
            scrollY = scrollFor(layoutManager.pendingPosition, layoutManager.pendingOffset);
            layoutManager.pendingPosition = -1;
        }
        int old = scrollY;
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        int edge = reversed() ? getHeight() - getPaddingBottom() + scrollY : getPaddingTop() - scrollY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            int top = reversed() ? edge - h : edge;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + h);
            edge = reversed() ? top : top + h;
        }
        // dx and dy are always 0 here, unlike RecyclerView's onScrolled, which reports the
        // distance scrolled.
        if ((old != scrollY || changed) && onScrollListener != null) onScrollListener.onScrolled(this, 0, 0);
    }

    /** The last row that shows, -1 when none. */
    public int findLastVisibleItemPosition() {
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > getPaddingTop() && child.getTop() < getHeight() - getPaddingBottom()) last = i;
        }
        return last;
    }
}
