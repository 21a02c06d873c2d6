/*
 * Binds four views of a BaseUrlActivity to its fields through Butter Knife's Finder and clears
 * them again in unbind. The constructor looks up each view by resource id in the given source and
 * stores it in the matching target field. A required lookup fails if the view is missing or is not
 * the expected class. The target is kept so that unbind can null the same four fields later.
 */
package com.talterix.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class BaseUrlActivity_ViewBinding<T extends BaseUrlActivity> implements Unbinder {
    protected T target;

    public BaseUrlActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.content, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.mWebView = finder.findRequiredViewAsType(source, R.id.ad_WebView, "field 'mWebView'", WebView.class);
        target.mWebViewLl = finder.findRequiredViewAsType(source, R.id.web_content, "field 'mWebViewLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind clears the stored target at its end, so a second call lands here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.refreshLayout = null;
        target.mWebView = null;
        target.mWebViewLl = null;

        this.target = null;
    }
}
