/*
 * Assigns the refresh list found by id in the source view to the target's field and clears it on
 * unbind; a second unbind throws because target is already null.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
  protected T target;

  public NewsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a RefreshListView.
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;

    this.target = null;
  }
}
