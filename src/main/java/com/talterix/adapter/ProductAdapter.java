/*
 * Binds Product records into item_product rows: the name, then area, platform and type, each with
 * a label prefix. The logo is loaded with a placeholder when present and cleared otherwise, so a
 * reused holder drops an earlier product's image.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Product;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductAdapter extends CommonRecyclerAdapter<Product> {

    public ProductAdapter(Context context, List<Product> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Product p) {
        holder.setText(R.id.product_name, p.getName());
        holder.setText(R.id.product_state, "推广区域："+ p.getArea() + "");
        holder.setText(R.id.product_platform, "平台："+ p.getPlatform() + "");
        holder.setText(R.id.product_type, "所属类型："+ p.getType() + "");
        if (!TextUtils.isEmpty(p.getLogo())){
            Glide.with(getActivity()).load(p.getLogo()).
                    placeholder(R.drawable.icon_default_img).dontAnimate().into((ImageView) holder.getView(R.id.product_img));
        } else {
            // Clearing the Glide request before removing the drawable stops a pending load for an
            // earlier product from landing in this view after rebinding.
            Glide.clear((ImageView) holder.getView(R.id.product_img));
            ((ImageView) holder.getView(R.id.product_img)).setImageDrawable(null);
        }

    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_product;
    }
}
