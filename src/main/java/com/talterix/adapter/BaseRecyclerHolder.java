/*
 * Row holder for CommonRecyclerAdapter that caches child views by id and forwards row taps to a
 * listener, along with the bound item and its adapter position. Instances come only from
 * getHolder.
 */
package com.talterix.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder{
    /**
     * Keys are view ids; entries are filled lazily by getView and kept for the holder's lifetime.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private OnViewClickListener mListener = null;
    private Object item;

    private BaseRecyclerHolder(View itemView, OnViewClickListener listener) {
        super(itemView);
        mListener = listener;
    }

    public Object getItem() {
        return item;
    }

    public void setItem(final Object item) {
        // A new listener is installed only when the bound item changes by reference. It reads
        // this.item and getAdapterPosition at tap time, so it reports the current binding.
        if (this.item == null || this.item != item) {
            this.item = item;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(BaseRecyclerHolder.this.item, getAdapterPosition());
                    }
                }
            });
        }
    }

    public static BaseRecyclerHolder getHolder(View itemView, OnViewClickListener listener) {
        return new BaseRecyclerHolder(itemView, listener);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id missing from the layout stores null, so every later call repeats the findViewById
        // search.
        if (null == view) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T setViewVisible(int id, int visible) {
        View view = getView(id);
        view.setVisibility(visible);
        return (T) view;
    }

    public TextView setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return textView;
    }

    public interface OnViewClickListener {
        void onItemClick(Object item, int position);
    }
}
