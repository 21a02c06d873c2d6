/*
 * Creates the binding for an AblumActivity, whose constructor assigns the views at once; the
 * returned Unbinder releases them.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AblumActivity_ViewBinder implements ViewBinder<AblumActivity> {
  @Override public Unbinder bind(Finder finder, AblumActivity target, Object source) {
    return new AblumActivity_ViewBinding<>(target, finder, source);
  }
}
