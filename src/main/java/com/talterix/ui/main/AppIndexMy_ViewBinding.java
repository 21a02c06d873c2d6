/*
 * Connects the fragment's view fields and click handling to the inflated layout. The constructor
 * finds each view by id in the source, checks its type, and assigns it to the matching field. Ten
 * of the views get a debouncing click listener that forwards to onViewClicked, and those views are
 * also kept in private fields. unbind nulls all twenty fragment fields, removes the ten listeners
 * and clears the target, so a second call throws.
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

// Generated code from Butter Knife. Do not modify!
public class AppIndexMy_ViewBinding<T extends AppIndexMy> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * The ten private view fields hold the views that received listeners so unbind can remove them.
   * They are named as they stand.
   */
  private View view2131165551;

  private View view2131165554;

  private View view2131165548;

  private View view2131165549;

  private View view2131165547;

  private View view2131165576;

  private View view2131165570;

  private View view2131165571;

  private View view2131165367;

  private View view2131165239;

  /**
   * Runs through ButterKnife.bind in the fragment's onCreateView, before any code reads the view
   * fields.
   */
  public AppIndexMy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found in the source or the view has a
    // different type. The quoted field text names the field in that error.
    target.mRootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.userPhoto = finder.findRequiredViewAsType(source, R.id.user_photo1, "field 'userPhoto'", CircleImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userScore = finder.findRequiredViewAsType(source, R.id.user_score, "field 'userScore'", TextView.class);
    target.userExperience = finder.findRequiredViewAsType(source, R.id.user_experience, "field 'userExperience'", TextView.class);
    target.userContribute = finder.findRequiredViewAsType(source, R.id.user_contribute, "field 'userContribute'", TextView.class);
    // Clickable views are found first and cast in a second step. The same view then goes into both
    // the fragment field and the private field used for the listener.
    view = finder.findRequiredView(source, R.id.user_info, "field 'userInfo' and method 'onViewClicked'");
    target.userInfo = finder.castView(view, R.id.user_info, "field 'userInfo'", TextView.class);
    view2131165551 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which hands the
    // clicked view to onViewClicked so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_join, "field 'userJoin' and method 'onViewClicked'");
    target.userJoin = finder.castView(view, R.id.user_join, "field 'userJoin'", TextView.class);
    view2131165554 = view;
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
    view = finder.findRequiredView(source, R.id.user_identification, "field 'userIdentification' and method 'onViewClicked'");
    target.userIdentification = finder.castView(view, R.id.user_identification, "field 'userIdentification'", TextView.class);
    view2131165549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onViewClicked'");
    target.userFeedback = finder.castView(view, R.id.user_feedback, "field 'userFeedback'", TextView.class);
    view2131165547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onViewClicked'");
    target.userSetting = finder.castView(view, R.id.user_setting, "field 'userSetting'", TextView.class);
    view2131165576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_privacy, "field 'userPrivacy' and method 'onViewClicked'");
    target.userPrivacy = finder.castView(view, R.id.user_privacy, "field 'userPrivacy'", TextView.class);
    view2131165570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_privacy1, "field 'userPrivacy1' and method 'onViewClicked'");
    target.userPrivacy1 = finder.castView(view, R.id.user_privacy1, "field 'userPrivacy1'", TextView.class);
    view2131165571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the fragment sets and clears logout's click handler itself in
    // initView.
    target.logout = finder.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    view = finder.findRequiredView(source, R.id.message, "field 'toMessage' and method 'onViewClicked'");
    target.toMessage = finder.castView(view, R.id.message, "field 'toMessage'", TextView.class);
    view2131165367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signature, img1 and img2 are display-only and get no listener here.
    target.signature = finder.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    view = finder.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = finder.castView(view, R.id.collection, "field 'collection'", TextView.class);
    view2131165239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img1 = finder.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = finder.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's references to the old view tree. Code that reads
    // a field after this gets null.
    target.mRootView = null;
    target.userPhoto = null;
    target.userName = null;
    target.userScore = null;
    target.userExperience = null;
    target.userContribute = null;
    target.userInfo = null;
    target.userJoin = null;
    target.userFocus = null;
    target.userIdentification = null;
    target.userFeedback = null;
    target.userSetting = null;
    target.userPrivacy = null;
    target.userPrivacy1 = null;
    target.logout = null;
    target.toMessage = null;
    target.signature = null;
    target.collection = null;
    target.img1 = null;
    target.img2 = null;

    // Removing each listener drops the view's reference, through the anonymous class, back to the
    // fragment.
    view2131165551.setOnClickListener(null);
    view2131165551 = null;
    view2131165554.setOnClickListener(null);
    view2131165554 = null;
    view2131165548.setOnClickListener(null);
    view2131165548 = null;
    view2131165549.setOnClickListener(null);
    view2131165549 = null;
    view2131165547.setOnClickListener(null);
    view2131165547 = null;
    view2131165576.setOnClickListener(null);
    view2131165576 = null;
    view2131165570.setOnClickListener(null);
    view2131165570 = null;
    view2131165571.setOnClickListener(null);
    view2131165571 = null;
    view2131165367.setOnClickListener(null);
    view2131165367 = null;
    view2131165239.setOnClickListener(null);
    view2131165239 = null;

    // Clearing the target last arms the already-cleared check for any later call.
    this.target = null;
  }
}
