/*
 * Binds AccidentUnitActivity's navigation bar, refresh layout and recycler view by id, throwing if
 * any is missing or of the wrong class. unbind() nulls these fields, and a second call throws; no
 * click listeners are bound here.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class AccidentUnitActivity_ViewBinding implements Unbinder {
  private AccidentUnitActivity target;

  public AccidentUnitActivity_ViewBinding(AccidentUnitActivity target) {
    // The lookup uses the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccidentUnitActivity_ViewBinding(AccidentUnitActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.selected_accident_unit_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selected_accident_unit_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccidentUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind() fails at the check above.
    this.target = null;

    target.navigationBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
