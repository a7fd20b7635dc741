/*
 * Binds the navigation bar and the recycler view of WorkPlanDateActivity by id, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view. unbind sets
 * target to null before nulling the fields, so a second call throws IllegalStateException.
 */
package com.alviria.spms.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.HRecyclerView;
import com.alviria.spms.views.NavigationBar;

public class WorkPlanDateActivity_ViewBinding implements Unbinder {
    private WorkPlanDateActivity target;

    public WorkPlanDateActivity_ViewBinding(WorkPlanDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkPlanDateActivity_ViewBinding(WorkPlanDateActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing or has the
        // wrong view type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_work_date_recyclerView, "field 'hRecyclerView'", HRecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkPlanDateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.hRecyclerView = null;
    }
}
