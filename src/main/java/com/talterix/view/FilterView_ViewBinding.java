/*
 * Looks up FilterView's left and right ListViews and its close view by id when constructed, and
 * assigns them to the target's fields. The findRequired calls throw if a view is missing or has
 * the wrong type. unbind nulls those fields.
 */
package com.talterix.view;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;

public class FilterView_ViewBinding<T extends FilterView> implements Unbinder {
  protected T target;

  public FilterView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ListView.class);
    target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", ListView.class);
    target.close = finder.findRequiredView(source, R.id.close, "field 'close'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;
    target.close = null;

    this.target = null;
  }
}
