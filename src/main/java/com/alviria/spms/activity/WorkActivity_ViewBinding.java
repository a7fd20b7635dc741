/*
 * Binds WorkActivity's three tabbed sections and its navigation bar to the activity's fields. Each
 * section has a title TextView, an underline View, a SwipeRefreshLayout and a RecyclerView. The
 * three clickable tab containers are not stored on the activity. They are kept here, and all of
 * them forward to the same target.onClick, so that method can tell them apart only by the View it
 * receives. unbind nulls the thirteen activity fields, then removes each container's listener.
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

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  /**
   * These three container fields exist so unbind can remove their listeners; the activity holds no
   * reference to the containers.
   */
  private View rlTvWorkWaitHandle;

  private View rlWorkWaitExamine;

  private View rlTvWorkExamine;

  /**
   * Searching from the decor view lets any id in the activity's window be found.
   */
  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(final WorkActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.workWaitHandle = Utils.findRequiredViewAsType(source, R.id.tv_work_wait_handle, "field 'workWaitHandle'", TextView.class);
    // Underline views are looked up as plain View with no cast, unlike the typed lookups around
    // them.
    target.workWaitHandleLine = Utils.findRequiredView(source, R.id.v_work_wait_handle_line, "field 'workWaitHandleLine'");
    target.latelyWorkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lately_work_swipe_refresh, "field 'latelyWorkRefreshLayout'", SwipeRefreshLayout.class);
    target.latelyWorkRecyclerView = Utils.findRequiredViewAsType(source, R.id.lately_work_recyclerView, "field 'latelyWorkRecyclerView'", RecyclerView.class);
    target.workWaitExamine = Utils.findRequiredViewAsType(source, R.id.tv_work_wait_examine, "field 'workWaitExamine'", TextView.class);
    target.workWaitExamineLine = Utils.findRequiredView(source, R.id.v_work_wait_examine_line, "field 'workWaitExamineLine'");
    target.waitHandlerWorkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wait_handler_swipe_refresh, "field 'waitHandlerWorkRefreshLayout'", SwipeRefreshLayout.class);
    target.waitHandlerRecyclerView = Utils.findRequiredViewAsType(source, R.id.wait_handler_recyclerView, "field 'waitHandlerRecyclerView'", RecyclerView.class);
    target.workExamine = Utils.findRequiredViewAsType(source, R.id.tv_work_examine, "field 'workExamine'", TextView.class);
    target.workExamineLine = Utils.findRequiredView(source, R.id.v_work_examine_line, "field 'workExamineLine'");
    target.workExamineWorkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.work_examine_swipe_refresh, "field 'workExamineWorkRefreshLayout'", SwipeRefreshLayout.class);
    target.workExamineRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_examine_recyclerView, "field 'workExamineRecyclerView'", RecyclerView.class);
    // Each container's lookup description names method 'onClick' rather than a field, so a missing
    // container id produces an error that points at the click handler.
    view = Utils.findRequiredView(source, R.id.rl_tv_work_wait_handle, "method 'onClick'");
    rlTvWorkWaitHandle = view;
    // The debouncing listener ignores repeated clicks until the re-enable it posts to the main
    // thread has run, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_wait_examine, "method 'onClick'");
    rlWorkWaitExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tv_work_examine, "method 'onClick'");
    rlTvWorkExamine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.workWaitHandle = null;
    target.workWaitHandleLine = null;
    target.latelyWorkRefreshLayout = null;
    target.latelyWorkRecyclerView = null;
    target.workWaitExamine = null;
    target.workWaitExamineLine = null;
    target.waitHandlerWorkRefreshLayout = null;
    target.waitHandlerRecyclerView = null;
    target.workExamine = null;
    target.workExamineLine = null;
    target.workExamineWorkRefreshLayout = null;
    target.workExamineRecyclerView = null;

    // Listeners are detached before the fields are dropped, so the containers stop calling into
    // the unbound activity.
    rlTvWorkWaitHandle.setOnClickListener(null);
    rlTvWorkWaitHandle = null;
    rlWorkWaitExamine.setOnClickListener(null);
    rlWorkWaitExamine = null;
    rlTvWorkExamine.setOnClickListener(null);
    rlTvWorkExamine = null;
  }
}
