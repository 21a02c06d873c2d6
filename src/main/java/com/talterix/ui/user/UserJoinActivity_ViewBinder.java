/*
 * Lets ButterKnife bind a UserJoinActivity by creating a UserJoinActivity_ViewBinding for the
 * given finder and source.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserJoinActivity_ViewBinder implements ViewBinder<UserJoinActivity> {
  @Override
  public Unbinder bind(Finder finder, UserJoinActivity target, Object source) {
    return new UserJoinActivity_ViewBinding<>(target, finder, source);
  }
}
