/*
 * Finds the navigation bar and record list by id in the activity's layout and stores them in its
 * bound fields, throwing if either id is absent or has the wrong type. unbind clears both fields
 * and may run only once.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class CheckNumberActivity_ViewBinding implements Unbinder {
  private CheckNumberActivity target;

  public CheckNumberActivity_ViewBinding(CheckNumberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckNumberActivity_ViewBinding(CheckNumberActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.check_number_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckNumberActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyclerView = null;
  }
}
