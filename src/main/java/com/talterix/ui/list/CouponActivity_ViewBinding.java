/*
 * Looks up the title bar and the refresh list of CouponActivity by resource id and assigns them.
 * unbind clears them. Both lookups are required, so a missing view fails at bind time. unbind
 * drops the target, so calling it again throws IllegalStateException.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  public CouponActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRefreshLv = null;

    this.target = null;
  }
}
