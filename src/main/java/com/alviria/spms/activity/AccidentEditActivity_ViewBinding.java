/*
 * Connects an AccidentEditActivity to its layout and click targets, and undoes that link on
 * request. The constructor looks up each required view by id, casts it to the field's type, and
 * stores it on the activity. It then wires eight clickable rows, including the commit button, to
 * the activity's single onClick(View) through debouncing listeners. It keeps those eight views in
 * its own fields so that unbind() can reach them later. unbind() nulls the activity's view fields
 * and removes the listeners, and a second call throws.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class AccidentEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards, which is how a repeated unbind is detected.
   */
  private AccidentEditActivity target;

  /**
   * These are the eight views that received click listeners, in binding order: grade, category,
   * belonged unit, time, location, commit button, responsibility, cognizance. They are kept only
   * so unbind() can detach their listeners.
   */
  private View viewSource;
  private View viewSource1;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;
  private View viewSource7;

  public AccidentEditActivity_ViewBinding(AccidentEditActivity target) {
    // Searches the whole window decor view, so it only works after the activity has set its
    // content view; otherwise the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AccidentEditActivity_ViewBinding(final AccidentEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // text names the field in that error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.inputAccidentName = Utils.findRequiredViewAsType(source, R.id.et_input_accident_name_edit, "field 'inputAccidentName'", EditText.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.tv_grade_edit, "field 'grade'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tv_category_edit, "field 'category'", TextView.class);
    target.licenseLayout = Utils.findRequiredViewAsType(source, R.id.rl_license_plate_number_layout_edit, "field 'licenseLayout'", RelativeLayout.class);
    target.inputLicenseNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_license_plate_number_edit, "field 'inputLicenseNumber'", EditText.class);
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.rl_staff_layout_edit, "field 'staffLayout'", RelativeLayout.class);
    target.inputStaffName = Utils.findRequiredViewAsType(source, R.id.et_input_staff_name_edit, "field 'inputStaffName'", EditText.class);
    // commonLine is bound as a plain View, so no cast or type check is made for it.
    target.commonLine = Utils.findRequiredView(source, R.id.v_common_line_edit, "field 'commonLine'");
    target.happenTime = Utils.findRequiredViewAsType(source, R.id.tv_happen_time_edit, "field 'happenTime'", TextView.class);
    target.accidentDescribe = Utils.findRequiredViewAsType(source, R.id.ed_accident_describe_edit, "field 'accidentDescribe'", EditText.class);
    target.accidentLocation = Utils.findRequiredViewAsType(source, R.id.tv_accident_location_edit, "field 'accidentLocation'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.tv_accident_belonged_unit_edit, "field 'unit'", TextView.class);
    target.accidentDepartment = Utils.findRequiredViewAsType(source, R.id.et_input_staff_name_edit_department, "field 'accidentDepartment'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_accident_image_recyclerView_edit, "field 'recyclerView'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_gone_image_layout, "field 'll'", LinearLayout.class);
    target.accidentImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibition_accident_image_recyclerView, "field 'accidentImageRecyclerView'", RecyclerView.class);
    target.responsibility = Utils.findRequiredViewAsType(source, R.id.tv_category_edit_responsibility, "field 'responsibility'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.et_input_mode, "field 'mode'", EditText.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.et_input_Position, "field 'position'", EditText.class);
    target.accidentAnalysis = Utils.findRequiredViewAsType(source, R.id.et_input_accident_Analysis, "field 'accidentAnalysis'", EditText.class);
    target.loss = Utils.findRequiredViewAsType(source, R.id.et_input_loss, "field 'loss'", EditText.class);
    target.accidentHandler = Utils.findRequiredViewAsType(source, R.id.et_input_handler, "field 'accidentHandler'", EditText.class);
    target.cognizance = Utils.findRequiredViewAsType(source, R.id.tv_happen_cognizance_edit, "field 'cognizance'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.tv_accident_edit_flag, "field 'flag'", TextView.class);
    // The local view is reused for each click target and is saved into its viewSource field before
    // its listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_accident_grade_edit, "method 'onClick'");
    viewSource = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight targets call the same onClick, so the activity must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_category_edit, "method 'onClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_belonged_unit_edit, "method 'onClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_time_edit, "method 'onClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_location_edit, "method 'onClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit button goes through the same debouncing, so a rapid double tap on it is handled
    // once.
    view = Utils.findRequiredView(source, R.id.btn_express_commit_edit, "method 'onClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_category_edit_responsibility, "method 'onClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_cognizance_edit, "method 'onClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccidentEditActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a nested or repeated call fails at the check above.
    this.target = null;

    // Nulling the fields lets the views be collected with the window; the activity must not use
    // them after unbind().
    target.navigationBar = null;
    target.inputAccidentName = null;
    target.grade = null;
    target.category = null;
    target.licenseLayout = null;
    target.inputLicenseNumber = null;
    target.staffLayout = null;
    target.inputStaffName = null;
    target.commonLine = null;
    target.happenTime = null;
    target.accidentDescribe = null;
    target.accidentLocation = null;
    target.unit = null;
    target.accidentDepartment = null;
    target.recyclerView = null;
    target.ll = null;
    target.accidentImageRecyclerView = null;
    target.responsibility = null;
    target.mode = null;
    target.position = null;
    target.accidentAnalysis = null;
    target.loss = null;
    target.accidentHandler = null;
    target.cognizance = null;
    target.flag = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
  }
}
