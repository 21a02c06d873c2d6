/*
 * Looks up each view of UserInfoActivity by resource id from the given source, stores it in the
 * activity's package-visible fields and attaches click listeners to the three clickable rows. All
 * lookups happen in the constructor, so a missing id or a wrong view type fails at bind time
 * rather than later. unbind reverses this: it nulls every field, detaches the listeners and clears
 * target, so it can succeed only once.
 */
package com.talterix.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CircleImageView;
import com.talterix.view.CommonTitleBar;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the user_join view so unbind can remove its listener; the next two fields do the same
   * for user_focus and user_info1.
   */
  private View view2131165554;

  private View view2131165548;

  private View view2131165552;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.userPhoto = finder.findRequiredViewAsType(source, R.id.user_photo1, "field 'userPhoto'", CircleImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userScore = finder.findRequiredViewAsType(source, R.id.user_score, "field 'userScore'", TextView.class);
    target.userExperience = finder.findRequiredViewAsType(source, R.id.user_experience, "field 'userExperience'", TextView.class);
    target.userContribute = finder.findRequiredViewAsType(source, R.id.user_contribute, "field 'userContribute'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // plain View is also needed for the listener; the description string names both the field and
    // the click method for error messages.
    view = finder.findRequiredView(source, R.id.user_join, "field 'userJoin' and method 'onViewClicked'");
    target.userJoin = finder.castView(view, R.id.user_join, "field 'userJoin'", TextView.class);
    view2131165554 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap does
    // not start two screens; every click goes to the activity's onViewClicked, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_focus, "field 'userFocus' and method 'onViewClicked'");
    target.userFocus = finder.castView(view, R.id.user_focus, "field 'userFocus'", TextView.class);
    view2131165548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.img1 = finder.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = finder.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.userInfo = finder.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", TextView.class);
    target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.focus = finder.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
    view = finder.findRequiredView(source, R.id.user_info1, "field 'user_info1' and method 'onViewClicked'");
    target.user_info1 = finder.castView(view, R.id.user_info1, "field 'user_info1'", TextView.class);
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.userPhoto = null;
    target.userName = null;
    target.userScore = null;
    target.userExperience = null;
    target.userContribute = null;
    target.userJoin = null;
    target.userFocus = null;
    target.rootView = null;
    target.img1 = null;
    target.img2 = null;
    target.userInfo = null;
    target.message = null;
    target.focus = null;
    target.user_info1 = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // listeners that capture the activity.
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165548.setOnClickListener(null);
    view2131165548 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;

    this.target = null;
  }
}
