/*
 * Creates the TopicListActivity_ViewBinding that binds the fragment's list and returns it as the
 * Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicListActivity_ViewBinder implements ViewBinder<TopicListActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicListActivity target, Object source) {
    return new TopicListActivity_ViewBinding<>(target, finder, source);
  }
}
