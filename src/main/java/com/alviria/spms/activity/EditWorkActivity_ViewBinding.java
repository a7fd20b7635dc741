/*
 * Connects EditWorkActivity's layout to its fields and click handler. Six fields get their views
 * by id, and six row and button views all route clicks to the single target.onClick, which must
 * tell them apart by the View it receives. Each clickable view is also kept in a field here so
 * unbind can detach its listener. unbind nulls the target's fields, removes the listeners, and
 * rejects a second call.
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

public class EditWorkActivity_ViewBinding implements Unbinder {
  private EditWorkActivity target;

  /**
   * Kept only so unbind can reach this view again; the target has no field for it.
   */
  private View rlWorkDegreesEdit;

  private View rlWorkTypeEdit;

  private View rlPersonLiablesEdit;

  private View rlResponsibilityUnitEdit;

  private View rlCompleteDateEdit;

  private View btnNewWorkModifyCommits;

  public EditWorkActivity_ViewBinding(EditWorkActivity target) {
    // Binds against the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditWorkActivity_ViewBinding(EditWorkActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each block: look up the view, store it, then attach the listener.
    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.modifyName = Utils.findRequiredViewAsType(source, R.id.ed_input_work_name_modify, "field 'modifyName'", EditText.class);
    target.modifyDegrees = Utils.findRequiredViewAsType(source, R.id.tv_degrees_modify, "field 'modifyDegrees'", TextView.class);
    target.modifyWorkType = Utils.findRequiredViewAsType(source, R.id.tv_work_types_modify, "field 'modifyWorkType'", TextView.class);
    target.describesModify = Utils.findRequiredViewAsType(source, R.id.ed_input_work_describes_modify, "field 'describesModify'", EditText.class);
    target.exhibitionImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.exhibition_image_recyclerView, "field 'exhibitionImageRecyclerView'", RecyclerView.class);
    // The description string names the method that needs this view and appears in the exception
    // thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_work_degrees_edit, "method 'onClick'");
    rlWorkDegreesEdit = view;
    // DebouncingOnClickListener passes a click to doClick and drops further clicks until it
    // resets, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_type_edit, "method 'onClick'");
    rlWorkTypeEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_liables_edit, "method 'onClick'");
    rlPersonLiablesEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_responsibility_unit_edit, "method 'onClick'");
    rlResponsibilityUnitEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complete_date_edit, "method 'onClick'");
    rlCompleteDateEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button shares the same onClick as the row views, so the handler has to branch on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.btn_new_work_modify_commits, "method 'onClick'");
    btnNewWorkModifyCommits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind throw.
    this.target = null;

    target.navigationBar = null;
    target.modifyName = null;
    target.modifyDegrees = null;
    target.modifyWorkType = null;
    target.describesModify = null;
    target.exhibitionImageRecyclerView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    rlWorkDegreesEdit.setOnClickListener(null);
    rlWorkDegreesEdit = null;
    rlWorkTypeEdit.setOnClickListener(null);
    rlWorkTypeEdit = null;
    rlPersonLiablesEdit.setOnClickListener(null);
    rlPersonLiablesEdit = null;
    rlResponsibilityUnitEdit.setOnClickListener(null);
    rlResponsibilityUnitEdit = null;
    rlCompleteDateEdit.setOnClickListener(null);
    rlCompleteDateEdit = null;
    btnNewWorkModifyCommits.setOnClickListener(null);
    btnNewWorkModifyCommits = null;
  }
}
