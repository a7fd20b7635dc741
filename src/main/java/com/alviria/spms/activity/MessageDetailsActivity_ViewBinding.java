/*
 * Connects MessageDetailsActivity's navigation bar and content text fields to views in its layout,
 * and clears them on unbind.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    // With no view supplied, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with the quoted field name.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'messageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is cleared, so no bound view stays reachable from the
    // activity.
    target.navigationBar = null;
    target.messageContent = null;
  }
}
