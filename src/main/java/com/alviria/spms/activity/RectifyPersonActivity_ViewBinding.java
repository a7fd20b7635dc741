/*
 * Connects the activity's @BindView fields to views found by id under a root view, and releases
 * them again. Construction must happen after the activity's content is set. unbind may run once,
 * after which the fields are null.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.CommonClearEditText;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SideBar;

public class RectifyPersonActivity_ViewBinding implements Unbinder {
  private RectifyPersonActivity target;

  /**
   * Uses the window's decor view as the root, so each id is looked up across the whole activity
   * content.
   */
  public RectifyPersonActivity_ViewBinding(RectifyPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RectifyPersonActivity_ViewBinding(RectifyPersonActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has a different type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.edit_filter_responsibility, "field 'clearEditText'", CommonClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rectify_responsibility_person, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.tv_responsibility_dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sb_responsibility_sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    RectifyPersonActivity target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.clearEditText = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
