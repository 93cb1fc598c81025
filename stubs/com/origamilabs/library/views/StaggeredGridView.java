// Stand-in for the origamilabs StaggeredGridView (adapter views laid out in columns, each in the shortest column).
package com.origamilabs.library.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class StaggeredGridView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(StaggeredGridView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private int columnCount = 2;
    private OnItemClickListener itemClickListener;
    private int[] lefts = new int[0], tops = new int[0];
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public StaggeredGridView(Context context) {
        super(context);
    }

    public void setAdapter(ListAdapter a) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = a;
        if (a != null) a.registerDataSetObserver(observer);
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setColumnCount(int count) {
        columnCount = Math.max(1, count);
        requestLayout();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Builds a view for every item at once, passing no view to reuse, and the grid never scrolls.
     * The origamilabs library view scrolls and recycles item views.
     */
    private void populate() {
        removeAllViews();
        int n = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < n; i++) {
            View v = adapter.getView(i, null, this);
            if (v == null) continue;
            final int position = i;
            v.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(this, view, position, adapter.getItemId(position));
            });
            addView(v);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int colWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / columnCount);
        int[] heights = new int[columnCount];
        int count = getChildCount();
        lefts = new int[count];
        tops = new int[count];
        for (int i = 0; i < count; i++) {
            View c = getChildAt(i);
            LayoutParams lp = c.getLayoutParams();
            int hSpec = lp != null && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            c.measure(MeasureSpec.makeMeasureSpec(colWidth, MeasureSpec.EXACTLY), hSpec);
            int col = 0;
            for (int k = 1; k < columnCount; k++) if (heights[k] < heights[col]) col = k;
            lefts[i] = getPaddingLeft() + col * colWidth;
            tops[i] = getPaddingTop() + heights[col];
            heights[col] += c.getMeasuredHeight();
        }
        int content = 0;
        for (int h : heights) content = Math.max(content, h);
        setMeasuredDimension(width, resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < lefts.length; i++) {
            View c = getChildAt(i);
            c.layout(lefts[i], tops[i], lefts[i] + c.getMeasuredWidth(), tops[i] + c.getMeasuredHeight());
        }
    }
}
