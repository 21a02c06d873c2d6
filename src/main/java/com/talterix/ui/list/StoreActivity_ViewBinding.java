/*
 * Butter Knife view binding for StoreActivity: the constructor looks up each required view, stores
 * it in the activity's fields and attaches click listeners to the back and filter buttons; unbind
 * reverses all of it. Every lookup is required, so a missing or wrongly typed view in the layout
 * throws during binding.
 */
package com.talterix.ui.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;

public class StoreActivity_ViewBinding<T extends com.talterix.ui.list.StoreActivity> implements Unbinder {

  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are already cleared.
   */
  private View titleBackClickView;

  private View titleSearchClickView;

  public StoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back button is both a field and a click source, so it is found once and cast, and the
    // same view gets the listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackClickView = view;
    // Debouncing listener forwards taps to the activity's onClick, which switches on the view id;
    // repeated rapid taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTitle = finder.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    // Same pattern as the back button, routing filter taps to onClick under the title_search id.
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'onClick'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'", ImageView.class);
    titleSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date = finder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.attr = finder.findRequiredViewAsType(source, R.id.attr, "field 'attr'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    // The list is bound as a RecyclerView; StoreActivity sets its adapter and layout manager after
    // binding.
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.titleSearch = null;
    target.date = null;
    target.attr = null;
    target.content = null;
    target.mRefreshLv = null;

    // Listeners are detached so the buttons no longer call into the activity after unbinding.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    titleSearchClickView.setOnClickListener(null);
    titleSearchClickView = null;

    this.target = null;
  }
}
