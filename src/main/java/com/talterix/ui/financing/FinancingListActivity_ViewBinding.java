/*
 * Fills FinancingListActivity's four view fields by id and sends clicks on the shenqing and
 * renzheng views to its onClick. The two clickable views are also kept in private fields, so
 * unbind can remove their listeners after it has cleared the target's fields. A second unbind
 * throws, because target is already null.
 */
package com.talterix.ui.financing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.RefreshListView;

public class FinancingListActivity_ViewBinding<T extends FinancingListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach these views after the target's fields are nulled.
   */
  private View shenqingViewRef;
  private View renzhengViewRef;

  public FinancingListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
    // The view is found once, cast to TextView for the field, and given the listener; the same
    // local is reused for renzheng.
    View view = finder.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onClick'");
    target.shenqing = finder.castView(view, R.id.shenqing, "field 'shenqing'", TextView.class);
    shenqingViewRef = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession and passes
    // the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.renzheng, "field 'renzheng' and method 'onClick'");
    target.renzheng = finder.castView(view, R.id.renzheng, "field 'renzheng'", TextView.class);
    renzhengViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLv = null;
    target.shenqing = null;
    target.renzheng = null;
    target.empty = null;

    // Removing the listeners releases their captured target, so these views no longer call into
    // the fragment.
    shenqingViewRef.setOnClickListener(null);
    shenqingViewRef = null;
    renzhengViewRef.setOnClickListener(null);
    renzhengViewRef = null;

    this.target = null;
  }
}
