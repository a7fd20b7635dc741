/*
 * Finds AccidentActivity's navigation bar, refresh layout and list view by id under a root view
 * and assigns them to its fields; unbind sets them back to null. Each lookup throws if the id is
 * absent or the view has another type, so the layout must be set before construction.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class AccidentActivity_ViewBinding implements Unbinder {
  private AccidentActivity target;

  public AccidentActivity_ViewBinding(AccidentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AccidentActivity_ViewBinding(AccidentActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.accident_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.accidentRecyclerView = Utils.findRequiredViewAsType(source, R.id.accident_list_recyclerView, "field 'accidentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccidentActivity target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.refreshLayout = null;
    target.accidentRecyclerView = null;
  }
}
