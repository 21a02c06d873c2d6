/*
 * Assigns the six views a CompanyActivity uses, namely back and search icons, the keyword field,
 * the refresh list, the title menu and the filter view, by looking up their ids in the source when
 * constructed. unbind sets all six back to null and drops the activity reference.
 */
package com.talterix.ui.list;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.FilterView;
import com.talterix.view.RefreshListView;
import com.talterix.view.TitleMenuView;

public class CompanyActivity_ViewBinding<T extends CompanyActivity> implements Unbinder {
  protected T target;

  public CompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails the bind if its id is absent or the view is not of the stated
    // class, so the activity never gets a null field from here.
    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ImageView.class);
    target.titleKey = finder.findRequiredViewAsType(source, R.id.key, "field 'titleKey'", EditText.class);
    target.mRefreshLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'mRefreshLv'", RefreshListView.class);
    target.mTitleMenu = finder.findRequiredViewAsType(source, R.id.title_menu, "field 'mTitleMenu'", TitleMenuView.class);
    target.mFliterView = finder.findRequiredViewAsType(source, R.id.filter_view, "field 'mFliterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so calling unbind again throws here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleSearch = null;
    target.titleKey = null;
    target.mRefreshLv = null;
    target.mTitleMenu = null;
    target.mFliterView = null;

    this.target = null;
  }
}
