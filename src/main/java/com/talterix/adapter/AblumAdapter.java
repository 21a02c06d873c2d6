/*
 * Binds album items into RecyclerView rows through CommonRecyclerAdapter, which creates a
 * BaseRecyclerHolder for each row and calls setContent on each bind. Each row shows the title, a
 * label with the company count, a view count and an image loaded by Glide.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Ablum;
import com.bumptech.glide.Glide;

import java.util.List;

public class AblumAdapter extends CommonRecyclerAdapter<Ablum> {
    public AblumAdapter(Context context, List<Ablum> data, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Ablum ablum) {
        holder.setText(R.id.title,ablum.getTitle());
        // The company count is spliced between two fixed pieces of label text.
        holder.setText(R.id.sub_title,"专辑收录"+ablum.getCompany_num()+"家公司");
        // Appending an empty string turns the count into text, which holder.setText needs because
        // it only accepts a CharSequence.
        holder.setText(R.id.see_count,ablum.getViews()+"");
        // Glide runs only for a non-empty URL; a recycled row with no image is cleared instead.
        if (!TextUtils.isEmpty(ablum.getImage())) {
            Glide.with(getActivity()).load(ablum.getImage())
                    .placeholder(R.drawable.icon_baner_default)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.img));
        } else {
            // Clearing cancels any load still pending from the row's previous item, so that image
            // can't land on this row later.
            Glide.clear((ImageView) holder.getView(R.id.img));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_album;
    }

}
