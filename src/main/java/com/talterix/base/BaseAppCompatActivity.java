package com.talterix.base;

/**
 * 带标签页的页面基类。标签页切换时调用 setBackEnable 告知是否停在第一页, 目前没有用到这个值。
 */
public abstract class BaseAppCompatActivity extends BaseActivity {

    public void setBackEnable(boolean backEnable) {
    }
}
