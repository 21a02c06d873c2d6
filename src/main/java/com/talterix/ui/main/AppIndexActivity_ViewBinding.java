/*
 * Sets AppIndexActivity's title bar, list and refresh view from the inflated layout by id. unbind
 * clears them and may be called once.
 */
package com.talterix.ui.main;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.SwipeRefreshListView;

public class AppIndexActivity_ViewBinding<T extends AppIndexActivity> implements Unbinder {
  protected T target;

  public AppIndexActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match; the string names
    // the field in that message.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
