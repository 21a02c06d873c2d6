package com.talterix.base;

/**
 * 带标签页的页面基类。setBackEnable 记录当前是否停在第一页。
 */
public abstract class BaseAppCompatActivity extends BaseActivity {

    protected boolean backEnable = true;

    public void setBackEnable(boolean backEnable) {
        this.backEnable = backEnable;
    }
}
