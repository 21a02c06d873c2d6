/*
 * Binds a RegisterActivity's views. The constructor finds each required view in source, assigns it
 * to the target's field, and gives the register and to_login views click listeners that pass the
 * tapped view to target.onClick. unbind undoes all of this, once.
 */
package com.talterix.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The register and to_login views are stored only so unbind can remove their listeners.
   */
  private View view2131165415;

  private View view2131165494;

  /**
   * Any missing or wrongly typed view makes the Finder throw with the quoted description. The
   * layout must therefore contain every one of these ids, including the email-form views.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userPhone = finder.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.userCode = finder.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", EditText.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.userPwd = finder.findRequiredViewAsType(source, R.id.user_pwd, "field 'userPwd'", EditText.class);
    target.userPosition = finder.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    target.registerPhoneBox = finder.findRequiredViewAsType(source, R.id.register_phone_box, "field 'registerPhoneBox'", LinearLayout.class);
    target.userName1 = finder.findRequiredViewAsType(source, R.id.user_name1, "field 'userName1'", EditText.class);
    target.userEmail = finder.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", EditText.class);
    target.userPwd1 = finder.findRequiredViewAsType(source, R.id.user_pwd1, "field 'userPwd1'", EditText.class);
    target.userPosition1 = finder.findRequiredViewAsType(source, R.id.user_position1, "field 'userPosition1'", TextView.class);
    target.userCode1 = finder.findRequiredViewAsType(source, R.id.user_code1, "field 'userCode1'", EditText.class);
    target.getCode1 = finder.findRequiredViewAsType(source, R.id.get_code1, "field 'getCode1'", ImageView.class);
    target.registerEmailBox = finder.findRequiredViewAsType(source, R.id.register_email_box, "field 'registerEmailBox'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
    view2131165415 = view;
    // The debouncing listener ignores a click that follows another before it has been released, so
    // one quick double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_login, "method 'onClick'");
    view2131165494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields, detaches both listeners, then nulls target last, so a repeated call throws
   * IllegalStateException instead of touching the cleared views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabs = null;
    target.userName = null;
    target.userPhone = null;
    target.userCode = null;
    target.getCode = null;
    target.userPwd = null;
    target.userPosition = null;
    target.registerPhoneBox = null;
    target.userName1 = null;
    target.userEmail = null;
    target.userPwd1 = null;
    target.userPosition1 = null;
    target.userCode1 = null;
    target.getCode1 = null;
    target.registerEmailBox = null;

    // Detaching matters because each listener holds the activity through target.
    view2131165415.setOnClickListener(null);
    view2131165415 = null;
    view2131165494.setOnClickListener(null);
    view2131165494 = null;

    this.target = null;
  }
}
