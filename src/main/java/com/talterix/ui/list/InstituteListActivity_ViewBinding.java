/*
 * Assigns the refresh list found by R.id.refresh_lv in the given source, which is the inflated
 * content view, to the fragment. unbind clears it. unbind releases the target, so calling it twice
 * throws IllegalStateException.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class InstituteListActivity_ViewBinding<T extends InstituteListActivity> implements Unbinder {
  protected T target;

  public InstituteListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;

    this.target = null;
  }
}
