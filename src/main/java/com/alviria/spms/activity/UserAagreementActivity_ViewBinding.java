/*
 * Binds the agreement screen's navigation bar to its activity field on construction and clears it
 * on unbind. A second unbind throws IllegalStateException because the first call sets target to
 * null.
 */
package com.alviria.spms.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class UserAagreementActivity_ViewBinding implements Unbinder {
  private UserAagreementActivity target;

  public UserAagreementActivity_ViewBinding(UserAagreementActivity target) {
    // The decor view covers the whole window, so the id is searched across the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserAagreementActivity_ViewBinding(UserAagreementActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    UserAagreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
