/*
 * Binds the title bar, tab layout and view pager of QuestionActivity to the title_bar, comment_tab
 * and comment_vp views and nulls them on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail during binding, and a second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.talterix.ui.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  public QuestionActivity_ViewBinding(T target, Finder finder, Object source) {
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
