/*
 * Creates the binding for a BBSActivity; the views are assigned inside the binding's constructor,
 * and the returned Unbinder clears them.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BBSActivity_ViewBinder implements ViewBinder<BBSActivity> {
  @Override public Unbinder bind(Finder finder, BBSActivity target, Object source) {
    return new BBSActivity_ViewBinding<>(target, finder, source);
  }
}
