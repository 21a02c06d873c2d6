/*
 * Looks up the four views the question list uses by id in the source and stores them in the
 * target's fields, then sets them back to null on unbind.
 */
package com.talterix.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class QuestionListActivity_ViewBinding<T extends QuestionListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
    target.lastNew = finder.findRequiredViewAsType(source, R.id.last_new, "field 'lastNew'", RadioButton.class);
    target.tuijian = finder.findRequiredViewAsType(source, R.id.tuijian, "field 'tuijian'", RadioButton.class);
    target.publish = finder.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;
    target.lastNew = null;
    target.tuijian = null;
    target.publish = null;

    // Dropping the reference stops this binding from holding the fragment.
    this.target = null;
  }
}
