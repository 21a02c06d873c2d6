/*
 * Binds views into a CooperateActivity by returning a CooperateActivity_ViewBinding for the given
 * source.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperateActivity_ViewBinder implements ViewBinder<CooperateActivity> {
    @Override
    public Unbinder bind(Finder finder, CooperateActivity target, Object source) {
        return new CooperateActivity_ViewBinding<>(target, finder, source);
    }
}
