/*
 * Binds views into an InstituteListActivity by returning an InstituteListActivity_ViewBinding for
 * the given source.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstituteListActivity_ViewBinder implements ViewBinder<InstituteListActivity> {
    @Override
    public Unbinder bind(Finder finder, InstituteListActivity target, Object source) {
        return new InstituteListActivity_ViewBinding<>(target, finder, source);
    }
}
