package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AppIndexMy_ViewBinder implements ViewBinder<AppIndexMy> {
  /**
   * Creates the binding for target; the returned Unbinder clears it.
   */
  @Override public Unbinder bind(Finder finder, AppIndexMy target, Object source) {
    return new AppIndexMy_ViewBinding<>(target, finder, source);
  }
}
