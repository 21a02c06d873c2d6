/*
 * Hands a SearchAllActivity with its finder and source to SearchAllActivity_ViewBinding, which is
 * returned as the Unbinder.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllActivity_ViewBinder implements ViewBinder<SearchAllActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchAllActivity target, Object source) {
    return new SearchAllActivity_ViewBinding<>(target, finder, source);
  }
}
