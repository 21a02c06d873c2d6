/*
 * Butter Knife view binder for QuestionActivity that returns a QuestionActivity_ViewBinding, which
 * does the view lookups.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionActivity_ViewBinder implements ViewBinder<QuestionActivity> {
  @Override public Unbinder bind(Finder finder, QuestionActivity target, Object source) {
    return new QuestionActivity_ViewBinding<>(target, finder, source);
  }
}
