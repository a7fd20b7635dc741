/*
 * Connects NewRectifyActivity to its layout. It looks up eight views by resource ID and stores
 * them in the activity's fields, then attaches click handlers to four more views that all forward
 * to the activity's single onClick method. The constructor does every lookup at once, so the
 * layout must already be present under the given root view. unbind reverses every assignment,
 * detaches the listeners and may run only once per instance.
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

public class NewRectifyActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear it; it is null after unbind, which is how a second unbind is
     * detected.
     */
    private NewRectifyActivity target;

    /**
     * The clickable views are kept in fields because unbind must remove their listeners; the
     * activity itself never receives them.
     */
    private View rlTermView;
    private View rlInitiatorView;
    private View rlCompanyView;
    private View rectifyCommitView;

    public NewRectifyActivity_ViewBinding(NewRectifyActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public NewRectifyActivity_ViewBinding(final NewRectifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the layout or the view is not of the
        // requested class; the quoted string names the field in that error.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.term = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'term'", TextView.class);
        target.initiator = Utils.findRequiredViewAsType(source, R.id.tv_initiator, "field 'initiator'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'company'", TextView.class);
        target.rectificationDescribe = Utils.findRequiredViewAsType(source, R.id.ed_rectification_describe, "field 'rectificationDescribe'", EditText.class);
        target.inputUnqualified = Utils.findRequiredViewAsType(source, R.id.ed_input_unqualified, "field 'inputUnqualified'", EditText.class);
        target.rectifyPosition = Utils.findRequiredViewAsType(source, R.id.et_input_rectify_position, "field 'rectifyPosition'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_rectify_image_recyclerView, "field 'recyclerView'", RecyclerView.class);
        rlTermView = Utils.findRequiredView(source, R.id.rl_term, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onClick once. The handler captures target, which is
        // why unbind detaches it.
        rlTermView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlInitiatorView = Utils.findRequiredView(source, R.id.rl_initiator, "method 'onClick'");
        rlInitiatorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        rlCompanyView = Utils.findRequiredView(source, R.id.rl_company, "method 'onClick'");
        rlCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The commit view uses the same onClick as the three selector rows; the clicked view is
        // passed in so one handler can serve all four.
        rectifyCommitView = Utils.findRequiredView(source, R.id.rectify_commit, "method 'onClick'");
        rectifyCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }
    @Override
    public void unbind() {
        NewRectifyActivity target = this.target;
        // Because target is cleared here, any later unbind call fails at this check instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.term = null;
        target.initiator = null;
        target.company = null;
        target.rectificationDescribe = null;
        target.inputUnqualified = null;
        target.rectifyPosition = null;
        target.recyclerView = null;

        // Removing the listeners drops their reference to the activity, so these views no longer
        // keep it reachable.
        rlTermView.setOnClickListener(null);
        rlTermView = null;
        rlInitiatorView.setOnClickListener(null);
        rlInitiatorView = null;
        rlCompanyView.setOnClickListener(null);
        rlCompanyView = null;
        rectifyCommitView.setOnClickListener(null);
        rectifyCommitView = null;
    }
}
