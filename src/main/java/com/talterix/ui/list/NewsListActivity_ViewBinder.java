/*
 * Creates the ButterKnife binding that attaches the refresh list inside a NewsListActivity's
 * content view.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsListActivity_ViewBinder implements ViewBinder<NewsListActivity> {
  @Override public Unbinder bind(Finder finder, NewsListActivity target, Object source) {
    return new NewsListActivity_ViewBinding<>(target, finder, source);
  }
}
