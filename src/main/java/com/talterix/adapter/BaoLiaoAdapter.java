/*
 * Binds articles into item_baoliao rows through CommonRecyclerAdapter's single-layout path, and
 * shows only the title, author name and time.
 */
package com.talterix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Article;

import java.util.List;

public class BaoLiaoAdapter extends CommonRecyclerAdapter<Article> {


    public BaoLiaoAdapter(Context context, List<Article> data, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Article article) {

        ImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView userName = holder.getView(R.id.user_name);
        TextView time = holder.getView(R.id.time);

        // The image is hidden on every bind, so a recycled row needs no image cleanup and no Glide
        // call.
        img.setVisibility(View.GONE);
        title.setText(article.getTitle());
        userName.setText(article.getUser_name());
        time.setText(article.getTime());

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_baoliao;
    }


}
