/*
 * ButterKnife entry point for AppIndexFind: bind creates the AppIndexFind_ViewBinding that fills
 * its views.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppIndexFind_ViewBinder implements ViewBinder<AppIndexFind> {
  @Override public Unbinder bind(Finder finder, AppIndexFind target, Object source) {
    return new AppIndexFind_ViewBinding<>(target, finder, source);
  }
}
