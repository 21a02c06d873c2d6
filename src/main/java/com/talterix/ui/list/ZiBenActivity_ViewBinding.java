/*
 * Finds the title bar, refresh list, title menu and filter view in source by id and assigns them
 * to the activity's fields; unbind sets all four fields and the target back to null.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.FilterView;
import com.talterix.view.RefreshListView;
import com.talterix.view.TitleMenuView;

public class ZiBenActivity_ViewBinding<T extends ZiBenActivity> implements Unbinder {
  protected T target;

  public ZiBenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when an id is missing from the layout or its view
    // has a different type, so all four views must be present.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
    target.mTitleMenu = finder.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", TitleMenuView.class);
    target.mFliterView = finder.findRequiredViewAsType(source, R.id.filter_view, "field 'mFliterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRefreshLv = null;
    target.mTitleMenu = null;
    target.mFliterView = null;

    this.target = null;
  }
}
