/*
 * Connects the person-picker activity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and routes the three clickable views to the activity's
 * onClick; unbind reverses all of this. The one-argument constructor searches the window's decor
 * view.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.CommonClearEditText;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SideBar;

public class ResponsibilityPersonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ResponsibilityPersonActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View checkAllClick;
  private View tvCheckAllClick;
  private View confirmClick;

  public ResponsibilityPersonActivity_ViewBinding(ResponsibilityPersonActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ResponsibilityPersonActivity_ViewBinding(final ResponsibilityPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here at bind time, with the
    // field named in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.work_edit_filter_member, "field 'clearEditText'", CommonClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.work_selected_responsibility_person_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.work_tv_member_dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.work_sb_member_sideBar, "field 'sideBar'", SideBar.class);
    // The check-all image is both a bound field and a click source, so it is found once, cast, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_work_check_all, "field 'checkAll' and method 'onClick'");
    target.checkAll = Utils.castView(view, R.id.iv_work_check_all, "field 'checkAll'", ImageView.class);
    checkAllClick = view;
    // All three listeners forward to the same onClick, which tells the views apart by id. The
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_check_all, "method 'onClick'");
    tvCheckAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_confirm, "method 'onClick'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResponsibilityPersonActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.clearEditText = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.checkAll = null;

    checkAllClick.setOnClickListener(null);
    checkAllClick = null;
    tvCheckAllClick.setOnClickListener(null);
    tvCheckAllClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
