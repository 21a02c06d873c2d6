/*
 * Lists categories as plain text rows, one name per row; clicks go to the listener passed to the
 * base adapter.
 */
package com.talterix.adapter;

import android.content.Context;

import com.talterix.R;
import com.talterix.bean.Category;

import java.util.List;

public class SimpleCategoryTextAdapter extends CommonRecyclerAdapter<Category> {
    public SimpleCategoryTextAdapter(Context context, List<Category> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_simple_text;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Category category) {
        // Only the name is shown; the category's id and children are not used here.
        holder.setText(R.id.txt, category.getName());
    }
}
