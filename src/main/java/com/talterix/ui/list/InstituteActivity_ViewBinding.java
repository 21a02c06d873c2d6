/*
 * Assigns three views to an InstituteActivity: a title bar, a tab layout from R.id.comment_tab and
 * a view pager from R.id.comment_vp. unbind clears them again. Each lookup is required and checked
 * against the field's type, so a missing or mistyped view fails when binding. unbind releases the
 * target, and a second call throws IllegalStateException.
 */
package com.talterix.ui.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class InstituteActivity_ViewBinding<T extends InstituteActivity> implements Unbinder {
  protected T target;

  public InstituteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTabView = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mTabView'", TabLayout.class);
    target.mProductVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'mProductVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTabView = null;
    target.mProductVp = null;

    this.target = null;
  }
}
