/*
 * Finds the title bar and the refresh list by id and stores them in UserFocusMoreActivity's
 * fields. unbind nulls both fields and the target, and it throws if called a second time.
 */
package com.talterix.ui.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

public class UserFocusMoreActivity_ViewBinding<T extends UserFocusMoreActivity> implements Unbinder {
  protected T target;

  public UserFocusMoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The refresh_lv view must be a RefreshListView, or the lookup fails.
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
