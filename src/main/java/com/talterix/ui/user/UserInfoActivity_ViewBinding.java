/*
 * Binds a UserInfoActivity's views into its fields by id and routes clicks on the area, QQ and
 * WeChat views to its onClick method. Every lookup is required, so a missing view or one of the
 * wrong type fails while the activity is being bound. The three clickable views are also kept in
 * this object, so unbind can detach their listeners after nulling every field of the target.
 */
package com.talterix.ui.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Area view kept from the constructor so unbind can remove its click listener.
   */
  private View view2131165538;

  /**
   * QQ view, kept for the same reason.
   */
  private View view2131165574;

  /**
   * WeChat view, kept for the same reason.
   */
  private View view2131165577;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.userPhoto = finder.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    target.userNickname = finder.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Clickable views are first found untyped, because the plain View is both cast into the field
    // and kept for its listener.
    view = finder.findRequiredView(source, R.id.user_area, "field 'userArea' and method 'onClick'");
    target.userArea = finder.castView(view, R.id.user_area, "field 'userArea'", TextView.class);
    view2131165538 = view;
    // DebouncingOnClickListener skips clicks that come right after one it has just handled, so a
    // quick double tap does not open two editor popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userCompany = finder.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    target.userPosition = finder.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_qq, "field 'userQq' and method 'onClick'");
    target.userQq = finder.castView(view, R.id.user_qq, "field 'userQq'", TextView.class);
    view2131165574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userPhone = finder.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_weixin, "field 'userWeixin' and method 'onClick'");
    target.userWeixin = finder.castView(view, R.id.user_weixin, "field 'userWeixin'", TextView.class);
    view2131165577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userEmail = finder.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", TextView.class);
    target.userDes = finder.findRequiredViewAsType(source, R.id.user_des, "field 'userDes'", TextView.class);
    target.save = finder.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.getContact = finder.findRequiredViewAsType(source, R.id.get_contact, "field 'getContact'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.userPhoto = null;
    target.userNickname = null;
    target.userName = null;
    target.userArea = null;
    target.userCompany = null;
    target.userPosition = null;
    target.userQq = null;
    target.userPhone = null;
    target.userWeixin = null;
    target.userEmail = null;
    target.userDes = null;
    target.save = null;
    target.getContact = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131165538.setOnClickListener(null);
    view2131165538 = null;
    view2131165574.setOnClickListener(null);
    view2131165574 = null;
    view2131165577.setOnClickListener(null);
    view2131165577 = null;

    this.target = null;
  }
}
