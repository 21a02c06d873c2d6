/*
 * Connects the six view fields of ProductActivity to their layout views by id when the binding is
 * created, and nulls all of them on unbind. findRequiredViewAsType fails if any id is missing from
 * the layout or the view has another type, so the layout must contain title_back, title_search,
 * key, refresh_lv, title_menu and filter_view. Unbinding twice throws IllegalStateException
 * because target is cleared the first time.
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

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  protected T target;

  public ProductActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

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
