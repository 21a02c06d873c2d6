/*
 * Connects ButterKnife.bind for UserFocusMoreActivity to UserFocusMoreActivity_ViewBinding, which
 * does the view lookups.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({ "unchecked", "UnusedParameters" })
public final class UserFocusMoreActivity_ViewBinder implements ViewBinder<UserFocusMoreActivity> {
  @Override public Unbinder bind(Finder finder, UserFocusMoreActivity target, Object source) {
    return new UserFocusMoreActivity_ViewBinding<>(target, finder, source);
  }
}
