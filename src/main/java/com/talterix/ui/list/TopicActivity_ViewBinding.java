/*
 * Finds the title bar, tab layout and pager of TopicActivity by id and assigns them to its fields.
 * unbind sets them back to null and clears the target, so calling unbind twice throws.
 */
package com.talterix.ui.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class TopicActivity_ViewBinding<T extends TopicActivity> implements Unbinder {
  protected T target;

  public TopicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    // The tab layout and pager use the comment_tab and comment_vp ids of the shared tab layout.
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
