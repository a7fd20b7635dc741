/*
 * Connects the responsible-unit activity to its layout by looking up its navigation bar, refresh
 * layout and list by id and assigning them to the activity's fields. unbind nulls those fields and
 * may run only once; a second call throws.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class ResponsibilityUnitActivity_ViewBinding implements Unbinder {
  private ResponsibilityUnitActivity target;

  public ResponsibilityUnitActivity_ViewBinding(ResponsibilityUnitActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ResponsibilityUnitActivity_ViewBinding(ResponsibilityUnitActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.responsibility_unit_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.responsibility_unit_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResponsibilityUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
