/*
 * Hands a TopicDetailListActivity to a new TopicDetailListActivity_ViewBinding, which finds its
 * views in source and serves as the Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicDetailListActivity_ViewBinder implements ViewBinder<TopicDetailListActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicDetailListActivity target, Object source) {
    return new TopicDetailListActivity_ViewBinding<>(target, finder, source);
  }
}
