/*
 * Lists People in item_people rows in one of two modes, picked by the category string given at
 * construction. With category "188", a row shows the company, the introduction and a consult
 * button that opens messaging. Otherwise it shows points, experience, contribution and the
 * signature, plus a follow toggle that is hidden on the logged-in user's own row. Logged-out users
 * are sent to LoginActivity, and avatar and badge icons load through Glide.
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
import com.talterix.bean.People;
import com.talterix.bean.User;
import com.talterix.service.ApiFactory;
import com.talterix.ui.main.LoginActivity;
import com.talterix.ui.user.MessageUserActivity;
import com.talterix.utils.DealError;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PeopleAdapter extends CommonRecyclerAdapter<People> {
    /**
     * Stays null when the three-argument constructor is used, which selects the follow mode in
     * setContent.
     */
    private String category;

    public PeopleAdapter(Context context, List<People> list, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
    }

    public PeopleAdapter(Context context, List<People> list, String category, BaseRecyclerHolder.OnViewClickListener listener) {
        super(context, list, listener);
        this.category = category;
    }

    @Override
    protected void setContent(BaseRecyclerHolder holder, int id, People people) {
        holder.setText(R.id.name, people.getUser_name());
        TextView countView = holder.getView(R.id.count);
        TextView focusView = holder.getView(R.id.focus);
        // Calling equals on the literal means a null category just fails the test and takes the
        // else branch.
        if ("188".equals(category)){
            if (TextUtils.isEmpty(people.getCompany_name())){
                countView.setVisibility(View.GONE);
            }else{
                countView.setVisibility(View.VISIBLE);
                countView.setText(people.getCompany_name());
            }
            holder.setText(R.id.des, people.getIntroduction()+"");
            focusView.setVisibility(View.VISIBLE);
            focusView.setText("免费咨询");
            // Login is checked when the button is clicked, not at bind time, so a user who logs in
            // later reaches the messaging screen without a rebind.
            focusView.setOnClickListener(view -> {
                if (MyPreferences.getInstance().isLogin()){
                    Intent intent = new Intent(getActivity(), MessageUserActivity.class);
                    intent.putExtra("id",people.getId());
                    getActivity().startActivity(intent);
                }else{
                    ToastUtils.showShort("请登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }else{
            countView.setText( "积分：" + people.getPoints() + "   经验："+ people.getExperience() + "    贡献：" +people.getContribution());
            holder.setText(R.id.des, people.getSignature()+"");
           // Set back to visible first, because a holder reused from the user's own row may have
           // hidden it.
           focusView.setVisibility(View.VISIBLE);
            if (MyPreferences.getInstance().isLogin()){
                // The stored login user is parsed from JSON on each bind so its uid can be
                // compared with this person's id.
                User user = GsonUtils.getInstance().
                        fromJson(MyPreferences.getInstance().getLoginUser(),
                                new TypeToken<User>() {
                                }.getType());
                if (user.getUid().equals(people.getId())){//自己
                    focusView.setVisibility(View.GONE);
                }
            }
            // A follow value of 1 gives the gray background and the unfollow text; any other value
            // gives the blue background and the follow text. Both branches set background and
            // text, so a reused holder keeps neither from its last person.
            if (people.getFollow()==1){//已关注
                focusView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.gray_bg));
                focusView.setText("取消关注");
            }else{
                focusView.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.blue_bg));
                focusView.setText("关注");
            }
            focusView.setOnClickListener(view -> {
                if (MyPreferences.getInstance().isLogin()){
                    foucs(people);
                }else{
                    ToastUtils.showShort("请登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }

        if (!TextUtils.isEmpty(people.getLogo())){
            Glide.with(getActivity()).load(people.getLogo()).
                    placeholder(R.drawable.icon_default_img).dontAnimate().into((ImageView) holder.getView(R.id.img));

        } else {
            Glide.clear((ImageView) holder.getView(R.id.img));
            ((ImageView) holder.getView(R.id.img)).setImageDrawable(null);
        }
        ImageView img1 = holder.getView(R.id.img1);
        ImageView img2 = holder.getView(R.id.img2);
        // There are two badge slots. A verified person shows the verify icon in img1 and the vip
        // icon in img2. An unverified person with a vip value shows vip in img1: with verify empty
        // and vip set, img1 shows vip and img2 is hidden.
        if (!TextUtils.isEmpty(people.getVerify())){//已认证：先显示认证图标，再显示会员图标
            img1.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(people.getVerify()).dontAnimate().into(img1);
            if(!TextUtils.isEmpty(people.getVip())){
                img2.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(people.getVip()).dontAnimate().into(img2);
            }else{
                img2.setVisibility(View.GONE);
            }
        }else{//未认证：只可能显示会员图标
            img2.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(people.getVip())){
                img1.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(people.getVip()).dontAnimate().into(img1);
            }else{
                img1.setVisibility(View.GONE);
            }
        }
    }

    public void foucs(People people){
        // Uses id as the target, or uid when id is empty. The request runs on the io scheduler and
        // its result is handled on the main thread.
        ApiFactory.getApi().focusUser(TextUtils.isEmpty(people.getId())?people.getUid():people.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    ToastUtils.showShort(data.getMsg());
                    // Only state 1 flips the local follow flag; the message toast is shown for any
                    // state.
                    if (data.getState()==1){
                        if (people.getFollow()==1){
                            people.setFollow(0);
                        }else{
                            people.setFollow(1);
                        }

                    }
                    // Redraws the whole list for any state, which re-runs setContent so the button
                    // text and background follow the flag.
                    notifyDataSetChanged();
                }, throwable -> {
                    DealError.deal(throwable);
                });
    }

    @Override
    protected int getLayoutId(int id) {
        return R.layout.item_people;
    }
}
