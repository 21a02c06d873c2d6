/*
 * Shows news-flash Articles in item_new_flash rows and renders the content from HTML. No row click
 * listener is passed to the base adapter.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.Html;

import com.talterix.R;
import com.talterix.bean.Article;
import com.talterix.utils.BusUtils;

import java.util.List;

public class NewFlashAdapter extends CommonRecyclerAdapter<Article> {

    public NewFlashAdapter(Context context, List<Article> list) {
        super(context, list, null);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Article article) {
        holder.setText(R.id.time, article.getAdd_time());
        holder.setText(R.id.title, article.getTitle());
        holder.setText(R.id.content, Html.fromHtml(article.getContent()));
        // A new listener is set on every bind and posts this row's article under share_new_flash.
        // Whatever subscribes to that key handles sharing of the article the holder shows now.
        holder.getView(R.id.share).setOnClickListener(view -> {
            BusUtils.getInstance().post("share_new_flash",article);
        });

    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_new_flash;
    }
}
