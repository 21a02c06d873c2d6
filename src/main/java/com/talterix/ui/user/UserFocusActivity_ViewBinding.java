/*
 * Looks up each view of the activity by id, stores it in the matching UserFocusActivity field, and
 * clears those fields on unbind. The constructor does every lookup at once, so all fields are set
 * before onCreate goes on. findRequiredViewAsType fails on a missing or wrongly typed view, naming
 * the quoted field in its message. unbind may run only once: it nulls every field and the target,
 * and a second call throws.
 */
package com.talterix.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;
import com.talterix.view.CommonTitleBar;

public class UserFocusActivity_ViewBinding<T extends UserFocusActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is what the check in unbind uses to refuse a second call.
   */
  protected T target;

  public UserFocusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id must exist in the inflated layout with a matching view class. Renaming a layout id
    // or changing a view's type therefore means changing this list too.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", SwipeRefreshLayout.class);
    target.productCount = finder.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.productMore = finder.findRequiredViewAsType(source, R.id.product_more, "field 'productMore'", TextView.class);
    target.products = finder.findRequiredViewAsType(source, R.id.products, "field 'products'", RecyclerView.class);
    target.companyCount = finder.findRequiredViewAsType(source, R.id.company_count, "field 'companyCount'", TextView.class);
    target.companyMore = finder.findRequiredViewAsType(source, R.id.company_more, "field 'companyMore'", TextView.class);
    target.companys = finder.findRequiredViewAsType(source, R.id.companys, "field 'companys'", RecyclerView.class);
    target.topicCount = finder.findRequiredViewAsType(source, R.id.topic_count, "field 'topicCount'", TextView.class);
    target.topicMore = finder.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
    target.topics = finder.findRequiredViewAsType(source, R.id.topics, "field 'topics'", RecyclerView.class);
    target.userCount = finder.findRequiredViewAsType(source, R.id.user_count, "field 'userCount'", TextView.class);
    target.userMore = finder.findRequiredViewAsType(source, R.id.user_more, "field 'userMore'", TextView.class);
    target.users = finder.findRequiredViewAsType(source, R.id.users, "field 'users'", RecyclerView.class);
    target.fansCount = finder.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.fansMore = finder.findRequiredViewAsType(source, R.id.fans_more, "field 'fansMore'", TextView.class);
    target.fans = finder.findRequiredViewAsType(source, R.id.fans, "field 'fans'", RecyclerView.class);
    target.webContent = finder.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.content = null;
    target.productCount = null;
    target.productMore = null;
    target.products = null;
    target.companyCount = null;
    target.companyMore = null;
    target.companys = null;
    target.topicCount = null;
    target.topicMore = null;
    target.topics = null;
    target.userCount = null;
    target.userMore = null;
    target.users = null;
    target.fansCount = null;
    target.fansMore = null;
    target.fans = null;
    target.webContent = null;

    // Drops the activity reference so this binding no longer keeps it alive.
    this.target = null;
  }
}
