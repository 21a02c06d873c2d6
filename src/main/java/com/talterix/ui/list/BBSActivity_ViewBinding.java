/*
 * Assigns a BBSActivity's title bar, tab layout and view pager from the ids title_bar, comment_tab
 * and comment_vp when constructed, and nulls all three in unbind.
 */
package com.talterix.ui.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class BBSActivity_ViewBinding<T extends BBSActivity> implements Unbinder {
  protected T target;

  public BBSActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails the bind if an id is absent or the view found is not of the
    // given class.
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTabView = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mTabView'", TabLayout.class);
    target.mProductVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'mProductVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of the first unbind makes every later call throw rather than null
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTabView = null;
    target.mProductVp = null;

    this.target = null;
  }
}
