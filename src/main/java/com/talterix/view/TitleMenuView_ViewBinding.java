/*
 * Binds a TitleMenuView's four menu radio buttons: each gets a click listener that forwards to
 * target.onClick, and all four are collected into target.menus. The constructor does the binding
 * and unbind reverses it. unbind may run only once, since it clears target and a second call
 * throws. Each button id is looked up twice: once as a plain View for its listener and once cast
 * to RadioButton for the list.
 */
package com.talterix.view;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.talterix.R;

public class TitleMenuView_ViewBinding<T extends TitleMenuView> implements Unbinder {
  protected T target;

  private View menuAreaView;

  private View menuTypeView;

  private View menuFiledView;

  private View menuFilterView;

  public TitleMenuView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so an incomplete layout fails at
    // bind time rather than on the first click.
    view = finder.findRequiredView(source, R.id.menu_area, "method 'onClick'");
    menuAreaView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_type, "method 'onClick'");
    menuTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_filed, "method 'onClick'");
    menuFiledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_filter, "method 'onClick'");
    menuFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // List order is area, type, filed, filter, so menus.get(0) is always the area button.
    target.menus = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.menu_area, "field 'menus'", RadioButton.class),
        finder.findRequiredViewAsType(source, R.id.menu_type, "field 'menus'", RadioButton.class),
        finder.findRequiredViewAsType(source, R.id.menu_filed, "field 'menus'", RadioButton.class),
        finder.findRequiredViewAsType(source, R.id.menu_filter, "field 'menus'", RadioButton.class)
    );
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the list and the listeners lets the target and its views be collected after
    // unbind.
    target.menus = null;

    menuAreaView.setOnClickListener(null);
    menuAreaView = null;
    menuTypeView.setOnClickListener(null);
    menuTypeView = null;
    menuFiledView.setOnClickListener(null);
    menuFiledView = null;
    menuFilterView.setOnClickListener(null);
    menuFilterView = null;

    this.target = null;
  }
}
