/*
 * Binds Question items to item_question rows through the two CommonRecyclerAdapter overrides. Each
 * row's title gets a label chosen by the item's type, the byline joins author and time, and the
 * count shows the view number.
 */
package com.talterix.adapter;

import android.content.Context;

import com.talterix.R;
import com.talterix.bean.Question;

import java.util.List;

/**
 * Rows of a topic's content: questions (type "question") and articles, marked "[问答]" or "[文章]".
 */
public class TopicArticleAdapter extends CommonRecyclerAdapter<Question> {

    public TopicArticleAdapter(Context context, List<Question> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Question question) {
        // Only the exact type "question" gets the question label, and any other value, null
        // included, gets the article label. equals is called on the literal, so a null type does
        // not throw.
        String label = "question".equals(question.getType()) ? "[问答] " : "[文章] ";
        holder.setText(R.id.title, label + question.getTitle());
        // Three spaces separate name and time, so name "a" and time "b" show as "a   b".
        holder.setText(R.id.user_name, question.getUser_name() + "   " + question.getTime());
        holder.setText(R.id.count, question.getViews() + "");
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_question;
    }
}
