/*
 * Connects a PatrolActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches a debouncing click listener
 * to the patrol row and the wait-rectify row, and each listener forwards to the activity's
 * onClick. unbind must run once after binding: it clears the view fields and detaches the
 * listeners, and a second call throws IllegalStateException.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PatrolActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; a null value here means the binding has already
   * been released.
   */
  private PatrolActivity target;

  /**
   * These click targets are kept here only so that unbind can remove their listeners, because the
   * activity has no field for them.
   */
  private View rlPatrolView;
  private View rlWaitRectifyView;

  public PatrolActivity_ViewBinding(PatrolActivity target) {
    // The search root is the window's decor view, so every id looked up below must exist somewhere
    // in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolActivity_ViewBinding(final PatrolActivity target, View source) {
    this.target = target;
    View view;
    // Each required lookup throws if the id is missing, and the typed form also throws if the view
    // is not of the given class. A layout mismatch therefore fails at bind time instead of leaving
    // a null field for later.
    target.navigationBar = Utils
        .findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'",
            NavigationBar.class);
    target.patrol = Utils
        .findRequiredViewAsType(source, R.id.tv_patrol, "field 'patrol'", TextView.class);
    target.patrolLine = Utils.findRequiredView(source, R.id.v_patrol_line, "field 'patrolLine'");
    target.patrolRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.new_patrol_refreshLayout, "field 'patrolRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.new_patrol_recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    target.waitRectify = Utils
        .findRequiredViewAsType(source, R.id.tv_wait_rectify, "field 'waitRectify'",
            TextView.class);
    target.waitRectifyLine = Utils
        .findRequiredView(source, R.id.v_wait_rectify_line, "field 'waitRectifyLine'");
    target.patrolHandlerRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.wait_patrol_refreshLayout, "field 'patrolHandlerRefreshLayout'",
            SwipeRefreshLayout.class);
    target.waitPatrolRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.wait_patrol_recyclerView, "field 'waitPatrolRecyclerView'",
            RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_patrol, "method 'onClick'");
    rlPatrolView = view;
    // Both rows call the same onClick, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_rectify, "method 'onClick'");
    rlWaitRectifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity whose
    // binding is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.patrol = null;
    target.patrolLine = null;
    target.patrolRefreshLayout = null;
    target.recyclerView = null;
    target.waitRectify = null;
    target.waitRectifyLine = null;
    target.patrolHandlerRefreshLayout = null;
    target.waitPatrolRecyclerView = null;

    // Listeners are removed before the references are dropped, so views that outlive this binding
    // no longer hold the anonymous listener and, through it, the activity.
    rlPatrolView.setOnClickListener(null);
    rlPatrolView = null;
    rlWaitRectifyView.setOnClickListener(null);
    rlWaitRectifyView = null;
  }
}
