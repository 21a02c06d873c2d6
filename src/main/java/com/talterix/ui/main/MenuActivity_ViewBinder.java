/*
 * Lets ButterKnife bind a MenuActivity by creating a MenuActivity_ViewBinding for the given
 * target, finder and view source.
 */
package com.talterix.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuActivity_ViewBinder implements ViewBinder<MenuActivity> {
  @Override
  public Unbinder bind(Finder finder, MenuActivity target, Object source) {
    return new MenuActivity_ViewBinding<>(target, finder, source);
  }
}
