/*
 * Creates the ZiBenActivity_ViewBinding that binds the activity's views and returns it as the
 * Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZiBenActivity_ViewBinder implements ViewBinder<ZiBenActivity> {
  @Override
  public Unbinder bind(Finder finder, ZiBenActivity target, Object source) {
    return new ZiBenActivity_ViewBinding<>(target, finder, source);
  }
}
