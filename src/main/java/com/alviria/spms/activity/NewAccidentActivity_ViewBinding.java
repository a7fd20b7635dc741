/*
 * Connects NewAccidentActivity to its layout. The constructor finds sixteen views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners to six views: the
 * grade, category, unit, time and location rows and the btn_express button. All six forward to the
 * one target.onClick(v), which tells them apart by the view passed in. unbind() nulls those
 * fields, detaches the six listeners and throws on a second call, so it must run at most once.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class NewAccidentActivity_ViewBinding implements Unbinder {
  private NewAccidentActivity target;

  private View viewAccidentGrade;

  private View viewAccidentCategory;

  private View viewAccidentBelongedUnit;

  private View viewAccidentTime;

  private View viewAccidentLocation;

  private View viewExpress;

  public NewAccidentActivity_ViewBinding(NewAccidentActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public NewAccidentActivity_ViewBinding(final NewAccidentActivity target, View source) {
    // Stores the activity so that unbind() can later clear exactly the fields set here.
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException when the id is missing or the
    // view has a different class, so binding fails at once rather than leaving a null field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.inputAccidentName = Utils.findRequiredViewAsType(source, R.id.et_input_accident_name, "field 'inputAccidentName'", EditText.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'grade'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'category'", TextView.class);
    target.licenseLayout = Utils.findRequiredViewAsType(source, R.id.rl_license_plate_number_layout, "field 'licenseLayout'", RelativeLayout.class);
    target.inputLicenseNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_license_plate_number, "field 'inputLicenseNumber'", EditText.class);
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.rl_staff_layout, "field 'staffLayout'", RelativeLayout.class);
    target.inputStaffName = Utils.findRequiredViewAsType(source, R.id.et_input_staff_name, "field 'inputStaffName'", EditText.class);
    // Bound with findRequiredView and no type argument, so any view class under this id is
    // accepted and stored as a plain View.
    target.commonLine = Utils.findRequiredView(source, R.id.v_common_line, "field 'commonLine'");
    target.happenTime = Utils.findRequiredViewAsType(source, R.id.tv_happen_time, "field 'happenTime'", TextView.class);
    target.accidentDescribe = Utils.findRequiredViewAsType(source, R.id.ed_accident_describe, "field 'accidentDescribe'", EditText.class);
    target.accidentLocation = Utils.findRequiredViewAsType(source, R.id.tv_accident_location, "field 'accidentLocation'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ic_location, "field 'ivLocation'", ImageView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.tv_accident_belonged_unit, "field 'unit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_accident_image_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.tv_accident_flag, "field 'flag'", TextView.class);
    // The six clickable views are stored in fields only so that unbind() can reach them; the
    // activity itself gets no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_accident_grade, "method 'onClick'");
    viewAccidentGrade = view;
    // DebouncingOnClickListener ignores taps that follow one another quickly, so a double tap on a
    // row opens its action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_category, "method 'onClick'");
    viewAccidentCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_belonged_unit, "method 'onClick'");
    viewAccidentBelongedUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_time, "method 'onClick'");
    viewAccidentTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accident_location, "method 'onClick'");
    viewAccidentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The button shares onClick with the five rows above it. Debouncing keeps a quick double tap
    // from triggering it twice.
    view = Utils.findRequiredView(source, R.id.btn_express, "method 'onClick'");
    viewExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewAccidentActivity target = this.target;
    // A null target shows that unbind() already ran, so the second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor stops the activity from holding views after
    // unbinding.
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
    target.ivLocation = null;
    target.unit = null;
    target.recyclerView = null;
    target.flag = null;

    // Each listener captured target, so detaching all six removes the views' last references to
    // the activity from this binding.
    viewAccidentGrade.setOnClickListener(null);
    viewAccidentGrade = null;
    viewAccidentCategory.setOnClickListener(null);
    viewAccidentCategory = null;
    viewAccidentBelongedUnit.setOnClickListener(null);
    viewAccidentBelongedUnit = null;
    viewAccidentTime.setOnClickListener(null);
    viewAccidentTime = null;
    viewAccidentLocation.setOnClickListener(null);
    viewAccidentLocation = null;
    viewExpress.setOnClickListener(null);
    viewExpress = null;
  }
}
