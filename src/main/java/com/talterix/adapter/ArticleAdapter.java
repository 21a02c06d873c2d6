/*
 * Builds list rows for articles through SyBaseAdapter, and picks the layout, image style and click
 * target from each article's show_type. Show types 1 and 2 are regular entries whose author name
 * opens UserInfoActivity when tapped. Any other value is drawn as an advertisement row. A fresh
 * view is inflated on every call, so nothing from an earlier row carries over. The row's click
 * listener then routes to an activity screen, an outside URL, an institute screen or
 * ArticleDetailActivity, and passes the id and image as extras.
 */
package com.talterix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.base.SyBaseAdapter;
import com.talterix.bean.Article;
import com.talterix.ui.detail.ActivityDetailActivity;
import com.talterix.ui.detail.ArticleDetailActivity;
import com.talterix.ui.detail.InstituteDetailActivity;
import com.talterix.ui.main.UserInfoActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleAdapter extends SyBaseAdapter<Article> {

    public ArticleAdapter(List<Article> data, Activity ctx) {
        super(
                data,
                ctx);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                             Article article, LayoutInflater inflater) {
        ImageView img;
        // Show type 1 uses the itme_news layout, whose author view is R.id.user; type 2 and every
        // other value use item_baoliao, whose author view is R.id.user_name.
        if (article.getShow_type() == 1) {
            convertView = inflater.inflate(R.layout.itme_news, null);
            img = convertView.findViewById(R.id.img);
            TextView title = convertView.findViewById(R.id.title);
            TextView user = convertView.findViewById(R.id.user);
            TextView time = convertView.findViewById(R.id.time);

            // The lambda captures this call's article, so the uid extra belongs to the row it was
            // built for.
            user.setOnClickListener(v->{
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid",article.getUid());
                getActivity().startActivity(intent);
            });

            title.setText(article.getTitle());
            user.setText(article.getUser_name());
            time.setText(article.getTime());
        } else if (article.getShow_type() == 2) {
            convertView = inflater.inflate(R.layout.item_baoliao, null);
            img = convertView.findViewById(R.id.img);
            TextView title = convertView.findViewById(R.id.title);
            TextView userName = convertView.findViewById(R.id.user_name);
            TextView time = convertView.findViewById(R.id.time);

            userName.setOnClickListener(v->{
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("uid",article.getUid());
                getActivity().startActivity(intent);
            });

            title.setText(article.getTitle());
            userName.setText(article.getUser_name());
            time.setText(article.getTime());
        } else {
            // Any show type other than 1 or 2 lands here: the author name is hidden and the time
            // slot shows a fixed label instead of a date.
            convertView = inflater.inflate(R.layout.item_baoliao, null);
            img = convertView.findViewById(R.id.img);
            TextView title = convertView.findViewById(R.id.title);
            TextView userName = convertView.findViewById(R.id.user_name);
            TextView time = convertView.findViewById(R.id.time);


            title.setText(article.getTitle());
            userName.setVisibility(View.GONE);
            time.setText("广告");
        }




        // No else branch is needed for an empty image, because the view was just inflated and
        // holds no earlier picture. Type 1 loads without centerCrop and uses the new_default
        // placeholder; all other types are center-cropped.
        if (!TextUtils.isEmpty(article.getImage())) {
            if (1 == article.getShow_type()) {
                Glide.with(getActivity()).load(article.getImage())
                        .placeholder(R.drawable.new_default)
                        .dontAnimate()
                        .into(img);
            } else {
                Glide.with(getActivity()).load(article.getImage())
                        .placeholder(R.drawable.icon_baner_default)
                        .centerCrop()
                        .dontAnimate()
                        .into(img);

            }

        }

        // Show type 3 is dispatched by getType and then returns. Every other show type, including
        // values such as 0 or 4 that received the advertisement layout above, opens
        // ArticleDetailActivity.
        convertView.setOnClickListener(v -> {
            if(article.getShow_type() == 3){
                if("1".equals(article.getType())){
                    //活动
                    Intent intent = new Intent(getActivity(),ActivityDetailActivity.class);
                    intent.putExtra("id",article.getId());
                    intent.putExtra("image",article.getImage());
                    getActivity().startActivity(intent);
                }else if ("2".equals(article.getType())){
                    // 网址
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // For type "2" the article id holds the address itself; it is parsed into a
                    // URI and handed to whichever app handles ACTION_VIEW.
                    Uri content_url = Uri.parse(article.getId());
                    intent.setData(content_url);
                    getActivity().startActivity(intent);
                }else if ("3".equals(article.getType())){
                    //研究院
                    Intent intent = new Intent(getActivity(), InstituteDetailActivity.class);
                    intent.putExtra("id", article.getId());
                    intent.putExtra("image", article.getImage());
                    getActivity().startActivity(intent);
                }
                // A show-type-3 article whose getType is none of "1", "2" or "3" does nothing when
                // tapped.
                return;
            }


            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.putExtra("id", article.getId());
            intent.putExtra("title", article.getTitle());
            intent.putExtra("image", article.getImage());
            getActivity().startActivity(intent);
        });
        return convertView;

    }



    @Override
    public long getViewItemId(int index) {
        // Every row reports the same id, 0.
        return 0;
    }

}
