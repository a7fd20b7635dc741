/*
 * Connects a PatrolReportActivity to its layout. The constructor looks up the navigation bar, two
 * text inputs and the list by id and stores them in the activity's fields. It also sends clicks on
 * the commit button to the activity's click method. unbind reverses all of this.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PatrolReportActivity_ViewBinding implements Unbinder {
  private PatrolReportActivity target;

  private View btnPatrolCommit;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public PatrolReportActivity_ViewBinding(PatrolReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolReportActivity_ViewBinding(final PatrolReportActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.et_patrol_input_inspection_address, "field 'inputAddress'", EditText.class);
    target.inputInspectionRegion = Utils.findRequiredViewAsType(source, R.id.et_patrol_input_inspection_region, "field 'inputInspectionRegion'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_standard_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_patrol_commit, "method 'click'");
    btnPatrolCommit = view;
    // ButterKnife's debouncing listener ignores taps that follow another tap too quickly, so a
    // fast double tap on commit calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolReportActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.inputAddress = null;
    target.inputInspectionRegion = null;
    target.recyclerView = null;

    // The button is kept in a field only so that its listener can be removed here. This releases
    // the anonymous listener's reference to the activity.
    btnPatrolCommit.setOnClickListener(null);
    btnPatrolCommit = null;
  }
}
