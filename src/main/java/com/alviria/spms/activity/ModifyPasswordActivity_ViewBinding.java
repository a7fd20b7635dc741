/*
 * Connects ModifyPasswordActivity to its layout. The constructor finds the two password inputs and
 * the navigation bar by id and stores them in the activity's fields. It also routes taps on
 * btn_login to click(). unbind() reverses this and throws IllegalStateException if it is called a
 * second time.
 */
package com.alviria.spms.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.LoginClearEditText;
import com.alviria.spms.views.NavigationBar;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View viewBtnLogin;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.inputPass = Utils.findRequiredViewAsType(source, R.id.et_input_pass, "field 'inputPass'", LoginClearEditText.class);
    target.inputEnsurePass = Utils.findRequiredViewAsType(source, R.id.et_input_ensure_pass, "field 'inputEnsurePass'", LoginClearEditText.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    viewBtnLogin = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a fast double tap
    // cannot start two modify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPass = null;
    target.inputEnsurePass = null;
    target.navigationBar = null;

    // Removing the listener drops the anonymous class that captured target, so the button no
    // longer holds a reference to the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
