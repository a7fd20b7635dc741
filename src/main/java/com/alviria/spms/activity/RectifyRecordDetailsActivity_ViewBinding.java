/*
 * Binds the views of the rectify record details screen onto the activity's fields, and later
 * clears them. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each view by id with Butter Knife's Utils, which throws if a
 * view is missing or has the wrong type. unbind may run only once: it nulls target first, so a
 * second call throws instead of clearing fields twice.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class RectifyRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; unbind sets it to null, and that null is what
     * detects a repeated unbind.
     */
    private RectifyRecordDetailsActivity target;

    public RectifyRecordDetailsActivity_ViewBinding(RectifyRecordDetailsActivity target) {
        // Searches the whole window, so every id below must exist somewhere in the activity's
        // layout, or construction fails.
        this(target, target.getWindow().getDecorView());
    }

    public RectifyRecordDetailsActivity_ViewBinding(RectifyRecordDetailsActivity target, View view) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(view, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.rectifyRecordTerm = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_term_date_examine, "field 'rectifyRecordTerm'", TextView.class);
        target.rectifySituation = Utils.findRequiredViewAsType(view, R.id.ed_rectify_situation_examine, "field 'rectifySituation'", TextView.class);
        target.capital = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_capital_examine, "field 'capital'", TextView.class);

        target.finishDate = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_finish_date, "field 'finishDate'", TextView.class);
        target.rectifyRecordPerson = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_person, "field 'rectifyRecordPerson'", TextView.class);
        target.recordRectifyUnit = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_rectify_unit, "field 'recordRectifyUnit'", TextView.class);

        // The first review block: its container layout plus the opinion, person and date text
        // views inside it.
        target.examine = Utils.findRequiredViewAsType(view, R.id.ll_examine_layout, "field 'examine'", LinearLayout.class);
        target.examineOpinion = Utils.findRequiredViewAsType(view, R.id.ed_rectify_record_examine_opinion, "field 'examineOpinion'", TextView.class);
        target.examinePerson = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_examine_person, "field 'examinePerson'", TextView.class);
        target.recordExamineDate = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_examine_date, "field 'recordExamineDate'", TextView.class);

        // The same four views again for a second review block, each with its own "_second" id.
        target.secondExamine = Utils.findRequiredViewAsType(view, R.id.ll_examine_layout_second, "field 'secondExamine'", LinearLayout.class);
        target.secondExamineOpinion = Utils.findRequiredViewAsType(view, R.id.ed_rectify_record_examine_opinion_second, "field 'secondExamineOpinion'", TextView.class);
        target.secondExaminePerson = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_examine_person_second, "field 'secondExaminePerson'", TextView.class);
        target.secondRecordExamineDate = Utils.findRequiredViewAsType(view, R.id.tv_rectify_record_examine_date_second, "field 'secondRecordExamineDate'", TextView.class);

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_rectify_record_examine_image, "field 'recyclerView'", RecyclerView.class);
        // oneLine and line are bound as plain View with no type check, so any view type under
        // these ids is accepted.
        target.oneLine = Utils.findRequiredView(view, R.id.v_one_line, "field 'oneLine'");
        target.line = Utils.findRequiredView(view, R.id.v_record_line, "field 'line'");
    }

    @Override
    public void unbind() {
        RectifyRecordDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a call that fails partway still counts as
        // unbound.
        this.target = null;

        target.navigationBar = null;
        target.rectifyRecordTerm = null;
        target.rectifySituation = null;
        target.capital = null;
        target.finishDate = null;

        target.rectifyRecordPerson = null;
        target.recordRectifyUnit = null;

        target.examine = null;
        target.examineOpinion = null;
        target.examinePerson = null;
        target.recordExamineDate = null;

        target.secondExamine = null;
        target.secondExamineOpinion = null;
        target.secondExaminePerson = null;
        target.secondRecordExamineDate = null;

        target.recyclerView = null;
        target.oneLine = null;
        target.line = null;
    }
}
