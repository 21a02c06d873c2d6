/*
 * Butter Knife view binding that fills SearchListActivity's list view field from the source on
 * construction and clears it again in unbind, which may be called only once.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class SearchListActivity_ViewBinding<T extends com.talterix.ui.list.SearchListActivity> implements Unbinder {

  protected T target;

  public SearchListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RefreshListView, so the layout
    // must contain it.
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;

    this.target = null;
  }
}
