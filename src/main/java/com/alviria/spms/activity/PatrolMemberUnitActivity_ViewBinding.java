/*
 * Connects the three views of PatrolMemberUnitActivity from its layout to the activity's fields
 * and clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PatrolMemberUnitActivity_ViewBinding implements Unbinder {
  private PatrolMemberUnitActivity target;

  public PatrolMemberUnitActivity_ViewBinding(PatrolMemberUnitActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolMemberUnitActivity_ViewBinding(PatrolMemberUnitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name
    // goes into the error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.patrol_member_unit_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_member_unit_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolMemberUnitActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
