/*
 * Lets ButterKnife bind a FilterView by creating a FilterView_ViewBinding for it, which serves as
 * the returned Unbinder.
 */
package com.talterix.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterView_ViewBinder implements ViewBinder<FilterView> {
  @Override public Unbinder bind(Finder finder, FilterView target, Object source) {
    return new FilterView_ViewBinding<>(target, finder, source);
  }
}
