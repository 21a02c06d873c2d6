/*
 * Binds views into an InstituteActivity by returning an InstituteActivity_ViewBinding for the
 * given source.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InstituteActivity_ViewBinder implements ViewBinder<InstituteActivity> {
    @Override
    public Unbinder bind(Finder finder, InstituteActivity target, Object source) {
        return new InstituteActivity_ViewBinding<>(target, finder, source);
    }
}
