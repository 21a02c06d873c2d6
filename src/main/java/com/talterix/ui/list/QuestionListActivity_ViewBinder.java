/*
 * Creates the binding for a QuestionListActivity by handing the target, finder and source to
 * QuestionListActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionListActivity_ViewBinder implements ViewBinder<QuestionListActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionListActivity target, Object source) {
    return new QuestionListActivity_ViewBinding<>(target, finder, source);
  }
}
