/*
 * Binds views into a CouponActivity by returning a CouponActivity_ViewBinding for the given
 * source.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponActivity_ViewBinder implements ViewBinder<CouponActivity> {
    @Override
    public Unbinder bind(Finder finder, CouponActivity target, Object source) {
        return new CouponActivity_ViewBinding<>(target, finder, source);
    }
}
