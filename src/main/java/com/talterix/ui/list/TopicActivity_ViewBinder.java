/*
 * Builds the TopicActivity view binding from the finder and source and returns it so the caller
 * can later unbind.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicActivity_ViewBinder implements ViewBinder<TopicActivity> {
  @Override
  public Unbinder bind(Finder finder, TopicActivity target, Object source) {
    return new TopicActivity_ViewBinding<>(target, finder, source);
  }
}
