/*
 * Wires the menu screen's views into a MenuActivity. The constructor looks up each required view
 * in source through the Finder, stores typed references in the target's fields, and attaches click
 * listeners that forward to the target's onClick. Every view that gets a listener is also kept in
 * one of the private view fields, because unbind needs those references to detach the listeners.
 * Views that are bound only as fields are not kept here. unbind may be called once, after which
 * the binding holds nothing.
 */
package com.talterix.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;

/**
 * One binding serves one MenuActivity instance. T lets any subclass of MenuActivity reuse the same
 * field assignments.
 */
public class MenuActivity_ViewBinding<T extends MenuActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Its null state is what makes a second
   * unbind call fail.
   */
  protected T target;

  /**
   * This clickable view is kept only so unbind can remove its listener. Each of the following view
   * fields plays the same role for one clickable view.
   */
  private View view2131165386;

  private View view2131165592;

  private View view2131165210;

  private View view2131165378;

  private View view2131165411;

  private View view2131165212;

  private View view2131165213;

  private View view2131165498;

  private View view2131165244;

  private View view2131165395;

  private View view2131165593;

  private View view2131165269;

  private View view2131165290;

  private View view2131165420;

  private View view2131165410;

  /**
   * A missing view, or one of the wrong type, makes the Finder throw and report the quoted
   * description string. The target parameter is final because the anonymous listeners capture it.
   */
  public MenuActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.userPhoto = finder.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.browse = finder.findRequiredViewAsType(source, R.id.browse, "field 'browse'", RadioButton.class);
    target.browseMenu = finder.findRequiredViewAsType(source, R.id.browse_menu, "field 'browseMenu'", LinearLayout.class);
    target.yanjiuyuan = finder.findRequiredViewAsType(source, R.id.yanjiuyuan, "field 'yanjiuyuan'", RadioButton.class);
    // order is both a field and a click source, so the view is found once and then cast for the
    // field instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.order, "field 'order' and method 'onClick'");
    target.order = finder.castView(view, R.id.order, "field 'order'", TextView.class);
    view2131165386 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuanji, "field 'zhuanji' and method 'onClick'");
    target.zhuanji = finder.castView(view, R.id.zhuanji, "field 'zhuanji'", TextView.class);
    view2131165592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanjiuyuanMenu = finder.findRequiredViewAsType(source, R.id.yanjiuyuan_menu, "field 'yanjiuyuanMenu'", LinearLayout.class);
    target.cooperation = finder.findRequiredViewAsType(source, R.id.cooperation, "field 'cooperation'", TextView.class);
    target.position = finder.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.service = finder.findRequiredViewAsType(source, R.id.service, "field 'service'", RadioButton.class);
    target.serviceMenu = finder.findRequiredViewAsType(source, R.id.service_menu, "field 'serviceMenu'", LinearLayout.class);
    // back has no field of its own. Its listener calls the no-argument onClick first and then
    // onClick with the view, so one tap runs both handlers in that order.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick' and method 'onClick'");
    view2131165210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    // The remaining views are bound for clicks only. Each is stored so unbind can detach it, and
    // every tap goes to the same onClick(View) with the tapped view as its argument.
    view = finder.findRequiredView(source, R.id.news, "method 'onClick'");
    view2131165378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "method 'onClick'");
    view2131165411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.baoliao, "method 'onClick'");
    view2131165212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bbs, "method 'onClick'");
    view2131165213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic, "method 'onClick'");
    view2131165498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company, "method 'onClick'");
    view2131165244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.product, "method 'onClick'");
    view2131165395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ziben, "method 'onClick'");
    view2131165593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon, "method 'onClick'");
    view2131165269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dongnanya, "method 'onClick'");
    view2131165290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rongzi, "method 'onClick'");
    view2131165420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qiye, "method 'onClick'");
    view2131165410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the binding in three steps: it clears the target's view fields, detaches and forgets
   * each listener view, then drops the target. Because target is cleared last, a second call hits
   * the null check and throws IllegalStateException instead of dereferencing view fields that are
   * already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.userPhoto = null;
    target.userName = null;
    target.browse = null;
    target.browseMenu = null;
    target.yanjiuyuan = null;
    target.order = null;
    target.zhuanji = null;
    target.yanjiuyuanMenu = null;
    target.cooperation = null;
    target.position = null;
    target.service = null;
    target.serviceMenu = null;

    // Setting the listener to null is needed besides nulling the field, since the listener
    // captured target and would otherwise keep the activity reachable from the view.
    view2131165386.setOnClickListener(null);
    view2131165386 = null;
    view2131165592.setOnClickListener(null);
    view2131165592 = null;
    view2131165210.setOnClickListener(null);
    view2131165210 = null;
    view2131165378.setOnClickListener(null);
    view2131165378 = null;
    view2131165411.setOnClickListener(null);
    view2131165411 = null;
    view2131165212.setOnClickListener(null);
    view2131165212 = null;
    view2131165213.setOnClickListener(null);
    view2131165213 = null;
    view2131165498.setOnClickListener(null);
    view2131165498 = null;
    view2131165244.setOnClickListener(null);
    view2131165244 = null;
    view2131165395.setOnClickListener(null);
    view2131165395 = null;
    view2131165593.setOnClickListener(null);
    view2131165593 = null;
    view2131165269.setOnClickListener(null);
    view2131165269 = null;
    view2131165290.setOnClickListener(null);
    view2131165290 = null;
    view2131165420.setOnClickListener(null);
    view2131165420 = null;
    view2131165410.setOnClickListener(null);
    view2131165410 = null;

    this.target = null;
  }
}
