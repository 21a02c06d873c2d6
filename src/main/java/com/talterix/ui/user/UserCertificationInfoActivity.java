/*
 * Shows a form for submitting a personal certification (type 0) or a company certification (any
 * other type), and shows the state of an earlier submission. newInstance packs type, status and an
 * optional Certification into the arguments. onCreateView inflates the layout once, binds the
 * views, reads those arguments and calls initView, which sets up fields, photo pickers, save
 * validation and status-based prefilling or locking. Saving posts a multipart request through
 * ApiFactory on the io scheduler and handles the reply on the main thread. The personal flow also
 * needs an SMS code from sendCode, which on success starts the timeCount countdown. Request
 * subscriptions share one CompositeSubscription, which onDestroy unsubscribes together with the
 * countdown in ms.
 */
package com.talterix.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talterix.R;
import com.talterix.base.BaseFragment;
import com.talterix.bean.Certification;
import com.talterix.service.ApiFactory;
import com.talterix.utils.DealError;
import com.talterix.utils.SystemUnit;
import com.talterix.utils.ToastUtils;
import com.talterix.utils.ToolUtils;
import com.talterix.view.TakePhotoPop;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Relies on mContentView, isInit, isVisible, isFirstLoad and the loading-dialog methods inherited
 * from BaseFragment.
 */
public class UserCertificationInfoActivity extends BaseFragment {
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.company_code)
    EditText companyCode;
    @BindView(R.id.user_code)
    EditText userCode;
    @BindView(R.id.user_mobile)
    EditText userMobile;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.code_box)
    RelativeLayout codeBox;
    @BindView(R.id.tip)
    EditText tip;
    @BindView(R.id.company_img)
    ImageView companyImg;
    @BindView(R.id.company_img_box)
    LinearLayout companyImgBox;
    @BindView(R.id.user_img)
    ImageView userImg;

    /**
     * May be null; when present it is used only if its type matches the screen type (see the end
     * of initView).
     */
    private Certification certification;
    /**
     * 0 selects the personal layout; every other value selects the company layout.
     */
    private int type;
    /**
     * Status codes: -1 failed, 0 under review, 1 passed, -2 not certified; any value other than
     * -1, -2 and 0 is shown as passed.
     */
    private int status;
    /**
     * Stays null until the photo popup returns an image for userImg; save validation requires it
     * for both types.
     */
    File userImageFile;
    /**
     * Set only when the popup returns while pickType is 1; the company save requires it.
     */
    File companyFile;

    private TakePhotoPop mTakePhotoPop;
    /**
     * Routes a returned photo: 0 goes to userImg and userImageFile, 1 goes to companyImg and
     * companyFile. The shared popup callback reads it only when the photo comes back, so each
     * click handler sets it just before showing the popup.
     */
    int pickType = 0;
    /**
     * type and status are unboxed by putInt, so passing a null Integer throws
     * NullPointerException; certification may be null.
     */
    public static UserCertificationInfoActivity newInstance(Integer type, Integer status, Certification certification) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        args.putSerializable("certification", certification);
        UserCertificationInfoActivity fragment = new UserCertificationInfoActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mContentView and reused on later calls, so arguments are
        // read and initView runs only on the first call.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.activity_user_certification_info, container, false);
            ButterKnife.bind(UserCertificationInfoActivity.this, mContentView);
            type = getArguments().getInt("type");
            status = getArguments().getInt("status");
            certification = (Certification) getArguments().getSerializable("certification");
            initView();
            isInit = true;
            // This block only clears isFirstLoad; nothing is loaded here, and getData is empty.
            if (isInit && isVisible) {
                if (isFirstLoad) {
                    isFirstLoad=false;
                }
            }
        }
        // Binding again on every call points the fields at the reused view.
        ButterKnife.bind(UserCertificationInfoActivity.this, mContentView);
        return mContentView;
    }


    @Override
    public String getActivityName() {
        return "认证详情页面";
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ms stays null until a code request succeeds and timeCount runs.
        if (ms != null) ms.unsubscribe();
        subscriptions.unsubscribe();
    }

    /**
     * Order matters: type-based visibility and listeners are set first, then the status branch at
     * the end may hide fields, disable them or clear listeners set earlier.
     */
    private void initView() {
        if (type == 0) {
            userName.setHint("真实姓名");
            codeBox.setVisibility(View.VISIBLE);
            userMobile.setVisibility(View.VISIBLE);
            companyCode.setVisibility(View.GONE);
            companyImgBox.setVisibility(View.GONE);
            // Kept in a field so that timeCount can reattach it when the countdown ends, after it
            // was detached while counting.
            getCodeListener = view -> {
                if (TextUtils.isEmpty(userMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }
                if (!ToolUtils.isMobileNO(userMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }
                sendCode(userMobile.getText().toString().trim());
            };
            getCode.setOnClickListener(getCodeListener);
        } else {
            userName.setHint("请输入企业名称");
            codeBox.setVisibility(View.GONE);
            userMobile.setVisibility(View.GONE);
            companyCode.setVisibility(View.VISIBLE);
            companyImgBox.setVisibility(View.VISIBLE);
        }

        // Only type 1 makes companyImg open the photo popup.
        if (type == 1) {
            companyImg.setOnClickListener(view -> {
                if (mTakePhotoPop == null) {
                    // The popup is created lazily by whichever image is tapped first. Both
                    // handlers install the same callback, so one popup serves both images.
                    mTakePhotoPop = new TakePhotoPop(getActivity(), this, 0, 0);
                    mTakePhotoPop.setOnBitmapReturn((bitmap, file) -> {
                        if (pickType == 0) {
                            userImageFile = file;
                            userImg.setImageBitmap(bitmap);
                            userImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else {
                            companyFile = file;
                            companyImg.setImageBitmap(bitmap);
                            companyImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });
                }
                // Must be set before showing so the returned photo lands in companyImg and
                // companyFile.
                pickType = 1;
                // Anchored to the bottom of the root view and lifted by the navigation bar height.
                mTakePhotoPop.showAtLocation(mRootView, Gravity.BOTTOM, 0, SystemUnit.getNavigationBarHeight(getActivity()));
            });
        }


        // Attached for both types; the status branch below removes it when the submission is under
        // review or passed.
        userImg.setOnClickListener(view -> {
            if (mTakePhotoPop == null) {
                mTakePhotoPop = new TakePhotoPop(getActivity(), this, 0, 0);
                mTakePhotoPop.setOnBitmapReturn((bitmap, file) -> {
                    if (pickType == 0) {
                        userImageFile = file;
                        userImg.setImageBitmap(bitmap);
                        userImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        companyFile = file;
                        companyImg.setImageBitmap(bitmap);
                        companyImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                });
            }
            // Resets routing to the card photo even if the company image was picked last.
            pickType = 0;
            mTakePhotoPop.showAtLocation(mRootView, Gravity.BOTTOM, 0, SystemUnit.getNavigationBarHeight(getActivity()));
        });

        // Checks run in order and the first failure shows a toast and returns. Personal needs
        // name, valid mobile, code, explanation and card photo. Company needs name, organization
        // code, explanation, card photo and company scan.
        save.setOnClickListener(view -> {
            if (type == 0) {
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(userMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }

                // The mobile is checked for emptiness first, then for format with
                // ToolUtils.isMobileNO.
                if (!ToolUtils.isMobileNO(userMobile.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的手机号");
                    return;
                }

                if (TextUtils.isEmpty(userCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确的验证码");
                    return;
                }

                if (TextUtils.isEmpty(tip.getText().toString().trim())) {
                    ToastUtils.showShort("请填写认证说明");
                    return;
                }

                if (userImageFile == null) {
                    ToastUtils.showShort("请上传名片信息");
                    return;
                }
                savePersonal();
            } else {
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写企业名称");
                    return;
                }

                if (TextUtils.isEmpty(companyCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写企业组机构代码");
                    return;
                }

                if (TextUtils.isEmpty(tip.getText().toString().trim())) {
                    ToastUtils.showShort("请填写认证说明");
                    return;
                }

                if (userImageFile == null) {
                    ToastUtils.showShort("请上传名片信息");
                    return;
                }
                if (companyFile == null) {
                    ToastUtils.showShort("请上传组织机构扫描件");
                    return;
                }
                saveCompany();
            }

        });

        // Prefilling only happens when the certification's type matches the screen. For the
        // company screen any type other than "personal" matches, including a null type, because
        // "personal".equals(null) is false.
        if (type == 0) {
            //个人
            if (certification != null && "personal".equals(certification.getType())) {
                // Failed: name, reason and attachment are prefilled and the fields stay editable,
                // so the user can correct them and submit again.
                if (status == -1) {
                    // -1-认证失败，0-资料审核中，1-认证成功，-2未认证
                    state.setText("当前状态:认证失败");
                    userName.setText(certification.getName());
                    tip.setText(certification.getReason());
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        // The placeholder shows until the remote attachment loads; dontAnimate
                        // drops the fade so the image replaces it at once.
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                } else if (status == -2) {
                    // -1-认证失败，0-资料审核中，1-认证成功，-2未认证
                    state.setText("当前状态:未认证");
                } else if (status == 0) {
                    // Under review: the code row is hidden, inputs are disabled, save is disabled
                    // with new text, and the photo listener is removed so nothing can be changed.
                    state.setText("当前状态:资料审核中");
                    userName.setText(certification.getName());
                    codeBox.setVisibility(View.GONE);
                    userMobile.setVisibility(View.GONE);
                    userName.setEnabled(false);
                    tip.setEnabled(false);
                    save.setText("审核中");
                    save.setEnabled(false);
                    tip.setText(certification.getReason());
                    userImg.setOnClickListener(null);
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                } else {
                    // Any other status (for example 1) counts as passed; save is hidden entirely
                    // rather than only disabled.
                    state.setText("当前状态:认证通过");
                    userName.setText(certification.getName());
                    codeBox.setVisibility(View.GONE);
                    userMobile.setVisibility(View.GONE);
                    userName.setEnabled(false);
                    save.setEnabled(false);
                    save.setVisibility(View.GONE);
                    tip.setText(certification.getReason());
                    tip.setEnabled(false);
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                    // Removed after loading so that tapping the shown attachment cannot open the
                    // popup.
                    userImg.setOnClickListener(null);

                }
            }
        } else {
            //公司
            if (certification != null && !"personal".equals(certification.getType())) {
                // Same status handling as the personal branch, plus the company code and a second
                // attachment loaded into companyImg.
                if (status == -1) {
                    // -1-认证失败，0-资料审核中，1-认证成功，-2未认证
                    state.setText("当前状态:认证失败");
                    userName.setText(certification.getName());
                    tip.setText(certification.getReason());
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                    if (!TextUtils.isEmpty(certification.getAttach2())) {
                        Glide.with(getActivity()).load(certification.getAttach2()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(companyImg);
                    }
                } else if (status == -2) {
                    // -1-认证失败，0-资料审核中，1-认证成功，-2未认证
                    state.setText("当前状态:未认证");
                } else if (status == 0) {
                    // Under review: fields are filled and disabled, and both image listeners are
                    // removed.
                    state.setText("当前状态:资料审核中");
                    userName.setText(certification.getName());
                    companyCode.setText(certification.getCode());
                    save.setText("审核中");
                    save.setEnabled(false);
                    companyCode.setEnabled(false);
                    tip.setText(certification.getReason());
                    tip.setEnabled(false);
                    userName.setEnabled(false);
                    userImg.setOnClickListener(null);
                    companyImg.setOnClickListener(null);
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                    if (!TextUtils.isEmpty(certification.getAttach2())) {
                        Glide.with(getActivity()).load(certification.getAttach2()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(companyImg);
                    }
                } else {
                    // Passed: the personal-only rows are hidden again; this has no effect on
                    // layout because the type branch already hid them for company.
                    state.setText("当前状态:认证通过");
                    userName.setText(certification.getName());
                    codeBox.setVisibility(View.GONE);
                    userMobile.setVisibility(View.GONE);
                    userName.setEnabled(false);
                    tip.setEnabled(false);
                    save.setVisibility(View.GONE);
                    companyCode.setText(certification.getCode());
                    companyCode.setEnabled(false);
                    save.setVisibility(View.GONE);
                    tip.setText(certification.getReason());
                    if (!TextUtils.isEmpty(certification.getAttach())) {
                        Glide.with(getActivity()).load(certification.getAttach()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(userImg);
                    }
                    if (!TextUtils.isEmpty(certification.getAttach2())) {
                        Glide.with(getActivity()).load(certification.getAttach2()).placeholder(R.drawable.icon_default_img)
                                .dontAnimate()
                                .into(companyImg);
                    }
                    userImg.setOnClickListener(null);
                    companyImg.setOnClickListener(null);
                }
            }
        }


    }

    //保存
    private void saveCompany() {
        // userImageFile and companyFile are non-null here because the save handler checks both
        // before calling.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The "" + prefix makes the value a String before it is sent.
        builder.addFormDataPart("name", "" + userName.getText().toString());
        builder.addFormDataPart("id_code", "" + companyCode.getText().toString());
        builder.addFormDataPart("reason", "" + tip.getText().toString());
        // ...上传文件
        RequestBody attachBody = RequestBody.create(MediaType.parse("multipart/form-data"), userImageFile);
        // The part's file name is the local file's name, so the upload keeps the name the popup
        // gave it.
        builder.addFormDataPart("attach", userImageFile.getName(), attachBody);
        RequestBody attach2Body = RequestBody.create(MediaType.parse("multipart/form-data"), companyFile);
        builder.addFormDataPart("attach2", companyFile.getName(), attach2Body);
        // ... 上传文件结束
        builder.setType(MultipartBody.FORM);
        // The request runs on the io scheduler and the reply is handled on the main thread. Errors
        // go to DealError and hide the dialog, and completion also hides it.
        subscriptions.add(ApiFactory.getApi().compamyCertification(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            //state-1:成功
                            ToastUtils.showShort(data.getMsg());
                            // State 1 means success and finishes the host activity; any other
                            // state only shows the server message and keeps the form open.
                            if (data.getState() == 1) {
                                getActivity().finish();
                            }
                        },
                        e -> {
                            DealError.deal(e);
                            hideLoddingDialog();
                        },
                        () -> hideLoddingDialog()));
    }

    /**
     * Sends each text field as its own RequestBody argument with the card photo as a Part, instead
     * of one built MultipartBody.
     */
    private void savePersonal() {
        //个人认证上传
        RequestBody attachBody = RequestBody.create(MediaType.parse("multipart/form-data"), userImageFile);
        // userImageFile is non-null here because the save handler checks it first.
        MultipartBody.Part attach = MultipartBody.Part.createFormData("attach", userImageFile.getName(), attachBody);
        RequestBody rname = RequestBody.create(MediaType.parse("multipart/form-data"), "" + userName.getText().toString());
        RequestBody rmobile = RequestBody.create(MediaType.parse("multipart/form-data"), "" + userMobile.getText().toString());
        RequestBody rcode = RequestBody.create(MediaType.parse("multipart/form-data"), "" + userCode.getText().toString());
        RequestBody rreason = RequestBody.create(MediaType.parse("multipart/form-data"), "" + tip.getText().toString());
        // Shown before subscribing; the error and completion callbacks both hide it.
        showLoddingDialog("上传中...");
        subscriptions.add(ApiFactory.getApi().personalCertification(rname,rmobile,rcode,rreason,attach)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            //state-1:成功
                            ToastUtils.showShort(data.getMsg());
                            if (data.getState() == 1) {
                                getActivity().finish();
                            }
                        },
                        e -> {
                            DealError.deal(e);
                            hideLoddingDialog();
                        },
                        () -> hideLoddingDialog()));
    }

    /**
     * Appended to the inner hash before the second MD5 in sendCode.
     */
    private String KEY = "YOUR_SIGN_KEY";

    private View.OnClickListener getCodeListener;

    /**
     * Requests an SMS code for the personal certification; it is called only after getCodeListener
     * has checked the mobile.
     */
    private void sendCode(String mobile) {
        // Milliseconds since the epoch; the same value is signed and sent.
        long ts = new Date().getTime();

        // request signature: MD5(MD5(upper(ts + mobile + type)) + KEY), upper-cased
        String signSource = ts + mobile + "personal";
        // For ts 123 and mobile 13800000000 the hashed text is "12313800000000PERSONAL":
        // upper-casing changes only the letters of the type. The outer hash of that result plus
        // KEY is upper-cased again.
        String sign = ToolUtils.MD5(signSource.toUpperCase());
        sign = ToolUtils.MD5(sign + KEY).toUpperCase();
        showLoddingDialog("发送中...");
        // ts, mobile and the "personal" type sent here are exactly the values that went into the
        // signature.
        subscriptions.add(ApiFactory.getApi().sendCertificationCode("" + ts, mobile, "personal", sign).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            //state-1:成功
                            ToastUtils.showShort(data.getMsg());
                            // Only a successful send starts the countdown; on failure the button
                            // keeps its listener and can be tapped again.
                            if (data.getState() == 1) {
                                //开启倒计时重发
                                timeCount();
                            }
                        },
                        e -> {
                            DealError.deal(e);
                            hideLoddingDialog();
                        },
                        () -> hideLoddingDialog()));
    }


    /**
     * Forwards activity results to mTakePhotoPop, which was constructed with this fragment;
     * nothing is forwarded if the popup was never opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTakePhotoPop != null)
            mTakePhotoPop.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * interval emits 0, 1, 2 … one second apart starting at once, and take(61) keeps 0..60. The
     * map turns these into 60 down to 0, so the button shows 60 through 0 seconds and then
     * completes about 60 seconds after starting.
     */
    private void timeCount() {
        ms = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // For example, tick 0 shows 60 and tick 60 shows 0.
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription is made, which happens in sendCode's result
                        // callback on the main thread. Removing the listener stops a second send
                        // while counting.
                        getCode.setEnabled(false);
                        getCode.setOnClickListener(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // After the last tick this restores the label, the grey colour and the
                        // saved click listener.
                        getCode.setText("获取验证码");
                        getCode.setTextColor(getResources().getColor(R.color.text_gray));
                        getCode.setOnClickListener(getCodeListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the button keeps its countdown text and has no listener.
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // setEnabled(true) re-enables the view, but taps do nothing until
                        // onCompleted reattaches the listener.
                        getCode.setText("剩余" + aLong + "秒");
                        getCode.setEnabled(true);
                    }
                });
    }

    //计时器
    private Subscription ms;
    //上传与验证码请求
    private CompositeSubscription subscriptions = new CompositeSubscription();
}
