/*
 * Butter Knife binder for SearchListActivity that creates its view binding, which does all the
 * lookup and clearing work.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchListActivity_ViewBinder implements ViewBinder<com.talterix.ui.list.SearchListActivity> {
  @Override
  public Unbinder bind(Finder finder, com.talterix.ui.list.SearchListActivity target, Object source) {
    return new com.talterix.ui.list.SearchListActivity_ViewBinding<>(target, finder, source);
  }
}
