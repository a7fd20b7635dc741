/*
 * Wires NewWorkActivity to its layout. Eight views are found by ID and assigned to the activity's
 * fields, and six clickable views get listeners that all call the activity's onClick with the
 * clicked view. Every lookup happens inside the constructor, so the views must exist under the
 * root passed in. unbind nulls each field, detaches each listener and can succeed only once.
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

public class NewWorkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to reject a repeat call.
     */
    private NewWorkActivity target;

    /**
     * These six references exist only so unbind can reach the views whose listeners it set; the
     * activity never sees them.
     */
    private View rlWorkDegreeView;
    private View rlWorkTypeView;
    private View rlPersonLiableView;
    private View rlResponsibilityUnitView;
    private View rlCompleteDateView;
    private View btnNewWorkCommitView;

    public NewWorkActivity_ViewBinding(NewWorkActivity target) {
        // Binds against the window's decor view, which holds the activity's content only once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public NewWorkActivity_ViewBinding(final NewWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the ID is
        // absent or the view has another type, so a layout change shows up at bind time rather
        // than as a later null.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.inputWorkName = Utils.findRequiredViewAsType(source, R.id.ed_input_work_name, "field 'inputWorkName'", EditText.class);
        target.degree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'degree'", TextView.class);
        target.workType = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'workType'", TextView.class);
        target.personLiable = Utils.findRequiredViewAsType(source, R.id.tv_person_liable, "field 'personLiable'", TextView.class);
        target.completeDateOne = Utils.findRequiredViewAsType(source, R.id.tv_complete_date_one, "field 'completeDateOne'", TextView.class);
        target.workDescribe = Utils.findRequiredViewAsType(source, R.id.ed_input_work_describe, "field 'workDescribe'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_work_image_recyclerView, "field 'recyclerView'", RecyclerView.class);
        rlWorkDegreeView = Utils.findRequiredView(source, R.id.rl_work_degree, "method 'onClick'");
        // The debouncing listener ignores a click that follows another before the first has
        // finished dispatching, so repeated taps on a row do not call onClick twice in a row.
        rlWorkDegreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlWorkTypeView = Utils.findRequiredView(source, R.id.rl_work_type, "method 'onClick'");
        rlWorkTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlPersonLiableView = Utils.findRequiredView(source, R.id.rl_person_liable, "method 'onClick'");
        rlPersonLiableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlResponsibilityUnitView = Utils.findRequiredView(source, R.id.rl_responsibilityUnit, "method 'onClick'");
        rlResponsibilityUnitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlCompleteDateView = Utils.findRequiredView(source, R.id.rl_complete_date, "method 'onClick'");
        rlCompleteDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The commit button shares onClick with the five selector rows; the passed view is what
        // separates them.
        btnNewWorkCommitView = Utils.findRequiredView(source, R.id.btn_new_work_commit, "method 'onClick'");
        btnNewWorkCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
    @Override
    public void unbind() {
        NewWorkActivity target = this.target;
        // Reading target into a local before nulling the field lets the rest of the method clear
        // the activity while this instance already counts as unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are dropped so the activity no longer points at views of its old
        // layout.
        target.navigationBar = null;
        target.inputWorkName = null;
        target.degree = null;
        target.workType = null;
        target.personLiable = null;
        target.completeDateOne = null;
        target.workDescribe = null;
        target.recyclerView = null;

        // Each anonymous listener holds the activity, so clearing it breaks the path from view to
        // activity.
        rlWorkDegreeView.setOnClickListener(null);
        rlWorkDegreeView = null;
        rlWorkTypeView.setOnClickListener(null);
        rlWorkTypeView = null;
        rlPersonLiableView.setOnClickListener(null);
        rlPersonLiableView = null;
        rlResponsibilityUnitView.setOnClickListener(null);
        rlResponsibilityUnitView = null;
        rlCompleteDateView.setOnClickListener(null);
        rlCompleteDateView = null;
        btnNewWorkCommitView.setOnClickListener(null);
        btnNewWorkCommitView = null;
    }
}
