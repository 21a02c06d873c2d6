/*
 * Sets AdShowActivity's title bar, WebView, its LinearLayout container and the refresh layout from
 * the content view by id. unbind clears the four fields and may be called once.
 */
package com.talterix.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class AdShowActivity_ViewBinding<T extends AdShowActivity> implements Unbinder {
  protected T target;

  public AdShowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.ad_WebView, "field 'mWebView'", WebView.class);
    target.mWebViewLl = finder.findRequiredViewAsType(source, R.id.web_content, "field 'mWebViewLl'", LinearLayout.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mWebView = null;
    target.mWebViewLl = null;
    target.content = null;

    this.target = null;
  }
}
