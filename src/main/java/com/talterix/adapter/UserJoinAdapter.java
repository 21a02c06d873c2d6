/*
 * Binds UserJoin entries to item_user_join rows, branching on whether the flag marks an article.
 * Articles show their title and, when one is present, a picture loaded through Glide. Every other
 * entry is shown as a question with its content text and the image hidden.
 */
package com.talterix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talterix.R;
import com.talterix.bean.UserJoin;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Participation rows: an article (flag "article", title and picture) or a question (its text).
 */
public class UserJoinAdapter extends CommonRecyclerAdapter<UserJoin> {

    public UserJoinAdapter(Context context, List<UserJoin> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, UserJoin join) {
        // Only the exact flag "article" counts, so null or any other flag goes to the question
        // branch.
        boolean article = "article".equals(join.getFlag());
        holder.setText(R.id.flag, article ? "文章" : "问答");
        // After concatenation, a null title or question content shows as the text "null".
        holder.setText(R.id.title, (article ? join.getTitle() : join.getQuestion_content()) + "");
        ImageView img = holder.getView(R.id.img);
        // Visibility is set in both branches, so a reused row does not keep an image from an
        // earlier article row.
        if (article && !TextUtils.isEmpty(join.getArticle_pic())) {
            img.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(join.getArticle_pic())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate().into(img);
        } else {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_user_join;
    }
}
