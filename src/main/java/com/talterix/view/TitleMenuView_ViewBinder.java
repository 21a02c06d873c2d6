/*
 * Butter Knife factory that builds a TitleMenuView_ViewBinding, which wires the view's four menu
 * radio buttons to the given target.
 */
package com.talterix.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleMenuView_ViewBinder implements ViewBinder<TitleMenuView> {
  @Override
  public Unbinder bind(Finder finder, TitleMenuView target, Object source) {
    return new TitleMenuView_ViewBinding<>(target, finder, source);
  }
}
