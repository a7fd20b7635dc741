/*
 * Connects AboutAppActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. Each lookup throws if its id is missing or has the wrong type,
 * so the layout must be set before construction. unbind may run only once.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View rlCall;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Searches from the window's decor view, so the views come from whatever layout the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.systemVersion = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'systemVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_call, "method 'click'");
    rlCall = view;
    // The debouncing listener ignores taps that arrive in quick succession, so click is not run
    // twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.systemVersion = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    rlCall.setOnClickListener(null);
    rlCall = null;
  }
}
