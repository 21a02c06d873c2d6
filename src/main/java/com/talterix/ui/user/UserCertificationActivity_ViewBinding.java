/*
 * Looks up the title bar parts, tab strip and pager of UserCertificationActivity by resource id
 * and stores them in the activity's fields; none of them gets a listener here. Every lookup is
 * required, so a missing id or wrong type fails in the constructor. unbind nulls the fields and
 * clears target, so a second call throws IllegalStateException.
 */
package com.talterix.ui.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;

public class UserCertificationActivity_ViewBinding<T extends UserCertificationActivity> implements Unbinder {
  protected T target;

  public UserCertificationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleTitle = finder.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.mTabView = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mTabView'", TabLayout.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ImageView.class);
    target.commentVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'commentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.mTabView = null;
    target.titleSearch = null;
    target.commentVp = null;

    this.target = null;
  }
}
