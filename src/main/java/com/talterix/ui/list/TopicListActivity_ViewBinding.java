/*
 * Finds the refresh list in source by id and assigns it to the fragment's field; unbind clears it
 * and the target.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
  protected T target;

  public TopicListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;

    this.target = null;
  }
}
