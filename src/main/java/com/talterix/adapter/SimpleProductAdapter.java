/*
 * Binds products to the same simple list row layout as SimpleCompanyAdapter, with name, a type
 * line and logo.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Product;
import com.bumptech.glide.Glide;

import java.util.List;

public class SimpleProductAdapter extends CommonRecyclerAdapter<Product> {

    public SimpleProductAdapter(Context context, List<Product> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_simple_list;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Product product) {
        holder.setText(R.id.name, product.getName());
        // The type value gets a fixed Chinese caption meaning "Type:".
        holder.setText(R.id.info, "类型：" + product.getType());

        // The logo is requested only when non-empty; with an empty logo the image view is left as
        // it is.
        if (!TextUtils.isEmpty(product.getLogo())) {
            Glide.with(getActivity())
                    .load(product.getLogo())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.img));
        }
    }
}
