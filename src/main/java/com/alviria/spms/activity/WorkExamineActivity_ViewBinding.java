/*
 * Binds the work examine screen. Nineteen activity fields are looked up by id and assigned: the
 * work details, an image list, a finished-work list and two summary sections. The summary button
 * forwards its clicks to the activity's onClick. unbind nulls the same fields and detaches that
 * button's listener. Every lookup is required, so the layout must contain each id or construction
 * fails.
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

public class WorkExamineActivity_ViewBinding implements Unbinder {
  private WorkExamineActivity target;

  /**
   * Holds the button found under the btn_work_summary id; it is stored only so unbind can remove
   * its click listener.
   */
  private View btnWorkExamineCommit;

  public WorkExamineActivity_ViewBinding(WorkExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkExamineActivity_ViewBinding(final WorkExamineActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.workName = Utils.findRequiredViewAsType(source, R.id.ed_input_work_name_modify_examine, "field 'workName'", EditText.class);
    target.degrees = Utils.findRequiredViewAsType(source, R.id.tv_degrees_examine, "field 'degrees'", TextView.class);
    target.proposeDate = Utils.findRequiredViewAsType(source, R.id.tv_work_propose_date_examine, "field 'proposeDate'", TextView.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.tv_work_agent_examine, "field 'agent'", TextView.class);
    target.responsibilityUnit = Utils.findRequiredViewAsType(source, R.id.tv_responsibility_unit_examine, "field 'responsibilityUnit'", TextView.class);
    // The field is typed TextView although the id has an ed_ prefix. findRequiredViewAsType only
    // needs the view to be a TextView, and an EditText would pass because EditText extends
    // TextView.
    target.describes = Utils.findRequiredViewAsType(source, R.id.ed_work_describes_examine, "field 'describes'", TextView.class);
    target.arrangementPerson = Utils.findRequiredViewAsType(source, R.id.tv_work_arrangement_person_examine, "field 'arrangementPerson'", TextView.class);
    target.arrangementTime = Utils.findRequiredViewAsType(source, R.id.tv_work_arrangement_time_examine, "field 'arrangementTime'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.tv_work_send_department_examine, "field 'department'", TextView.class);
    target.examineImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_work_examine_image, "field 'examineImageRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_work_finish_list, "field 'recyclerView'", RecyclerView.class);
    // Two summary layouts are bound: an input section with its EditText, and a finished section
    // with person, unit, date and content views.
    target.workSummaryLayout = Utils.findRequiredViewAsType(source, R.id.ll_work_summary, "field 'workSummaryLayout'", LinearLayout.class);
    target.inputWorkSummary = Utils.findRequiredViewAsType(source, R.id.et_input_work_summary, "field 'inputWorkSummary'", EditText.class);
    target.workSummaryFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_work_summary_finish, "field 'workSummaryFinishLayout'", LinearLayout.class);
    target.workSummaryPerson = Utils.findRequiredViewAsType(source, R.id.tv_work_summaride_person, "field 'workSummaryPerson'", TextView.class);
    target.workSummaryUnit = Utils.findRequiredViewAsType(source, R.id.tv_work_summaride_unit, "field 'workSummaryUnit'", TextView.class);
    target.workSummaryDate = Utils.findRequiredViewAsType(source, R.id.tv_work_summaride_date, "field 'workSummaryDate'", TextView.class);
    target.summaryContent = Utils.findRequiredViewAsType(source, R.id.et_work_summaride_content, "field 'summaryContent'", TextView.class);
    // Described as method 'onClick', so a missing button id names the handler rather than a field
    // in its error.
    view = Utils.findRequiredView(source, R.id.btn_work_summary, "method 'onClick'");
    btnWorkExamineCommit = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap on the summary button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkExamineActivity target = this.target;
    // Fails on a second call because target is nulled first, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.workName = null;
    target.degrees = null;
    target.proposeDate = null;
    target.agent = null;
    target.responsibilityUnit = null;
    target.describes = null;
    target.arrangementPerson = null;
    target.arrangementTime = null;
    target.department = null;
    target.examineImageRecyclerView = null;
    target.recyclerView = null;
    target.workSummaryLayout = null;
    target.inputWorkSummary = null;
    target.workSummaryFinishLayout = null;
    target.workSummaryPerson = null;
    target.workSummaryUnit = null;
    target.workSummaryDate = null;
    target.summaryContent = null;

    // The listener is removed so the button no longer calls into the activity once its fields are
    // null.
    btnWorkExamineCommit.setOnClickListener(null);
    btnWorkExamineCommit = null;
  }
}
