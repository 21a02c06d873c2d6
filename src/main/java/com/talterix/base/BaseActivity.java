/*
 * Base for plain screens that reports page start and end to Umeng analytics on resume and pause.
 * It also manages at most one loading dialog at a time.
 */
package com.talterix.base;

import android.support.v7.app.AppCompatActivity;

import com.talterix.view.LoddingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有普通页面的基类: 统计页面名称, 提供加载对话框。
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LoddingDialog mLoddingDialog;

    /**
     * 页面名称, 用于统计。
     */
    protected abstract String getActivityName();

    public void showLoddingDialog(String msg) {
        // Dismissing and dropping any earlier dialog first means a second call never leaves an
        // older dialog on screen.
        hideLoddingDialog();
        mLoddingDialog = LoddingDialog.getWaitDialog(msg, this);
        mLoddingDialog.show();
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public void hideLoddingDialog() {
        if (mLoddingDialog != null && mLoddingDialog.isShowing()) {
            mLoddingDialog.dismiss();
        }
        mLoddingDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getActivityName must return the same name here and in onPause, so that each page start
        // pairs with its page end.
        MobclickAgent.onPageStart(getActivityName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivityName());
        MobclickAgent.onPause(this);
    }
}
