/*
 * Connects LoginActivity's view fields and click handler to the views in its layout, and
 * disconnects them again. The constructor looks up each required view by id and assigns it to the
 * target's field. It attaches a debouncing listener to the agreement tick, the login button and
 * the register button, and each listener forwards to target.click. The view references are kept so
 * unbind() can remove those listeners and null every field.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.LoginClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f08012e;

  private View view7f080055;

  private View view7f080061;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.inputUser = Utils.findRequiredViewAsType(source, R.id.et_input_user, "field 'inputUser'", LoginClearEditText.class);
    target.inputPass = Utils.findRequiredViewAsType(source, R.id.et_input_pass, "field 'inputPass'", LoginClearEditText.class);
    // The agreement tick is both a bound field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_check_status, "field 'check' and method 'click'");
    target.check = Utils.castView(view, R.id.iv_check_status, "field 'check'", ImageView.class);
    view7f08012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.privacyLbl = Utils.findRequiredViewAsType(source, R.id.privacy_lbl, "field 'privacyLbl'", TextView.class);
    target.useragreementLbl = Utils.findRequiredViewAsType(source, R.id.useragreement_lbl, "field 'useragreementLbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'click'");
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputUser = null;
    target.inputPass = null;
    target.check = null;
    target.privacyLbl = null;
    target.useragreementLbl = null;

    view7f08012e.setOnClickListener(null);
    view7f08012e = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
