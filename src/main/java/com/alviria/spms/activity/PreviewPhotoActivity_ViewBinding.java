/*
 * Connects PreviewPhotoActivity's navigation bar and pager fields to views looked up by id, and
 * clears them again. The one-argument constructor searches the window's decor view. unbind nulls
 * both fields and can succeed only once.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPhotoActivity_ViewBinding(PreviewPhotoActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // The lookup requires this id to be present under source and to be a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_preview_photo, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewPhotoActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mViewPager = null;
  }
}
