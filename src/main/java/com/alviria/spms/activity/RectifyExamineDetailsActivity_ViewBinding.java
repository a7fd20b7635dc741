/*
 * Connects each view field of RectifyExamineDetailsActivity to its view by layout id, and
 * disconnects them again. One constructor searches the activity's window decor view, and the other
 * searches any given root view. unbind may run only once: it drops the target reference and sets
 * every bound view field back to null.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class RectifyExamineDetailsActivity_ViewBinding implements Unbinder {

    private RectifyExamineDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
     * window.
     */
    public RectifyExamineDetailsActivity_ViewBinding(RectifyExamineDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RectifyExamineDetailsActivity_ViewBinding(RectifyExamineDetailsActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when an id is missing or has the wrong
        // type, naming the field from the description string.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.rectifyFactor = Utils.findRequiredViewAsType(source, R.id.ed_input_rectify_name_modify_examine, "field 'rectifyFactor'", EditText.class);
        target.agent = Utils.findRequiredViewAsType(source, R.id.tv_rectify_agent_examine, "field 'agent'", TextView.class);
        target.responsibilityUnit = Utils.findRequiredViewAsType(source, R.id.tv_rectify_responsibility_unit_examine, "field 'responsibilityUnit'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.tv_rectify_location_examine, "field 'location'", TextView.class);
        target.opinion = Utils.findRequiredViewAsType(source, R.id.ed_rectify_describes_examine, "field 'opinion'", TextView.class);
        target.releasePerson = Utils.findRequiredViewAsType(source, R.id.tv_rectify_release_person_examine, "field 'releasePerson'", TextView.class);
        target.releaseDate = Utils.findRequiredViewAsType(source, R.id.tv_rectify_release_date_examine, "field 'releaseDate'", TextView.class);
        target.releaseUnit = Utils.findRequiredViewAsType(source, R.id.tv_rectify_release_unit_examine, "field 'releaseUnit'", TextView.class);
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.rv_rectify_examine_image, "field 'recyclerViewImage'", RecyclerView.class);
        target.rectifyRecord = Utils.findRequiredViewAsType(source, R.id.ll_rectify_record, "field 'rectifyRecord'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rectify_record_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RectifyExamineDetailsActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is set back to null, so the activity no longer refers to its views after
        // unbinding.
        target.navigationBar = null;
        target.rectifyFactor = null;
        target.agent = null;
        target.responsibilityUnit = null;
        target.location = null;
        target.opinion = null;
        target.releasePerson = null;
        target.releaseDate = null;
        target.releaseUnit = null;
        target.recyclerViewImage = null;
        target.rectifyRecord = null;
        target.recyclerView = null;
    }
}
