/*
 * Creates the ButterKnife binding that attaches the title bar and refresh list to a
 * NewFlashActivity.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFlashActivity_ViewBinder implements ViewBinder<NewFlashActivity> {
  @Override public Unbinder bind(Finder finder, NewFlashActivity target, Object source) {
    return new NewFlashActivity_ViewBinding<>(target, finder, source);
  }
}
