package com.talterix.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this factory while walking up from a subclass, so every BaseUrlActivity
 * subclass gets its view fields bound.
 */
public final class BaseUrlActivity_ViewBinder implements ViewBinder<BaseUrlActivity> {
  @Override public Unbinder bind(Finder finder, BaseUrlActivity target, Object source) {
    return new BaseUrlActivity_ViewBinding<>(target, finder, source);
  }
}
