/*
 * Creates the ButterKnife binding that attaches the job list screen's views to a JobActivity.
 */
package com.talterix.ui.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JobActivity_ViewBinder implements ViewBinder<JobActivity> {
  @Override public Unbinder bind(Finder finder, JobActivity target, Object source) {
    return new JobActivity_ViewBinding<>(target, finder, source);
  }
}
