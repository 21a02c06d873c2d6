/*
 * Butter Knife entry point that builds an AdShowActivity_ViewBinding for the activity.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdShowActivity_ViewBinder implements ViewBinder<AdShowActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AdShowActivity target, Object source) {
    return new AdShowActivity_ViewBinding<>(target, finder, source);
  }
}
