/*
 * Creates a RegisterActivity_ViewBinding for the given activity; that constructor performs every
 * view lookup and listener attachment.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
