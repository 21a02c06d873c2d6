/*
 * Fills in titleBar and mRefreshLv on an AblumActivity by looking up their ids in the source as
 * soon as it is constructed, and clears them again in unbind.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

public class AblumActivity_ViewBinding<T extends AblumActivity> implements Unbinder {
  protected T target;

  public AblumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails the bind.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRefreshLv = null;

    this.target = null;
  }
}
