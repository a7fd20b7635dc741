/*
 * Binds a PatrolEditActivity to its edit-form layout with ButterKnife. The constructor fills the
 * activity's fields: the navigation bar, the name and description inputs, five text views, an
 * image-area LinearLayout and the photo RecyclerView. It also attaches debouncing click listeners
 * to five selector rows and the report button, and every listener forwards to the activity's
 * single onClick. The six clickable views are kept privately so that unbind can detach their
 * listeners after it nulls the activity's fields. A second unbind throws IllegalStateException.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PatrolEditActivity_ViewBinding implements Unbinder {

  /**
   * Holds the bound activity until unbind; unbind checks it for null to detect a repeated call.
   */
  private PatrolEditActivity target;

  /**
   * These click sources are referenced only here and not on the activity, and they are stored
   * solely so that unbind can clear their listeners.
   */
  private View rlCheckTypeView;
  private View rlCheckMouldView;
  private View rlCheckMembersView;
  private View rlCheckObjectView;
  private View rlCheckTimeView;
  private View btnReportView;

  public PatrolEditActivity_ViewBinding(PatrolEditActivity target) {
    // The convenience constructor searches the whole window through its decor view. The
    // two-argument form lets a caller pass a narrower root instead.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolEditActivity_ViewBinding(final PatrolEditActivity target, View source) {
    this.target = target;
    View view;
    // A missing id or a view of the wrong class throws during construction, so a layout edit that
    // drops one of these ids breaks binding immediately rather than producing a later
    // NullPointerException.
    target.navigationBar = Utils
        .findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'",
            NavigationBar.class);
    target.inputCheckName = Utils
        .findRequiredViewAsType(source, R.id.ed_input_new_patrol_name_edit, "field 'inputCheckName'",
            EditText.class);
    target.patrolCheckType = Utils
        .findRequiredViewAsType(source, R.id.tv_new_patrol_check_type_edit, "field 'patrolCheckType'",
            TextView.class);
    target.patrolCheckMould = Utils
        .findRequiredViewAsType(source, R.id.tv_new_patrol_check_mould_edit, "field 'patrolCheckMould'",
            TextView.class);
    target.patrolCheckMembers = Utils
        .findRequiredViewAsType(source, R.id.tv_new_patrol_check_members_edit, "field 'patrolCheckMembers'",
            TextView.class);
    target.patrolCheckObject = Utils
        .findRequiredViewAsType(source, R.id.tv_new_patrol_check_object_edit, "field 'patrolCheckObject'",
            TextView.class);
    target.patrolCheckTime = Utils
        .findRequiredViewAsType(source, R.id.tv_new_patrol_check_time_edit, "field 'patrolCheckTime'",
            TextView.class);
    target.inputPatrolAccidentDescribe = Utils
        .findRequiredViewAsType(source, R.id.ed_new_patrol_check_accident_describe_edit,
            "field 'inputPatrolAccidentDescribe'", EditText.class);
    // Bound to the activity field named ll, the layout with id ll_patrol_image_layout, as a
    // LinearLayout.
    target.ll = Utils
        .findRequiredViewAsType(source, R.id.ll_patrol_image_layout, "field 'll'", LinearLayout.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.new_patrol_photo_picker_recyclerView_edit,
            "field 'recyclerView'", RecyclerView.class);
    // All five rows and the report button share one onClick, so adding a clickable view means
    // adding both a listener here and a case in the activity's switch on the view id.
    view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_type_edit, "method 'onClick'");
    rlCheckTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_mould_edit, "method 'onClick'");
    rlCheckMouldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_members_edit, "method 'onClick'");
    rlCheckMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_object_edit, "method 'onClick'");
    rlCheckObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_time_edit, "method 'onClick'");
    rlCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The report button is wired the same way as the rows and is kept in btnReportView so that
    // unbind can release it.
    view = Utils.findRequiredView(source, R.id.btn_new_patrol_report_edit, "method 'onClick'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolEditActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing; target is nulled first so
    // that the guard holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later access to them
    // after unbind would throw a NullPointerException.
    target.navigationBar = null;
    target.inputCheckName = null;
    target.patrolCheckType = null;
    target.patrolCheckMould = null;
    target.patrolCheckMembers = null;
    target.patrolCheckObject = null;
    target.patrolCheckTime = null;
    target.inputPatrolAccidentDescribe = null;
    target.ll = null;
    target.recyclerView = null;

    // Each listener is cleared before its reference is dropped. Otherwise the views would keep the
    // anonymous listeners, which capture the activity.
    rlCheckTypeView.setOnClickListener(null);
    rlCheckTypeView = null;
    rlCheckMouldView.setOnClickListener(null);
    rlCheckMouldView = null;
    rlCheckMembersView.setOnClickListener(null);
    rlCheckMembersView = null;
    rlCheckObjectView.setOnClickListener(null);
    rlCheckObjectView = null;
    rlCheckTimeView.setOnClickListener(null);
    rlCheckTimeView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
