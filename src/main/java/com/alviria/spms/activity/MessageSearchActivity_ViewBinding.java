/*
 * Connects MessageSearchActivity's navigation bar, search view and list fields to views in its
 * layout, and clears them on unbind.
 */
package com.alviria.spms.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SearchView;

public class MessageSearchActivity_ViewBinding implements Unbinder {
  private MessageSearchActivity target;

  public MessageSearchActivity_ViewBinding(MessageSearchActivity target) {
    // With no view supplied, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSearchActivity_ViewBinding(MessageSearchActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // SearchView here is the app's own view class, and the lookup casts the view to it.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.message_search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_search_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageSearchActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are nulled so the activity no longer reaches the views after unbinding.
    target.navigationBar = null;
    target.searchView = null;
    target.recyclerView = null;
  }
}
