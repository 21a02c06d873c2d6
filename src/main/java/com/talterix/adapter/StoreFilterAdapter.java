/*
 * Lists store filter categories. Entries with children are drawn as plain text headers, and
 * entries without children as radio buttons. A radio button is checked only when its id equals the
 * selected field. Callers read the choice with getSelected and change it with setSelected, which
 * redraws the rows.
 */
package com.talterix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Category;

import java.util.List;

public class StoreFilterAdapter extends CommonRecyclerAdapter<Category> {

    /**
     * Holds the id of the checked leaf category; each radio row compares its id against it on
     * bind.
     */
    private String selected = "";

    /**
     * Type 1 preselects the first category's id, or "" when the list is empty. Any other type uses
     * the given selectedId.
     */
    public StoreFilterAdapter(Context context, List<Category> objects, int type, String selectedId, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
        if (type == 1) {
            if (mData.size() > 0) {
                selected = mData.get(0).getId();
            } else {
                selected = "";
            }
        } else {
            selected = selectedId;
        }

    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
        // Every radio button's checked state depends on this id, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_store_filter;
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        // Type 2 (a category with children) inflates the text header layout. Type 1 and any other
        // value inflate the radio layout. Both layouts must hold a view with id name of the class
        // that setContent casts it to.
        int layout_id = R.layout.item_store_filter;
        switch (viewType) {
            case 1:
                layout_id = R.layout.item_store_filter;
                break;
            case 2:
                layout_id = R.layout.item_store_filter_text;
                break;

        }
        return LayoutInflater.from(parent.getContext()).inflate(layout_id, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position).getChildren() != null && mData.get(position).getChildren().size() > 0) {
            return 2;
        }
        return 1;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Category category) {
        if (category.getChildren() != null && category.getChildren().size() > 0) {
            // 代表一项
            TextView type = holder.getView(R.id.name);
            type.setText(category.getName());
        } else {
            // 代表选择类型
            RadioButton type = holder.getView(R.id.name);
            type.setText(category.getName());

            // The checked state comes only from this comparison, so after a new id is set the
            // previously checked radio clears on rebind.
            type.setChecked(category.getId().equals(selected));
        }
    }


}
