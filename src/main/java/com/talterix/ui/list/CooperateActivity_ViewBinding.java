/*
 * Looks up the seven views that CooperateActivity uses, by resource id, and assigns them to its
 * fields; unbind clears them again. Each lookup is required, so a missing view or one of the wrong
 * type fails at bind time rather than later as a null field. unbind can run only once: it drops
 * the target, and a second call throws IllegalStateException. The activity's title key field is
 * bound to the R.id.key view, and its list to R.id.lv.
 */
package com.talterix.ui.list;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.FilterView;
import com.talterix.view.SwipeRefreshListView;
import com.talterix.view.TitleMenuView;

public class CooperateActivity_ViewBinding<T extends CooperateActivity> implements Unbinder {
  protected T target;

  public CooperateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ImageView.class);
    target.titleKey = finder.findRequiredViewAsType(source, R.id.key, "field 'titleKey'", EditText.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshListView.class);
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
    target.listView = null;
    target.swipeRefresh = null;
    target.mTitleMenu = null;
    target.mFliterView = null;

    this.target = null;
  }
}
