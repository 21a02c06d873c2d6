/*
 * Binds the fragment's mRefreshLv field to the refresh_lv view on creation and clears it on
 * unbind; findRequiredViewAsType fails if that view is missing or of another type, and a second
 * unbind throws IllegalStateException.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class PeopleListActivity_ViewBinding<T extends PeopleListActivity> implements Unbinder {
  protected T target;

  public PeopleListActivity_ViewBinding(T target, Finder finder, Object source) {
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
