/*
 * Shows topics with title, discussion and follower counts, description and image, plus a follow
 * button. The button's label and background reflect the topic's follow flag. Tapping it needs a
 * logged-in user; otherwise it shows a login prompt and opens the login screen. For a logged-in
 * user, focus calls the API on the io scheduler and handles the result on the main thread, then
 * redraws the list.
 */
package com.talterix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talterix.R;
import com.talterix.bean.Topic;
import com.talterix.service.ApiFactory;
import com.talterix.ui.main.LoginActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicAdapter extends CommonRecyclerAdapter<Topic> {
    public TopicAdapter(Context context, List<Topic> objects, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, objects, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_topic;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int position, Topic topic) {

        holder.setText(R.id.name, topic.getTitle());
        // The counts line reads as "Discussions: N    Followers: M" in Chinese.
        holder.setText(R.id.count, "讨论：" + topic.getDiscuss_count() + "个    关注：" + topic.getFocus_count());
        holder.setText(R.id.des, "" + topic.getTopic_description());

        TextView focus = holder.getView(R.id.focus);
        // Made visible here because SearchAdapter hides this button when it reuses item_topic.
        focus.setVisibility(View.VISIBLE);
        // A follow value of 1 means followed and shows a gray "Unfollow" button; any other value
        // shows a blue "Follow" button.
        if (topic.getFollow() == 1) {
            focus.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gray_bg));
            focus.setText("取消关注");
        } else {
            focus.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.blue_bg));
            focus.setText("关注");
        }
        focus.setOnClickListener(v -> {
            if (MyPreferences.getInstance().isLogin()) {
                focus(topic);
            } else {
                ToastUtils.showShort("请登录");
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(topic.getTopic_pic())) {
            Glide.with(getActivity())
                    .load(topic.getTopic_pic())
                    .placeholder(R.drawable.icon_default_img)
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.img));
        }

    }

    /**
     * 关注话题
     */
    public void focus(Topic topic) {
        // The same request is sent whether following or unfollowing. The local flag is toggled
        // only when the response state is 1, so on failure the button keeps its label. The
        // server's message is shown either way, and errors are passed to DealError.
        ApiFactory.getApi().focusTopic(topic.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    if (data.getState() == 1) {
                        if (topic.getFollow() == 1) {
                            topic.setFollow(0);
                        } else {
                            topic.setFollow(1);
                        }
                    }
                    // Rebinds every row, so the button re-reads the possibly toggled flag.
                    notifyDataSetChanged();
                }, e -> DealError.deal(e));
    }


}
