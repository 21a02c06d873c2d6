/*
 * Fills AppIndexFind's view fields from the inflated layout and routes clicks on the three "more"
 * views to its onClick; unbind reverses both. The constructor looks up each id and fails if the
 * view is missing or has the wrong type. Each clickable view is also kept in a field of its own so
 * that unbind can remove its listener. unbind works once; a second call throws because target is
 * already null.
 */
package com.talterix.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;
import com.talterix.view.NoScrollGridView;

public class AppIndexFind_ViewBinding<T extends AppIndexFind> implements Unbinder {
  protected T target;

  private View view2131165252;

  private View view2131165207;

  private View view2131165557;

  public AppIndexFind_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.findMenu = finder.findRequiredViewAsType(source, R.id.find_menu, "field 'findMenu'", NoScrollGridView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView followed by castView keeps the untyped View for the listener.
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to
    // target.onClick, which switches on its id.
    view = finder.findRequiredView(source, R.id.company_more, "field 'companyMore' and method 'onClick'");
    target.companyMore = finder.castView(view, R.id.company_more, "field 'companyMore'", TextView.class);
    view2131165252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyLv = finder.findRequiredViewAsType(source, R.id.company_lv, "field 'companyLv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.article_more, "field 'articleMore' and method 'onClick'");
    target.articleMore = finder.castView(view, R.id.article_more, "field 'articleMore'", TextView.class);
    view2131165207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.articleLv = finder.findRequiredViewAsType(source, R.id.article_lv, "field 'articleLv'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.user_more, "field 'userMore' and method 'onClick'");
    target.userMore = finder.castView(view, R.id.user_more, "field 'userMore'", TextView.class);
    view2131165557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userLv = finder.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;
    target.findMenu = null;
    target.content = null;
    target.titleBar = null;
    target.companyMore = null;
    target.companyLv = null;
    target.articleMore = null;
    target.articleLv = null;
    target.userMore = null;
    target.userLv = null;

    // Listeners are removed so the views stop holding the fragment through the anonymous listener
    // classes.
    view2131165252.setOnClickListener(null);
    view2131165252 = null;
    view2131165207.setOnClickListener(null);
    view2131165207 = null;
    view2131165557.setOnClickListener(null);
    view2131165557 = null;

    this.target = null;
  }
}
