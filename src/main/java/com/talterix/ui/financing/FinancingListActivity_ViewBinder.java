/*
 * bind creates a FinancingListActivity_ViewBinding, which fills the fragment's view fields and
 * click listeners from source. It is returned as the Unbinder that later clears them.
 */
package com.talterix.ui.financing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancingListActivity_ViewBinder implements ViewBinder<FinancingListActivity> {
  @Override public Unbinder bind(Finder finder, FinancingListActivity target, Object source) {
    return new FinancingListActivity_ViewBinding<>(target, finder, source);
  }
}
