/*
 * Finds the title bar and refresh list of a UserJoinActivity by id and assigns them to its fields,
 * failing if either is missing or of the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.talterix.ui.user;

import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.RefreshListView;

public class UserJoinActivity_ViewBinding<T extends UserJoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserJoinActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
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
