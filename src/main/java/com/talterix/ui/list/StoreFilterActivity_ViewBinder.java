/*
 * Creates the StoreFilterActivity view binding from the given finder and source and returns it as
 * the Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreFilterActivity_ViewBinder implements ViewBinder<StoreFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, StoreFilterActivity target, Object source) {
    return new StoreFilterActivity_ViewBinding<>(target, finder, source);
  }
}
