/*
 * Builds a UserCertificationInfoActivity_ViewBinding for the given fragment, which fills its
 * @BindView fields from the source.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserCertificationInfoActivity_ViewBinder implements ViewBinder<UserCertificationInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserCertificationInfoActivity target, Object source) {
    return new UserCertificationInfoActivity_ViewBinding<>(target, finder, source);
  }
}
