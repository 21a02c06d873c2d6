/*
 * Binds the title bar, topic image, name and count, the focus text view, tab layout and pager of
 * TopicDetailActivity by id, casting each to its field type. Only the focus view gets a click
 * listener, which calls the activity's no-argument onClick; that view is also kept so unbind can
 * detach it. unbind nulls the fields, removes that listener and clears the target, so a second
 * call throws.
 */
package com.talterix.ui.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the focus view.
   */
  private View view2131165314;

  public TopicDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.topicImg = finder.findRequiredViewAsType(source, R.id.topic_img, "field 'topicImg'", ImageView.class);
    target.topicName = finder.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    target.topicCount = finder.findRequiredViewAsType(source, R.id.topic_count, "field 'topicCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.focus, "field 'focus' and method 'onClick'");
    target.focus = finder.castView(view, R.id.focus, "field 'focus'", TextView.class);
    view2131165314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because this onClick takes no argument.
        target.onClick();
      }
    });
    target.commentTab = finder.findRequiredViewAsType(source, R.id.comment_tab, "field 'commentTab'", TabLayout.class);
    target.commentVp = finder.findRequiredViewAsType(source, R.id.comment_vp, "field 'commentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.topicImg = null;
    target.topicName = null;
    target.topicCount = null;
    target.focus = null;
    target.commentTab = null;
    target.commentVp = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    view2131165314.setOnClickListener(null);
    view2131165314 = null;

    this.target = null;
  }
}
