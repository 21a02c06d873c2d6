/*
 * Looks up AppIndexHome's title menu icon, article list and refresh container by id, failing if
 * one is missing or has the wrong type. unbind nulls them and throws if called twice. No click
 * listeners are bound here; AppIndexHome sets its own in initView.
 */
package com.talterix.ui.main;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.SwipeRefreshListView;

public class AppIndexHome_ViewBinding<T extends AppIndexHome> implements Unbinder {
  protected T target;

  public AppIndexHome_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleMenu = finder.findRequiredViewAsType(source, R.id.title_menu, "field 'titleMenu'", ImageView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleMenu = null;
    target.listView = null;
    target.swipeRefresh = null;

    this.target = null;
  }
}
