/*
 * Binds the navigation bar, swipe refresh layout and list of the unit picker onto
 * RectifyUnitActivity's fields by id. Lookups go through Butter Knife's Utils, so a missing or
 * wrongly typed view makes construction throw. unbind nulls those fields and may be called only
 * once.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

/**
 * 责任单位
 */
public class RectifyUnitActivity_ViewBinding implements Unbinder {
    private RectifyUnitActivity target;

    public RectifyUnitActivity_ViewBinding(RectifyUnitActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RectifyUnitActivity_ViewBinding(RectifyUnitActivity target, View view) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(view, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.selected_accident_unit_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.selected_accident_unit_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RectifyUnitActivity target = this.target;
        // target is already null after an earlier unbind, so a second call throws here and leaves
        // nothing half cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
