/*
 * Connects a NewPatrolActivity to its layout. The constructor looks up each required view under
 * the source view and stores it in the activity's fields. It then attaches debouncing click
 * listeners to six views, and every one of them forwards to the activity's single onClick. The six
 * clickable views are kept in this object's own fields so that unbind can detach their listeners.
 * unbind clears everything once, and any further call throws IllegalStateException.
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

/**
 * 新建巡护数据绑定类
 *
 */
public class NewPatrolActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as already cleared.
     */
    private NewPatrolActivity target;

    /**
     * These clickable views are held here only so unbind can remove their listeners, because the
     * activity has no fields for them.
     */
    private View checkTypeView;
    private View checkMouldView;
    private View checkMembersView;
    private View checkObjectView;
    private View checkTimeView;
    private View reportView;

    public NewPatrolActivity_ViewBinding(NewPatrolActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // before this runs, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NewPatrolActivity_ViewBinding(final NewPatrolActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error that is raised when the id is missing or
        // the view has the wrong type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.inputCheckName = Utils.findRequiredViewAsType(source, R.id.ed_input_new_patrol_name, "field 'inputCheckName'", EditText.class);
        target.patrolCheckType = Utils.findRequiredViewAsType(source, R.id.tv_new_patrol_check_type, "field 'patrolCheckType'", TextView.class);
        target.patrolCheckMould = Utils.findRequiredViewAsType(source, R.id.tv_new_patrol_check_mould, "field 'patrolCheckMould'", TextView.class);
        target.patrolCheckMembers = Utils.findRequiredViewAsType(source, R.id.tv_new_patrol_check_members, "field 'patrolCheckMembers'", TextView.class);
        target.patrolCheckObject = Utils.findRequiredViewAsType(source, R.id.tv_new_patrol_check_object, "field 'patrolCheckObject'", TextView.class);
        target.patrolCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_new_patrol_check_time, "field 'patrolCheckTime'", TextView.class);
        target.inputPatrolAccidentDescribe = Utils.findRequiredViewAsType(source, R.id.ed_new_patrol_check_accident_describe, "field 'inputPatrolAccidentDescribe'", EditText.class);
        target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.new_patrol_photo_picker_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // All six views share one onClick, so the activity must switch on v.getId() to tell the
        // clicks apart.
        view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_type, "method 'onClick'");
        checkTypeView = view;
        // A DebouncingOnClickListener ignores further clicks until a reset posted to the main
        // thread runs. A fast double tap on any of these views, including the report button,
        // therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_mould, "method 'onClick'");
        checkMouldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_members, "method 'onClick'");
        checkMembersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_object, "method 'onClick'");
        checkObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_new_patrol_check_time, "method 'onClick'");
        checkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_new_patrol_report, "method 'onClick'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before any clearing, so a second
        // call hits the null check and throws.
        NewPatrolActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view fields means it no longer points at views from the released
        // layout.
        target.navigationBar = null;
        target.inputCheckName = null;
        target.patrolCheckType = null;
        target.patrolCheckMould = null;
        target.patrolCheckMembers = null;
        target.patrolCheckObject = null;
        target.patrolCheckTime = null;
        target.inputPatrolAccidentDescribe = null;
        target.recyclerView = null;

        // The anonymous listeners capture target, so each one is removed before the view reference
        // is dropped; otherwise the views would keep the activity reachable.
        checkTypeView.setOnClickListener(null);
        checkTypeView = null;
        checkMouldView.setOnClickListener(null);
        checkMouldView = null;
        checkMembersView.setOnClickListener(null);
        checkMembersView = null;
        checkObjectView.setOnClickListener(null);
        checkObjectView = null;
        checkTimeView.setOnClickListener(null);
        checkTimeView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
