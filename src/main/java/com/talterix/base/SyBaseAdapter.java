/*
 * Base list adapter that owns the item list and an inflater created from the activity, and leaves
 * row views and item ids to subclasses. getView looks up the item at the position and passes it to
 * getItemView together with the shared inflater. refreshData swaps the list and then calls
 * notifyDataSetChanged so attached views redraw.
 */
package com.talterix.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class SyBaseAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> mDatas;
    protected LayoutInflater mLayoutInflater;

    public SyBaseAdapter(List<T> list, Activity activity) {
        // A null list is ignored, so mDatas stays null and getCount reports 0 until a non-null
        // list arrives.
        if (list != null) {
            this.mDatas = list;
        }
        this.mLayoutInflater = LayoutInflater.from(activity);

        this.activity = activity;
    }

    public void setDatas(List<T> list) {
        // Null keeps the previous list, so refreshData(null) only triggers a redraw of the current
        // data.
        if (list != null) {
            this.mDatas = list;
        }
    }

    public List<T> getmDatas() {
        return this.mDatas;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void refreshData(List<T> list) {
        setDatas(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.mDatas != null ? this.mDatas.size() : 0;
    }

    public T getItem(int position) {
        return this.mDatas.get(position);
    }

    public long getItemId(int position) {
        // Ids come from the subclass, which can key them to the item rather than the position.
        return getViewItemId(position);
    }

    public abstract long getViewItemId(int position);

    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, this.mDatas.get(position), this.mLayoutInflater);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent, T item, LayoutInflater inflater);
}
