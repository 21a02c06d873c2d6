package com.talterix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down calls onPullDown; scrolling to the end
 * of the list calls onPullUp. Both show the spinner, and the caller stops it with
 * setRefreshing(false).
 */
public class RefreshListView extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    private OnPullRefreshListener mListener;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (mListener != null) mListener.onPullDown();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once per gesture that ends at the bottom, and not while a load runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !isRefreshing() && mListener != null) {
                    setRefreshing(true);
                    mListener.onPullUp();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setPullRefreshListener(OnPullRefreshListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows the spinner and loads from the start, as a pull-down does.
     */
    public void setRefresh() {
        setRefreshing(true);
        if (mListener != null) mListener.onPullDown();
    }

    public interface OnPullRefreshListener {
        void onPullUp();

        void onPullDown();
    }
}
