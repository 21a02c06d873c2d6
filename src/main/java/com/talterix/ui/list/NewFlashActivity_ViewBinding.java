/*
 * Assigns the title bar and refresh list found by id to the target's fields and nulls them on
 * unbind.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

public class NewFlashActivity_ViewBinding<T extends NewFlashActivity> implements Unbinder {
  protected T target;

  public NewFlashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, naming the quoted field.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mRefreshLv = null;

    this.target = null;
  }
}
