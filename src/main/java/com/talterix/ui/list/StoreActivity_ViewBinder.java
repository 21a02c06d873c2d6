/*
 * Butter Knife binder for StoreActivity that builds its view binding, which performs every lookup
 * and listener setup.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreActivity_ViewBinder implements ViewBinder<com.talterix.ui.list.StoreActivity> {
  @Override
  public Unbinder bind(Finder finder, com.talterix.ui.list.StoreActivity target, Object source) {
    return new com.talterix.ui.list.StoreActivity_ViewBinding<>(target, finder, source);
  }
}
