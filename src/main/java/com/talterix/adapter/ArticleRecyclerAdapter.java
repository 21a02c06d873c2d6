/*
 * Binds articles into RecyclerView rows and picks one of two layouts from show_type. It does this
 * through getItemViewType and getItemView, which replace CommonRecyclerAdapter's single-layout
 * path. setContent then looks up the author view under the id that layout uses, and fills the row
 * as a news entry, an item_baoliao entry, or an advertisement row with no image or author. Because
 * rows are recycled, the branches reset the image, scale type and visibility that a previous item
 * may have left behind.
 */
package com.talterix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Article;
import com.talterix.ui.main.UserInfoActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleRecyclerAdapter extends CommonRecyclerAdapter<Article> {
    public ArticleRecyclerAdapter(Context context, List<Article> data, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, data, listener);
    }

    @Override
    protected View getItemView(ViewGroup parent, int viewType) {
        int layout =0;
        // View type 2 inflates item_baoliao; type 1 and any other value inflate itme_news,
        // matching the types getItemViewType returns.
        if(viewType==1){
            layout=R.layout.itme_news;
        }else if(viewType==2){
            layout=R.layout.item_baoliao;
        }else{
            layout=R.layout.itme_news;

        }
        return  LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Only show type 2 maps to view type 2. Types 1, 3 and any others share view type 1, so
        // advertisement rows reuse the news layout and its ids.
        if (mData.get(position).getShow_type() == 1) {
           return 1;

        } else if (mData.get(position).getShow_type() == 2) {
            return 2;
        } else {
            return 1;
        }

    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Article article) {
        ImageView img = null;
        TextView title = null;
        TextView user = null;
        TextView time = null;
        // This test must mirror getItemViewType: show-type-2 rows were built from item_baoliao,
        // where the author view is user_name, while all other rows carry R.id.user.
        if (article.getShow_type() != 2) {
           img = holder.getView(R.id.img);
            title = holder.getView( R.id.title);
           user = holder.getView( R.id.user);
          time = holder.getView(R.id.time);




        } else   {
            img = holder.getView(R.id.img);
             title = holder.getView(R.id.title);
             user = holder.getView(R.id.user_name);
             time = holder.getView(R.id.time);

        }

        if (1 == article.getShow_type()) {
            if (!TextUtils.isEmpty(article.getImage())) {
                Glide.with(getActivity()).load(article.getImage())
                        .placeholder(R.drawable.new_default)
                        .dontAnimate()
                        .into(img);

            } else {
                Glide.clear(img);
                img.setImageDrawable(null);
            }
            title.setText(article.getTitle());
            // Visibility is restored because a recycled news-layout row may have been an
            // advertisement row that hid the author view.
            user.setVisibility(View.VISIBLE);
            user.setText(article.getUser_name());
            time.setText(article.getTime());
        } else if (article.getShow_type() == 2) {
            if (!TextUtils.isEmpty(article.getImage())) {
                Glide.with(getActivity()).load(article.getImage())
                        .placeholder(R.drawable.icon_baner_default)
                        .dontAnimate()
                        .into(img);
                        // FIT_XY is set here and CENTER in the empty case, so a recycled row never
                        // keeps the scale type left by its previous item.
                        img.setScaleType(ImageView.ScaleType.FIT_XY);

            }else{
                Glide.clear(img);
                img.setImageDrawable(null);
                img.setScaleType(ImageView.ScaleType.CENTER);

            }
            title.setText(article.getTitle());
            user.setText(article.getUser_name());
            time.setText(article.getTime());
        } else {
            // Advertisement rows show no image; clearing also stops a load still pending from the
            // row's previous item.
            Glide.clear(img);
            img.setImageDrawable(null);

            title.setText(article.getTitle());
            user.setVisibility(View.GONE);
            time.setText("广告");
        }



        // Set on every bind, even for advertisement rows where the view is hidden; the lambda
        // captures this bind's article for the uid extra.
        user.setOnClickListener(v->{
            //用户信息
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("uid",article.getUid());
            getActivity().startActivity(intent);
        });


    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.itme_news;
    }





}
