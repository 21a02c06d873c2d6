/*
 * Binds Question records into item_question rows. The title is prefixed with the bracketed
 * category when there is one, and the user-name line opens that user's profile.
 */
package com.talterix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Question;
import com.talterix.ui.main.UserInfoActivity;

import java.util.List;

public class QuestionAdapter extends CommonRecyclerAdapter<Question> {

    public QuestionAdapter(Context context, List<Question> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, Question question) {
        // With category A and title T the row reads [A] T; with no category it reads just T.
        if (TextUtils.isEmpty(question.getCategory_name())){
            holder.setText(R.id.title, question.getTitle()+"");
        }else{
            holder.setText(R.id.title, "["+question.getCategory_name()+"] " +question.getTitle());
        }

        TextView userNameView = holder.getView(R.id.user_name);
        userNameView.setText(question.getUser_name() + "   " +question.getTime());
        // Set on each bind, so the listener captures this row's question and passes its user_id as
        // the uid extra to UserInfoActivity.
        userNameView.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), UserInfoActivity.class);
            intent.putExtra("uid",question.getUser_id());
            getActivity().startActivity(intent);
        });
        holder.setText(R.id.count, question.getViews()+"");
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_question;
    }
}
