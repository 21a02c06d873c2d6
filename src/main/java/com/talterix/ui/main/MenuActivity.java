/*
 * A full-screen menu that links to the app's list screens and has three collapsible sections,
 * browse, yanjiuyuan and service, with at most one open at a time. The three open flags are read
 * from MyPreferences in onCreate, drawn by init, flipped by the section buttons and written back
 * in onDestroy, so the next menu opens with the same section. The title bar's right button leads
 * to settings when logged in and to login otherwise. The header shows the stored user's name and
 * avatar.
 */
package com.talterix.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseActivity;
import com.talterix.bean.User;
import com.talterix.ui.financing.FinancingActivity;
import com.talterix.ui.list.AblumActivity;
import com.talterix.ui.list.BBSActivity;
import com.talterix.ui.list.BaoLiaoActivity;
import com.talterix.ui.list.CompanyActivity;
import com.talterix.ui.list.CooperateActivity;
import com.talterix.ui.list.CouponActivity;
import com.talterix.ui.list.InstituteActivity;
import com.talterix.ui.list.JobActivity;
import com.talterix.ui.list.NewsActivity;
import com.talterix.ui.list.ProductActivity;
import com.talterix.ui.list.QuestionActivity;
import com.talterix.ui.list.StoreActivity;
import com.talterix.ui.list.TopicActivity;
import com.talterix.ui.list.ZiBenActivity;
import com.talterix.ui.user.SettingActivity;
import com.talterix.utils.GsonUtils;
import com.talterix.utils.LogUtils;
import com.talterix.utils.MyPreferences;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

public class MenuActivity extends BaseActivity {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.zhuanji)
    TextView zhuanji;
    @BindView(R.id.cooperation)
    TextView cooperation;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.browse)
    RadioButton browse;
    @BindView(R.id.yanjiuyuan)
    RadioButton yanjiuyuan;
    @BindView(R.id.service)
    RadioButton service;
    @BindView(R.id.browse_menu)
    LinearLayout browseMenu;
    @BindView(R.id.yanjiuyuan_menu)
    LinearLayout yanjiuyuanMenu;
    @BindView(R.id.service_menu)
    LinearLayout serviceMenu;
    @BindView(R.id.user_photo)
    CircleImageView userPhoto;

    /**
     * Which section is expanded; these defaults match the ones passed to getBoolean in onCreate,
     * so a first launch opens browse.
     */
    boolean browseSelected = true;
    boolean yanjiuyuanSelected = false;
    boolean serviceSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_menu);
        ButterKnife.bind(this);

        browseSelected = MyPreferences.getInstance().getBoolean("browseSelected",true);
        yanjiuyuanSelected = MyPreferences.getInstance().getBoolean("yanjiuyuanSelected",false);
        serviceSelected = MyPreferences.getInstance().getBoolean("serviceSelected",false);


        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyPreferences.getInstance().putBoolean("browseSelected",browseSelected);
        MyPreferences.getInstance().putBoolean("yanjiuyuanSelected",yanjiuyuanSelected);
        MyPreferences.getInstance().putBoolean("serviceSelected",serviceSelected);
    }

    @Override
    public String getActivityName() {
        return "菜单页面";
    }

    /**
     * Makes each section's panel visibility and radio check match its flag. Every toggle handler
     * calls this after changing the flags, because nothing else redraws the sections.
     */
    public void init(){
        if (browseSelected){
            browseMenu.setVisibility(View.VISIBLE);
        }else{
            browseMenu.setVisibility(View.GONE);
        }
        browse.setChecked(browseSelected);
        if (yanjiuyuanSelected){
            yanjiuyuanMenu.setVisibility(View.VISIBLE);
        }else{
            yanjiuyuanMenu.setVisibility(View.GONE);
        }
        yanjiuyuan.setChecked(yanjiuyuanSelected);
        if (serviceSelected){
            serviceMenu.setVisibility(View.VISIBLE);
        }else{
            serviceMenu.setVisibility(View.GONE);
        }
        service.setChecked(serviceSelected);
    }

    private void initView() {
        titleBar.setReturn(this);
        titleBar.setRightListener(v->{
            if (MyPreferences.getInstance().isLogin()){
                startActivity(new Intent(this,SettingActivity.class));
            }else{
                startActivity(new Intent(this,LoginActivity.class));
            }
        });
        if (MyPreferences.getInstance().isLogin()){
            // The logged-in user is stored as JSON and parsed with Gson; a null result leaves the
            // name and photo untouched.
            User user = GsonUtils.getInstance().fromJson(MyPreferences.getInstance().getLoginUser(),new TypeToken<User>(){}.getType());
            if (user!=null){
                userName.setText(user.getUser_name());
                // The avatar is loaded only when a path is present; otherwise userPhoto is left as
                // it is.
                if (!TextUtils.isEmpty(user.getAvatar_file())){
                    LogUtils.d(user.getAvatar_file());
                    Glide.with(this).load(user.getAvatar_file()).fitCenter().crossFade().into(userPhoto);
                }
            }
        }else
            userName.setText("请登录");
        init();
        // Each section button closes the other two and flips its own flag. For example, with
        // browse open, tapping service gives browse false and service true, and tapping service
        // again closes all three. init then resets the check marks, so a radio button can appear
        // unchecked after a second tap.
        browse.setOnClickListener(v->{
            yanjiuyuanSelected=false;
            serviceSelected=false;
            browseSelected = !browseSelected;
            init();
            });
        yanjiuyuan.setOnClickListener(v->{
            browseSelected=false;
            serviceSelected=false;
            yanjiuyuanSelected = !yanjiuyuanSelected;
            init();
        });
        // Cooperation and position open their list screens and close the menu.
        cooperation.setOnClickListener(v->{
            startActivity(new Intent(this,CooperateActivity.class));
            finish();
        });
        position.setOnClickListener(v->{
            startActivity(new Intent(this,JobActivity.class));
            finish();
        });
        service.setOnClickListener(v->{
            yanjiuyuanSelected=false;
            browseSelected=false;
            serviceSelected = !serviceSelected;
            init();
        });
    }



    /**
     * Closes the menu without opening anything.
     */
    public void onClick() {
        finish();
    }


    /**
     * Opens the screen matching the tapped view's id, or a web page for dongnanya, and then always
     * finishes so the menu does not stay on the back stack; an unlisted id just closes the menu.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.news:
                startActivity(new Intent(this,NewsActivity.class));
                break;
            case R.id.topic:
                startActivity(new Intent(this, TopicActivity.class));
                break;
            case R.id.bbs:
                startActivity(new Intent(this, BBSActivity.class));
                break;
            case R.id.dongnanya:
                Intent intent = new Intent();
                // ACTION_VIEW with a web address lets the system choose an app to open it.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.summit.example/sea-cn"));
                startActivity(intent);
                break;
            case R.id.qiye:
                startActivity(new Intent(this,InstituteActivity.class));
                break;
            case R.id.zhuanji:
                startActivity(new Intent(this,AblumActivity.class));
                break;
            case R.id.order:
                startActivity(new Intent(this,StoreActivity.class));
                break;
            case R.id.ziben:
                startActivity(new Intent(this,ZiBenActivity.class));
                break;
            case R.id.rongzi:
                startActivity(new Intent(this,FinancingActivity.class));
                break;
            case R.id.baoliao:
                startActivity(new Intent(this,BaoLiaoActivity.class));
                break;
            case R.id.coupon:
                startActivity(new Intent(this,CouponActivity.class));
                break;
            case R.id.product:
                startActivity(new Intent(this,ProductActivity.class));
                break;
            case R.id.company:
                startActivity(new Intent(this, CompanyActivity.class));
                break;
            case R.id.question:
                startActivity(new Intent(this, QuestionActivity.class));
                break;
        }
        finish();
    }

}
