/*
 * Fills the five view fields of a ReportActivity by id from the source and sets them back to null
 * on unbind.
 */
package com.talterix.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.SwipeRefreshListView;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ImageView.class);
    // The EditText with id key fills titleKey, which the search button reads.
    target.titleKey = finder.findRequiredViewAsType(source, R.id.key, "field 'titleKey'", EditText.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleSearch = null;
    target.titleKey = null;
    target.listView = null;
    target.swipeRefresh = null;

    // Dropping the reference stops this binding from holding the activity.
    this.target = null;
  }
}
