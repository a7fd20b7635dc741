/*
 * Binds RectificationStandardActivity's four view fields by id from a root view, and clears them
 * again on unbind; no click listeners are set.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class RectificationStandardActivity_ViewBinding implements Unbinder {
  private RectificationStandardActivity target;

  public RectificationStandardActivity_ViewBinding(RectificationStandardActivity target) {
    // The one-argument form searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationStandardActivity_ViewBinding(RectificationStandardActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_rectification_standard_inspection_address, "field 'address'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.tv_rectification_standard_inspection_regions, "field 'region'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wait_rectification_standard_RecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RectificationStandardActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.address = null;
    target.region = null;
    target.recyclerView = null;
  }
}
