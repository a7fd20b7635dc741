/*
 * Binds PatrolMemberChoiceActivity to its layout with ButterKnife. The constructor sets the
 * navigation bar, filter box, member list, letter dialog, side bar and check-all icon. It also
 * attaches debouncing click listeners to the check-all icon, the check-all label and the confirm
 * button, and all three forward to the activity's onClick. unbind nulls those fields, detaches the
 * three listeners and throws if it is called a second time.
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

public class PatrolMemberChoiceActivity_ViewBinding implements Unbinder {

  private PatrolMemberChoiceActivity target;

  /**
   * Three click targets are held so that unbind can remove their listeners; only the icon is also
   * exposed to the activity, as checkAll.
   */
  private View checkAllIconView;
  private View checkAllTextView;
  private View confirmView;

  public PatrolMemberChoiceActivity_ViewBinding(PatrolMemberChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view fields must be set before the activity uses them, since its onCreate reaches
   * navigationBar, recyclerView and the side bar right away.
   */
  public PatrolMemberChoiceActivity_ViewBinding(final PatrolMemberChoiceActivity target,
      View source) {
    this.target = target;
    View view;
    target.navigationBar = Utils
        .findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'",
            NavigationBar.class);
    target.clearEditText = Utils
        .findRequiredViewAsType(source, R.id.edit_filter_member, "field 'clearEditText'",
            CommonClearEditText.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.selected_member_choice_recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    target.dialog = Utils
        .findRequiredViewAsType(source, R.id.tv_member_dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils
        .findRequiredViewAsType(source, R.id.sb_member_sideBar, "field 'sideBar'", SideBar.class);
    // The icon serves as both a field and a click target, so it is found once untyped for the
    // listener and then cast to ImageView for the field; a view of another class throws here.
    view = Utils.findRequiredView(source, R.id.iv_patrol_check_all, "field 'checkAll' and method 'onClick'");
    target.checkAll = Utils.castView(view, R.id.iv_patrol_check_all, "field 'checkAll'", ImageView.class);
    checkAllIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label has no field, and its clicks reach the same onClick case as the icon, which uses
    // the icon's selected state.
    view = Utils.findRequiredView(source, R.id.tv_patrol_check_all, "method 'onClick'");
    checkAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_patrol_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolMemberChoiceActivity target = this.target;
    // A repeated unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.clearEditText = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.checkAll = null;

    // The listeners are cleared so the views no longer reference the activity through the
    // anonymous click handlers.
    checkAllIconView.setOnClickListener(null);
    checkAllIconView = null;
    checkAllTextView.setOnClickListener(null);
    checkAllTextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
