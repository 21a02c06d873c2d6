/*
 * Butter Knife view binder for ProductActivity that returns a ProductActivity_ViewBinding, which
 * does the view lookups.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductActivity_ViewBinder implements ViewBinder<ProductActivity> {
  @Override public Unbinder bind(Finder finder, ProductActivity target, Object source) {
    return new ProductActivity_ViewBinding<>(target, finder, source);
  }
}
