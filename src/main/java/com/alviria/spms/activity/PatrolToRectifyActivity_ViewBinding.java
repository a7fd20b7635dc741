/*
 * Connects PatrolToRectifyActivity's view fields and click handling to its layout. The constructor
 * looks up each view by id into the activity's fields and routes clicks on four rows to the
 * activity's onClick through debouncing listeners. unbind clears the fields and listeners, and it
 * can run only once per binding.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PatrolToRectifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null to mark the binding as cleared.
   */
  private PatrolToRectifyActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rlTermPatrolView;

  private View rlInitiatorPatrolView;

  private View rlCompanyPatrolView;

  private View rectifyCommitPatrolView;

  public PatrolToRectifyActivity_ViewBinding(PatrolToRectifyActivity target) {
    // Binds against the activity window's decor view, which contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolToRectifyActivity_ViewBinding(final PatrolToRectifyActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has the
    // wrong type, and the description string names the field in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.oddNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_check_numbers, "field 'oddNumber'", TextView.class);
    target.term = Utils.findRequiredViewAsType(source, R.id.tv_term_patrol, "field 'term'", TextView.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.tv_initiator_patrol, "field 'initiator'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_company_patrol, "field 'company'", TextView.class);
    target.rectificationDescribe = Utils.findRequiredViewAsType(source, R.id.ed_rectification_describe_patrol, "field 'rectificationDescribe'", EditText.class);
    target.inputUnqualified = Utils.findRequiredViewAsType(source, R.id.ed_input_unqualified_patrol, "field 'inputUnqualified'", EditText.class);
    target.patrolPosition = Utils.findRequiredViewAsType(source, R.id.et_input_patrol_position, "field 'patrolPosition'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_rectify_image_recyclerView_patrol, "field 'recyclerView'", RecyclerView.class);
    // Each of the four rows forwards to the same onClick, which switches on the view id.
    rlTermPatrolView = Utils.findRequiredView(source, R.id.rl_term_patrol, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate submits or
    // stacked dialogs from double taps.
    rlTermPatrolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlInitiatorPatrolView = Utils.findRequiredView(source, R.id.rl_initiator_patrol, "method 'onClick'");
    rlInitiatorPatrolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlCompanyPatrolView = Utils.findRequiredView(source, R.id.rl_company_patrol, "method 'onClick'");
    rlCompanyPatrolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rectifyCommitPatrolView = Utils.findRequiredView(source, R.id.rectify_commit_patrol, "method 'onClick'");
    rectifyCommitPatrolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolToRectifyActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.navigationBar = null;
    target.oddNumber = null;
    target.term = null;
    target.initiator = null;
    target.company = null;
    target.rectificationDescribe = null;
    target.inputUnqualified = null;
    target.patrolPosition = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    rlTermPatrolView.setOnClickListener(null);
    rlTermPatrolView = null;
    rlInitiatorPatrolView.setOnClickListener(null);
    rlInitiatorPatrolView = null;
    rlCompanyPatrolView.setOnClickListener(null);
    rlCompanyPatrolView = null;
    rectifyCommitPatrolView.setOnClickListener(null);
    rectifyCommitPatrolView = null;
  }
}
