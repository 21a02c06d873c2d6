/*
 * Finds the refresh layout and the RecyclerView of a SearchAllActivity by id, stores them in the
 * target, and sets them back to null on unbind.
 */
package com.talterix.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;

public class SearchAllActivity_ViewBinding<T extends SearchAllActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAllActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    target.companyLv = finder.findRequiredViewAsType(source, R.id.company_lv, "field 'companyLv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.companyLv = null;

    this.target = null;
  }
}
