/*
 * Binds WorkHandlerActivity's views through Butter Knife. The constructor looks up the navigation
 * bar and recycler view by id and wires the commit button to target.click through a debouncing
 * listener. unbind reverses this once, clearing the fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class WorkHandlerActivity_ViewBinding implements Unbinder {
    private WorkHandlerActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f080067;

    @UiThread
    public WorkHandlerActivity_ViewBinding(WorkHandlerActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkHandlerActivity_ViewBinding(final WorkHandlerActivity target, View source) {
        this.target = target;

        View view;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.work_handler_recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_work_handler_commit, "method 'click'");
        view7f080067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkHandlerActivity target = this.target;
        // target is nulled on the first call, so it doubles as the already-unbound marker.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.navigationBar = null;
        target.recyclerView = null;

        view7f080067.setOnClickListener(null);
        view7f080067 = null;
    }
}
