/*
 * Base fragment that adds visibility tracking for lazy loading, a single loading dialog, and Umeng
 * page timing on resume and pause. setUserVisibleHint records whether the page is shown and calls
 * lazyLoad when it becomes visible. Subclasses decide in lazyLoad whether to fetch by checking
 * isInit, isVisible and isFirstLoad together.
 */
package com.talterix.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talterix.view.LoddingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment 基类, 支持懒加载: 子类在 onCreateView 里置 isInit 并调用 lazyLoad,
 * 页面变为可见时这里再调用一次; 子类在 lazyLoad 中检查 isInit、isVisible、isFirstLoad。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 缓存的根视图, 由子类创建。
     */
    protected View mContentView;
    /**
     * Stays false until the subclass creates its view, because the pager can deliver the
     * visibility hint before onCreateView has run.
     */
    protected boolean isInit;
    protected boolean isVisible;
    protected boolean isFirstLoad = true;

    private LoddingDialog mLoddingDialog;

    /**
     * FragmentPagerAdapter calls this when the page becomes the current one (or stops being it).
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Only becoming visible triggers a load; becoming hidden just clears isVisible.
            lazyLoad();
        }
    }

    /**
     * Empty by default, so a subclass that does not override it gets no lazy loading.
     */
    protected void lazyLoad() {
    }

    protected abstract void getData();

    protected abstract String getActivityName();

    public void showLoddingDialog(String msg) {
        hideLoddingDialog();
        // getActivity() is null while the fragment is detached, so call this only while it is
        // attached.
        mLoddingDialog = LoddingDialog.getWaitDialog(msg, getActivity());
        mLoddingDialog.show();
    }

    public void hideLoddingDialog() {
        if (mLoddingDialog != null && mLoddingDialog.isShowing()) {
            mLoddingDialog.dismiss();
        }
        mLoddingDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getActivityName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getActivityName());
    }
}
