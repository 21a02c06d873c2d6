/*
 * Builds a BaoLiaoActivity binding, which looks up and assigns the views in its constructor, and
 * returns it so the caller can later unbind.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaoLiaoActivity_ViewBinder implements ViewBinder<BaoLiaoActivity> {
  @Override public Unbinder bind(Finder finder, BaoLiaoActivity target, Object source) {
    return new BaoLiaoActivity_ViewBinding<>(target, finder, source);
  }
}
