/*
 * Connects the activity's annotated view fields to views in its layout and later clears them. The
 * one-argument constructor searches from the window's decor view. The two-argument one looks up
 * each id, and findRequiredViewAsType reports the quoted field name when a view is missing or has
 * the wrong type. unbind sets each field to null and can succeed only once per binding.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class WorkFinishListSeeActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private WorkFinishListSeeActivity target;

    public WorkFinishListSeeActivity_ViewBinding(WorkFinishListSeeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkFinishListSeeActivity_ViewBinding(WorkFinishListSeeActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'",
                NavigationBar.class);
        target.workUnit = Utils.findRequiredViewAsType(source, R.id.tv_work_unit_see, "field 'workUnit'", TextView.class);
        target.workDate = Utils.findRequiredViewAsType(source, R.id.tv_work_finish_date_see, "field 'workDate'",
                TextView.class);
        target.handlerDate = Utils.findRequiredViewAsType(source, R.id.tv_work_handler_date_see, "field 'handlerDate'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_work_examine_image_see, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkFinishListSeeActivity target = this.target;
        // A second unbind call ends here with an IllegalStateException, because the first call
        // already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding no longer keeps a reference to the activity.
        this.target = null;

        target.navigationBar = null;
        target.workUnit = null;
        target.workDate = null;
        target.handlerDate = null;
        target.recyclerView = null;
    }
}
