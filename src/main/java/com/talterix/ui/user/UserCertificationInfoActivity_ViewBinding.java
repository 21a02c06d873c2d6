/*
 * Fills each @BindView field of the fragment with the view found by its id in the source, and
 * clears those fields again in unbind. The constructor does the lookups in a single pass, and the
 * returned object is the Unbinder that later reverses them.
 */
package com.talterix.ui.user;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talterix.R;

public class UserCertificationInfoActivity_ViewBinding<T extends UserCertificationInfoActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if an id is missing or the view has another type; the description
   * string names the field in that error.
   */
  public UserCertificationInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The ids match the @BindView annotations on the fragment, one lookup per field.
    target.mRootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.save = finder.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.companyCode = finder.findRequiredViewAsType(source, R.id.company_code, "field 'companyCode'", EditText.class);
    target.userCode = finder.findRequiredViewAsType(source, R.id.user_code, "field 'userCode'", EditText.class);
    target.userMobile = finder.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", EditText.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.codeBox = finder.findRequiredViewAsType(source, R.id.code_box, "field 'codeBox'", RelativeLayout.class);
    target.tip = finder.findRequiredViewAsType(source, R.id.tip, "field 'tip'", EditText.class);
    target.companyImg = finder.findRequiredViewAsType(source, R.id.company_img, "field 'companyImg'", ImageView.class);
    target.companyImgBox = finder.findRequiredViewAsType(source, R.id.company_img_box, "field 'companyImgBox'", LinearLayout.class);
    target.userImg = finder.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; this.target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field keeps the fragment from holding views after unbinding.
    target.mRootView = null;
    target.state = null;
    target.save = null;
    target.userName = null;
    target.companyCode = null;
    target.userCode = null;
    target.userMobile = null;
    target.getCode = null;
    target.codeBox = null;
    target.tip = null;
    target.companyImg = null;
    target.companyImgBox = null;
    target.userImg = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
