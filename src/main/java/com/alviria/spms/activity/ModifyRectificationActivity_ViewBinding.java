/*
 * Connects ModifyRectificationActivity to its layout. The constructor finds ten views by id and
 * assigns them to the activity's fields. It then attaches debounced click listeners to four views:
 * the term, initiator and company rows and the commit button. All four call the same
 * target.onClick(v), which receives the tapped view to tell them apart. The four clicked views are
 * kept in fields so that unbind() can detach their listeners; unbind() also nulls every bound
 * field and throws if it is called twice.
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

public class ModifyRectificationActivity_ViewBinding implements Unbinder {
  private ModifyRectificationActivity target;

  private View viewModifyTerm;

  private View viewModifyInitiator;

  private View viewModifyCompany;

  private View viewModifyRectifyCommit;

  public ModifyRectificationActivity_ViewBinding(ModifyRectificationActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyRectificationActivity_ViewBinding(final ModifyRectificationActivity target,
      View source) {
    // The target is kept so that unbind() can clear this same activity's fields. Setting it to
    // null there marks the binding as released.
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
    // another type, so the layout must define every id used here with a matching view class.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.oddNumbers = Utils.findRequiredViewAsType(source, R.id.tv_modify_rectification_odd_numbers, "field 'oddNumbers'", TextView.class);
    target.term = Utils.findRequiredViewAsType(source, R.id.tv_modify_term, "field 'term'", TextView.class);
    target.initiator = Utils.findRequiredViewAsType(source, R.id.tv_modify_initiator, "field 'initiator'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.tv_modify_company, "field 'company'", TextView.class);
    target.inputUnqualified = Utils.findRequiredViewAsType(source, R.id.ed_modify_input_unqualified, "field 'inputUnqualified'", EditText.class);
    target.inputDescribe = Utils.findRequiredViewAsType(source, R.id.ed_modify_rectification_describe, "field 'inputDescribe'", EditText.class);
    target.rectifyPositionModify = Utils.findRequiredViewAsType(source, R.id.et_input_rectify_position_modify, "field 'rectifyPositionModify'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_rectify_image_layout, "field 'll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_rectify_photo_picker_recyclerView_edit, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_term, "method 'onClick'");
    viewModifyTerm = view;
    // Each anonymous listener captures the final target, which is why unbind() has to detach all
    // four of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_initiator, "method 'onClick'");
    viewModifyInitiator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_company, "method 'onClick'");
    viewModifyCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The commit button shares onClick with the three selector rows. Debouncing stops one quick
    // double tap from submitting twice.
    view = Utils.findRequiredView(source, R.id.btn_modify_rectify_commit, "method 'onClick'");
    viewModifyRectifyCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRectificationActivity target = this.target;
    // A null target means unbind() has already run, so a second call fails right away instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.oddNumbers = null;
    target.term = null;
    target.initiator = null;
    target.company = null;
    target.inputUnqualified = null;
    target.inputDescribe = null;
    target.rectifyPositionModify = null;
    target.ll = null;
    target.recyclerView = null;

    // Listeners are removed before the view references are dropped, because each listener still
    // holds the activity through the captured target.
    viewModifyTerm.setOnClickListener(null);
    viewModifyTerm = null;
    viewModifyInitiator.setOnClickListener(null);
    viewModifyInitiator = null;
    viewModifyCompany.setOnClickListener(null);
    viewModifyCompany = null;
    viewModifyRectifyCommit.setOnClickListener(null);
    viewModifyRectifyCommit = null;
  }
}
