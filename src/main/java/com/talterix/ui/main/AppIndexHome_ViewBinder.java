/*
 * ButterKnife entry point for AppIndexHome: bind returns the AppIndexHome_ViewBinding that sets
 * its three view fields.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppIndexHome_ViewBinder implements ViewBinder<AppIndexHome> {
  @Override public Unbinder bind(Finder finder, AppIndexHome target, Object source) {
    return new AppIndexHome_ViewBinding<>(target, finder, source);
  }
}
