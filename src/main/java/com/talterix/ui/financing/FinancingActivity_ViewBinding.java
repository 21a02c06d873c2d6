/*
 * Finds the four views FinancingActivity uses by resource id and assigns them to its
 * package-visible fields, cast to each field's type. Each lookup is given a description naming the
 * field for its error message. unbind undoes this by nulling those fields and dropping the target.
 */
package com.talterix.ui.financing;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.AutoPlayingViewPager;
import com.talterix.view.CommonTitleBar;

public class FinancingActivity_ViewBinding<T extends FinancingActivity> implements Unbinder {
  protected T target;

  public FinancingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTabView = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mTabView'", TabLayout.class);
    target.mProductVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'mProductVp'", ViewPager.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banners, "field 'mBanner'", AutoPlayingViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mTabView = null;
    target.mProductVp = null;
    target.mBanner = null;

    this.target = null;
  }
}
