/*
 * Binds the register screen's input fields, links and check image onto RegisterActivity, and
 * routes clicks on the check image and the register button to its click method. Lookups use Butter
 * Knife's Utils, so a missing view makes construction throw. unbind clears the fields, detaches
 * both click listeners and may be called only once.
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
import com.alviria.spms.views.NavigationBar;

/**
 * 输入用户名与密码界面
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View checkStatusView;
    private View loginView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View view) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(view, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.inputUser = Utils.findRequiredViewAsType(view, R.id.et_input_user, "field 'inputUser'", LoginClearEditText.class);
        target.inputPass = Utils.findRequiredViewAsType(view, R.id.et_input_pass, "field 'inputPass'", LoginClearEditText.class);
        target.inputEnsurePass = Utils.findRequiredViewAsType(view, R.id.et_input_ensure_pass, "field 'inputEnsurePass'", LoginClearEditText.class);
        target.privacyLbl = Utils.findRequiredViewAsType(view, R.id.privacy_lbl, "field 'privacyLbl'", TextView.class);
        target.useragreementLbl = Utils.findRequiredViewAsType(view, R.id.useragreement_lbl, "field 'useragreementLbl'", TextView.class);

        // The check image is both a field and a click source, so it is found once, cast for the
        // field, and then given a listener.
        View checkView = Utils.findRequiredView(view, R.id.iv_check_status, "field 'check' and method 'click'");
        target.check = Utils.castView(checkView, R.id.iv_check_status, "field 'check'", ImageView.class);
        checkStatusView = checkView;
        // Butter Knife's debouncing listener drops rapid repeated clicks, so a double tap does not
        // toggle the check twice.
        checkStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        // Reuses the view parameter for the button; the root is no longer needed after this
        // lookup.
        view = Utils.findRequiredView(view, R.id.btn_login, "method 'click'");
        loginView = view;  // 注册
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.navigationBar = null;
        target.inputUser = null;
        target.inputPass = null;
        target.inputEnsurePass = null;
        target.privacyLbl = null;
        target.useragreementLbl = null;
        target.check = null;

        // Removing the listeners means later taps no longer reach the now unbound activity.
        checkStatusView.setOnClickListener(null);
        checkStatusView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
