/*
 * Base RecyclerView adapter that keeps a list of items and can add an empty-state row and a footer
 * row around them. getItemCount decides whether those rows exist and records the answer in isEmpty
 * and isFooter. getItemViewType then reads those flags to pick a type, and onCreateViewHolder
 * builds a matching holder. onBindViewHolder routes each holder to setContent, setEmpty or
 * setFooter. Subclasses supply getLayoutId and setContent, and turn on the extra rows by
 * overriding willSetEmpty and willSetFooter.
 */
package com.talterix.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed type codes for the extra rows. Content rows get the base type 0 unless a subclass
     * overrides getItemViewType, and such overrides must avoid these three values.
     */
    protected static final int TYPE_EMPTY = 0x0110;
    protected static final int TYPE_HEAD = 0x0111;
    protected static final int TYPE_FOOTER = 0x0112;
    protected Context mContext;
    protected List<T> mData = null;
    /**
     * Both flags are recomputed on every getItemCount call; getItemViewType reads isEmpty as it
     * was last stored there.
     */
    protected boolean isEmpty;
    protected boolean isFooter;
    private BaseRecyclerHolder.OnViewClickListener mListener;

    public CommonRecyclerAdapter(Context context, List<T> data, BaseRecyclerHolder.OnViewClickListener listener) {
        mContext = context;
        mListener = listener;
        mData = data;
    }

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public CommonRecyclerAdapter(Context context, T[] data, BaseRecyclerHolder.OnViewClickListener listener) {
        // The array is wrapped in a new ArrayList because Arrays.asList is fixed-size, and insert,
        // update and remove need to change the list's size.
        this(context, new ArrayList<T>(Arrays.asList(data)), listener);
    }

    public List<T> getData() {
        return mData;
    }

    public Activity getActivity() {
        // Returns null when the context passed in is not an Activity.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }

    protected View getItemView(ViewGroup parent, int viewType) {
        // getLayoutId receives the view type, not a row position, and a result of 0 yields an
        // empty placeholder View.
        if (getLayoutId(viewType) != 0) {
            return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        } else {
            return new View(parent.getContext());
        }
    }

    @Override
    public int getItemCount() {
        // Example with both extra rows on: 0 items gives 2, with the empty row at 0 and the footer
        // at 1; 5 items give 6, with the footer at 5. With only the footer on, 0 items give 1,
        // which is just the footer.
        int size = (mData == null) ? 0 : mData.size();
        isFooter = willSetFooter();
        if (willSetEmpty()) {
            isEmpty = size == 0;
            if (isFooter) {
                return isEmpty ? 2 : size + 1;
            } else {
                return isEmpty ? 1 : size;
            }
        } else {
            isEmpty = false;
            return isFooter ? size + 1 : size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first, so with 0 items and a footer, position 0 is the empty row
        // and position 1 is the footer.
        if (position == 0 && isEmpty) {
            return TYPE_EMPTY;
        }else if (position == getItemCount() -1 && isFooter) {
            return TYPE_FOOTER;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                return new EmptyHolder(getEmptyView(parent));
            case TYPE_FOOTER:
                return new FooterHolder(getFooterView(parent));
            default:
                // Every other type, including any a subclass returns, gets a BaseRecyclerHolder
                // wired to the click listener.
                BaseRecyclerHolder basicRecyclerHolder = BaseRecyclerHolder.getHolder(getItemView(parent, viewType), mListener);
                onCreateHolder(basicRecyclerHolder, viewType);
                return basicRecyclerHolder;
        }
    }

    protected void onCreateHolder(BaseRecyclerHolder holder, int viewType) {
        // Optional to override
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof BaseRecyclerHolder) {
                BaseRecyclerHolder basicRecyclerHolder = (BaseRecyclerHolder) holder;
                // setItem runs before setContent so the click listener reports this row's item.
                basicRecyclerHolder.setItem(mData.get(position));
                setContent(basicRecyclerHolder, position, mData.get(position));
            } else if (holder instanceof EmptyHolder) {
                setEmpty((EmptyHolder) holder, position);
            } else if (holder instanceof FooterHolder) {
                setFooter((FooterHolder) holder, position);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();

        }


    }

    protected void setEmpty(EmptyHolder holder, int position) {
        // Optional to override
    }

    protected void setFooter(FooterHolder holder, int position) {
        // Optional to override
    }
    protected void setHeader(HeaderHolder holder, int position) {
        // Optional to override
    }

    protected abstract void setContent(BaseRecyclerHolder holder, int position, T item);

    protected boolean willSetEmpty() {
        return false;
    }

    protected boolean willSetFooter() {
        return false;
    }

    protected abstract int getLayoutId(int viewType);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void insert(List<T> data) {
        // Appends the items and notifies only the new range, which starts at the old size. It
        // needs mData from a data constructor; a null or empty list is ignored.
        if (data != null&&data.size()>0) {
            int len = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(len, data.size());
        }
    }

    public void update(List<T> data) {
        // A null or empty list empties the adapter; in every case the whole list is redrawn.
        if (data != null&&data.size()>0) {
            mData.clear();
            mData.addAll(data);
        }else{
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The bound is getItemCount, which also counts the empty and footer rows.
        if (position >= getItemCount()) return;
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    protected View getEmptyView(ViewGroup parent) {
        // The default extra-row views are blank Views; subclasses override these methods to show
        // real content.
        return new View(mContext);
    }

    protected View getFooterView(ViewGroup parent) {
        return new View(mContext);
    }

    protected View getHeaderView(ViewGroup parent) {

        return new View(mContext);
    }

    protected static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }
    protected static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }

    protected static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View view) {
            super(view);
        }
    }
}
