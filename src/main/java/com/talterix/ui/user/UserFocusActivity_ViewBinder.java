/*
 * Connects ButterKnife.bind for UserFocusActivity to UserFocusActivity_ViewBinding, which does the
 * actual view lookups.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "unchecked", "UnusedParameters" })
public final class UserFocusActivity_ViewBinder implements ViewBinder<UserFocusActivity> {
  @Override public Unbinder bind(Finder finder, UserFocusActivity target, Object source) {
    return new UserFocusActivity_ViewBinding<>(target, finder, source);
  }
}
