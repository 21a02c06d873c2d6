/*
 * Looks up each view of StoreFilterActivity by resource id, casts it to its field type and stores
 * it on the activity. The back, search, country, category and time views also get debouncing click
 * listeners that call the activity's onClick. Those clickable views are kept in the view fields so
 * unbind can detach their listeners. unbind nulls every activity field, then clears its own
 * target, so a second call fails.
 */
package com.talterix.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;

public class StoreFilterActivity_ViewBinding<T extends StoreFilterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can remove its listener; each of the next four fields does the
   * same for the search icon, country row, category row and time row.
   */
  private View view2131165488;

  private View view2131165491;

  private View view2131165268;

  private View view2131165226;

  private View view2131165485;

  public StoreFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message, so a layout mismatch shows at bind time rather than as a null later.
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    // valuesLv is bound to the refresh_lv id; field name and id differ.
    target.valuesLv = finder.findRequiredViewAsType(source, R.id.refresh_lv, "field 'valuesLv'", RecyclerView.class);
    // Clickable views are found untyped first so the same View can be cast into the field, kept
    // for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131165488 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTitle = finder.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'onClick'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'", ImageView.class);
    view2131165491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortLv = finder.findRequiredViewAsType(source, R.id.sort_lv, "field 'sortLv'", RecyclerView.class);
    target.storeLv = finder.findRequiredViewAsType(source, R.id.store_lv, "field 'storeLv'", RecyclerView.class);
    target.orderLv = finder.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", RecyclerView.class);
    target.contryName = finder.findRequiredViewAsType(source, R.id.contry_name, "field 'contryName'", TextView.class);
    // The listeners set here on the country, category and time rows are replaced when initView
    // calls setOnClickListener on the same views, so these onClick calls stop once initView has
    // run.
    view = finder.findRequiredView(source, R.id.country_box, "field 'countryBox' and method 'onClick'");
    target.countryBox = finder.castView(view, R.id.country_box, "field 'countryBox'", RelativeLayout.class);
    view2131165268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.categoryName = finder.findRequiredViewAsType(source, R.id.category, "field 'categoryName'", TextView.class);
    view = finder.findRequiredView(source, R.id.category_box, "field 'categoryBox' and method 'onClick'");
    target.categoryBox = finder.castView(view, R.id.category_box, "field 'categoryBox'", RelativeLayout.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = finder.findRequiredView(source, R.id.time_box, "field 'timeBox' and method 'onClick'");
    target.timeBox = finder.castView(view, R.id.time_box, "field 'timeBox'", RelativeLayout.class);
    view2131165485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.valuesLv = null;
    target.titleBack = null;
    target.titleTitle = null;
    target.titleSearch = null;
    target.sortLv = null;
    target.storeLv = null;
    target.orderLv = null;
    target.contryName = null;
    target.countryBox = null;
    target.categoryName = null;
    target.categoryBox = null;
    target.time = null;
    target.timeBox = null;

    // Listeners are detached before the references are dropped, since each listener holds the
    // activity through the captured target.
    view2131165488.setOnClickListener(null);
    view2131165488 = null;
    view2131165491.setOnClickListener(null);
    view2131165491 = null;
    view2131165268.setOnClickListener(null);
    view2131165268 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165485.setOnClickListener(null);
    view2131165485 = null;

    this.target = null;
  }
}
