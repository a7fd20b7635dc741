/*
 * Connects RectifyExamineActivity's fields to views by id and routes clicks on six views to its
 * single onClick(View). The clicked view is passed along so onClick can switch on its id. Each
 * clickable view is also kept in a private field so unbind can remove its listener. unbind then
 * drops both the activity fields and those references, and it can run only once.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class RectifyExamineActivity_ViewBinding implements Unbinder {
  private RectifyExamineActivity target;

  /**
   * These fields exist so unbind can detach listeners. The tv_adopt and tv_no_adopt views and the
   * commit button have no activity field and are held only here.
   */
  private View adoptClickView;
  private View tvAdoptClickView;
  private View noAdoptClickView;
  private View tvNoAdoptClickView;
  private View relativeLayoutClickView;
  private View commitClickView;

  public RectifyExamineActivity_ViewBinding(RectifyExamineActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public RectifyExamineActivity_ViewBinding(final RectifyExamineActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // One lookup serves both the field and the listener, and the description names both in the
    // error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_adopt, "field 'adopt' and method 'onClick'");
    target.adopt = Utils.castView(view, R.id.iv_adopt, "field 'adopt'", ImageView.class);
    adoptClickView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_no_adopt, "field 'noAdopt' and method 'onClick'");
    target.noAdopt = Utils.castView(view, R.id.iv_no_adopt, "field 'noAdopt'", ImageView.class);
    noAdoptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputOpinion = Utils.findRequiredViewAsType(source, R.id.et_examine_opinion, "field 'inputOpinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_term_examine, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.rl_term_examine, "field 'relativeLayout'", RelativeLayout.class);
    relativeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_term_examine, "field 'date'", TextView.class);
    // Kept as a plain View because onClick only changes its visibility.
    target.line = Utils.findRequiredView(source, R.id.v_term_examine_line, "field 'line'");
    // The text labels and the commit button are bound for clicks only and set no activity field.
    view = Utils.findRequiredView(source, R.id.tv_adopt, "method 'onClick'");
    tvAdoptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_adopt, "method 'onClick'");
    tvNoAdoptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rectify_examine_commit, "method 'onClick'");
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RectifyExamineActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.adopt = null;
    target.noAdopt = null;
    target.inputOpinion = null;
    target.relativeLayout = null;
    target.date = null;
    target.line = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener objects.
    adoptClickView.setOnClickListener(null);
    adoptClickView = null;
    noAdoptClickView.setOnClickListener(null);
    noAdoptClickView = null;
    relativeLayoutClickView.setOnClickListener(null);
    relativeLayoutClickView = null;
    tvAdoptClickView.setOnClickListener(null);
    tvAdoptClickView = null;
    tvNoAdoptClickView.setOnClickListener(null);
    tvNoAdoptClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
