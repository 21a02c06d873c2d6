/*
 * Returns a CompanyActivity binding, which assigns the activity's views during construction; the
 * returned Unbinder later clears them.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyActivity_ViewBinder implements ViewBinder<CompanyActivity> {
  @Override public Unbinder bind(Finder finder, CompanyActivity target, Object source) {
    return new CompanyActivity_ViewBinding<>(target, finder, source);
  }
}
