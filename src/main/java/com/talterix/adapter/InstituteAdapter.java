/*
 * Binds Institute records into item_institute rows, copying title, author and time as text. The
 * logo is loaded with a placeholder when one is present. Otherwise the Glide request is cleared
 * and the drawable removed, so a reused holder shows no stale image.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.Institute;
import com.bumptech.glide.Glide;

import java.util.List;

public class InstituteAdapter extends CommonRecyclerAdapter<Institute> {

    public InstituteAdapter(Context context, List<Institute> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Institute institute) {
        holder.setText(R.id.name, institute.getTitle());
        // Appending "" passes a String whatever the getters return; a null author or time shows as
        // null.
        holder.setText(R.id.author, institute.getUser_name()+"");
        holder.setText(R.id.time, institute.getTime()+"");
        if (!TextUtils.isEmpty(institute.getLogo())){
            Glide.with(getActivity()).load(institute.getLogo()).
                    placeholder(R.drawable.icon_default_img).dontAnimate().into((ImageView) holder.getView(R.id.img));
        } else {
            Glide.clear((ImageView) holder.getView(R.id.img));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_institute;
    }
}
