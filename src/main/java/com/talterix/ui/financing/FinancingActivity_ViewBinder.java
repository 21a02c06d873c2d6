/*
 * bind creates a FinancingActivity_ViewBinding, which fills the target's view fields from source,
 * and returns it as the Unbinder that clears them.
 */
package com.talterix.ui.financing;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancingActivity_ViewBinder implements ViewBinder<FinancingActivity> {
  @Override public Unbinder bind(Finder finder, FinancingActivity target, Object source) {
    return new FinancingActivity_ViewBinding<>(target, finder, source);
  }
}
