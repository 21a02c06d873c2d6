/*
 * Butter Knife entry point that builds an AppIndexActivity_ViewBinding for the fragment and its
 * view.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppIndexActivity_ViewBinder implements ViewBinder<AppIndexActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AppIndexActivity target, Object source) {
    return new AppIndexActivity_ViewBinding<>(target, finder, source);
  }
}
