/*
 * Binds banner items to a single-image row, loading each banner's URL with Glide and a default
 * placeholder.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Banner;
import com.bumptech.glide.Glide;

import java.util.List;

public class SimpleBannerImageAdapter extends CommonRecyclerAdapter<Banner> {

    public SimpleBannerImageAdapter(Context context, List<Banner> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_simple_image;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Banner banner) {
        if (!TextUtils.isEmpty(banner.getUrl())) {
            Glide.with(getActivity())
                    .load(banner.getUrl())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.img));
        } else {
            // With no URL, any pending Glide load on the recycled view is cancelled and its
            // drawable cleared. This stops the row from showing the image of the item it was last
            // bound to.
            Glide.clear((ImageView) holder.getView(R.id.img));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }

    }
}
