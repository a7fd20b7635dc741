/*
 * Attaches RectificationActivity's views and its click handling. The constructor assigns fourteen
 * view fields by id. It then finds three clickable layouts, keeps each one here and routes their
 * taps to target.onClick. unbind undoes both steps in order: it nulls the activity's fields, then
 * removes the three listeners and drops the kept views, and it can succeed only once.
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

public class RectificationActivity_ViewBinding implements Unbinder {
  private RectificationActivity target;

  /**
   * This view and the next two are kept here only so unbind can detach their click listeners; the
   * activity holds no field for them.
   */
  private View rlRectifyView;

  private View rlRectifyExamineView;

  private View rlRectifyExamineLayoutView;

  public RectificationActivity_ViewBinding(RectificationActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationActivity_ViewBinding(final RectificationActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.rectifyExamine = Utils.findRequiredViewAsType(source, R.id.tv_rectify_examine, "field 'rectifyExamine'", TextView.class);
    // This line and the other separator lookups fetch a plain View with no type check, unlike the
    // typed lookups around them.
    target.rectifyExamineLine = Utils.findRequiredView(source, R.id.v_rectify_examine_line, "field 'rectifyExamineLine'");
    target.rectifyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rectificationRefreshLayout, "field 'rectifyRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rectification_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rectify = Utils.findRequiredViewAsType(source, R.id.tv_rectify, "field 'rectify'", TextView.class);
    target.rectifyNumber = Utils.findRequiredViewAsType(source, R.id.tv_rectify_number, "field 'rectifyNumber'", TextView.class);
    target.rectifyLine = Utils.findRequiredView(source, R.id.v_rectify_line, "field 'rectifyLine'");
    target.waitRectifyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wait_rectify_RefreshLayout, "field 'waitRectifyRefreshLayout'", SwipeRefreshLayout.class);
    target.rectificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.rectificationRecyclerView, "field 'rectificationRecyclerView'", RecyclerView.class);
    target.rectifyExamineText = Utils.findRequiredViewAsType(source, R.id.tv_rectify_examine_text, "field 'rectifyExamineText'", TextView.class);
    target.rectifyExamineLineView = Utils.findRequiredView(source, R.id.v_rectify_examine_line_view, "field 'rectifyExamineLineView'");
    target.rectifyExamineRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rectify_examine_RefreshLayout, "field 'rectifyExamineRefreshLayout'", SwipeRefreshLayout.class);
    target.rectifyExamineRecyclerView = Utils.findRequiredViewAsType(source, R.id.rectify_examine_RecyclerView, "field 'rectifyExamineRecyclerView'", RecyclerView.class);
    // One local is reused for each clickable layout, and each value is copied to its field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_rectify, "method 'onClick'");
    rlRectifyView = view;
    // The debouncing listener drops repeat taps that arrive before it is re-enabled, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, so the shared onClick can tell the three layouts apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rectify_examine, "method 'onClick'");
    rlRectifyExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rectify_examine_layout, "method 'onClick'");
    rlRectifyExamineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RectificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind fail the check above.
    this.target = null;

    target.navigationBar = null;
    target.rectifyExamine = null;
    target.rectifyExamineLine = null;
    target.rectifyRefreshLayout = null;
    target.recyclerView = null;
    target.rectify = null;
    target.rectifyNumber = null;
    target.rectifyLine = null;
    target.waitRectifyRefreshLayout = null;
    target.rectificationRecyclerView = null;
    target.rectifyExamineText = null;
    target.rectifyExamineLineView = null;
    target.rectifyExamineRefreshLayout = null;
    target.rectifyExamineRecyclerView = null;

    // Each listener is removed before its view is dropped, so the layouts stop holding callbacks
    // that point back to target.
    rlRectifyView.setOnClickListener(null);
    rlRectifyView = null;
    rlRectifyExamineView.setOnClickListener(null);
    rlRectifyExamineView = null;
    rlRectifyExamineLayoutView.setOnClickListener(null);
    rlRectifyExamineLayoutView = null;
  }
}
