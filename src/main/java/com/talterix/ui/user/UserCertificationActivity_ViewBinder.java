/*
 * Creates the UserCertificationActivity_ViewBinding that looks up the activity's views, and
 * returns it as the Unbinder for releasing them.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCertificationActivity_ViewBinder implements ViewBinder<UserCertificationActivity> {
  @Override public Unbinder bind(Finder finder, UserCertificationActivity target, Object source) {
    return new UserCertificationActivity_ViewBinding<>(target, finder, source);
  }
}
