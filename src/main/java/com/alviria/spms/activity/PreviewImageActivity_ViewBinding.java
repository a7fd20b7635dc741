/*
 * Connects PreviewImageActivity's two view fields to views looked up by id, and clears them again.
 * The one-argument constructor searches the window's decor view. unbind nulls both fields and can
 * succeed only once.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    this.target = target;

    // The lookup requires this id to be present under source and to have the named type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_edit_preview_photo, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.viewPager = null;
  }
}
