/*
 * Finds the refresh list and the info text view in source by id and assigns them to the fragment's
 * fields; unbind clears both fields and the target reference.
 */
package com.talterix.ui.list;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class TopicDetailListActivity_ViewBinding<T extends TopicDetailListActivity> implements Unbinder {
  protected T target;

  public TopicDetailListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is absent or the view has another
    // type.
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
    target.info = finder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;
    target.info = null;

    this.target = null;
  }
}
