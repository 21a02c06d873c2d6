package com.talterix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * SwipeRefreshLayout around a ListView that the layout puts inside it. Pulling down calls
 * onRefresh; scrolling to the last row calls onLoad. Both show the spinner, which setLoading(false)
 * or setRefreshing(false) stops.
 */
public class SwipeRefreshListView extends SwipeRefreshLayout {

    private OnLoadListener mListener;

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                ((ListView) getChildAt(i)).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Fires once per scroll that stops on the last row, and not while a load
                        // runs.
                        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                                && !isRefreshing() && mListener != null) {
                            setLoading(true);
                            mListener.onLoad();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    }
                });
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.mListener = listener;
        setOnRefreshListener(listener);
    }

    public void setLoading(boolean loading) {
        setRefreshing(loading);
    }

    /**
     * Shows the spinner and loads from the start, as a pull-down does.
     */
    public void setRefresh() {
        setRefreshing(true);
        if (mListener != null) mListener.onRefresh();
    }

    public interface OnLoadListener extends OnRefreshListener {
        void onLoad();
    }
}
