/*
 * Butter Knife view binder for PeopleListActivity that returns a PeopleListActivity_ViewBinding,
 * which does the view lookups.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleListActivity_ViewBinder implements ViewBinder<PeopleListActivity> {
  @Override public Unbinder bind(Finder finder, PeopleListActivity target, Object source) {
    return new PeopleListActivity_ViewBinding<>(target, finder, source);
  }
}
