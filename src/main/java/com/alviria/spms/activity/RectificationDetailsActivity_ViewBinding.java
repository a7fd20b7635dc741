/*
 * Connects RectificationDetailsActivity's annotated fields and its onClick handler to views found
 * under a root view, and undoes both in unbind. The constructor looks up each view by id and
 * stores it in the activity; three clickable views are wired to the same onClick and kept in
 * fields so unbind can detach their listeners.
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

public class RectificationDetailsActivity_ViewBinding implements Unbinder {
  private RectificationDetailsActivity target;

  private View view7f080265;

  private View view7f080267;

  private View view7f08005f;

  /**
   * With no root view given, the activity window's decor view is searched.
   */
  public RectificationDetailsActivity_ViewBinding(RectificationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RectificationDetailsActivity_ViewBinding(final RectificationDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails when the id is absent or the view has another type, so
    // layout changes must keep these ids and types.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.inputSituation = Utils.findRequiredViewAsType(source, R.id.et_input_situation, "field 'inputSituation'", EditText.class);
    target.inputCapital = Utils.findRequiredViewAsType(source, R.id.et_input_capital, "field 'inputCapital'", EditText.class);
    target.completeDate = Utils.findRequiredViewAsType(source, R.id.tv_rectification_complete_date, "field 'completeDate'", TextView.class);
    target.inputRectificationPerson = Utils.findRequiredViewAsType(source, R.id.et_input_rectification_person, "field 'inputRectificationPerson'", EditText.class);
    target.rectificationUnit = Utils.findRequiredViewAsType(source, R.id.tv_rectification_unit, "field 'rectificationUnit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rectifyRecyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_rectification_complete_date, "method 'onClick'");
    view7f080265 = view;
    // DebouncingOnClickListener drops rapid repeated taps, which keeps a double tap on commit from
    // sending two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rectification_unit, "method 'onClick'");
    view7f080267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rectification_commit, "method 'onClick'");
    view7f08005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RectificationDetailsActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.inputSituation = null;
    target.inputCapital = null;
    target.completeDate = null;
    target.inputRectificationPerson = null;
    target.rectificationUnit = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f080267.setOnClickListener(null);
    view7f080267 = null;
    view7f08005f.setOnClickListener(null);
    view7f08005f = null;
  }
}
