/*
 * Looks up the user info screen's navigation bar and three text views by id when constructed,
 * assigns them to the activity's fields, and sets those fields back to null in unbind. Each lookup
 * is required, so a layout missing any of these ids makes the constructor throw, with the quoted
 * field name in the message.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.tv_user_department_name, "field 'departmentName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.tv_user_create_time, "field 'createTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared before the fields, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.departmentName = null;
    target.userName = null;
    target.createTime = null;
  }
}
