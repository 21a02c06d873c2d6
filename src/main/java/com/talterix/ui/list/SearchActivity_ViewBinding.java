/*
 * Finds a TabLayout, a ViewPager, two ImageViews and an EditText by id, stores them in a
 * SearchActivity, and sets them back to null on unbind.
 */
package com.talterix.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.mTabView = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'mTabView'", TabLayout.class);
    target.mProductVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'mProductVp'", ViewPager.class);
    target.titleBack = finder.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    // The view with id title_title must be an EditText, and it is stored in titleTitle.
    target.titleTitle = finder.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", EditText.class);
    target.titleSearch = finder.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabView = null;
    target.mProductVp = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.titleSearch = null;

    // Dropping the reference stops this binding from holding the target.
    this.target = null;
  }
}
