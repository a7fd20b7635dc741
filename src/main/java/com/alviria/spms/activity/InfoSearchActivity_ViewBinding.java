/*
 * Assigns the navigation bar and search view, found by id in the activity's layout, to its fields,
 * throwing if either is missing or has the wrong type. unbind nulls both fields and throws on a
 * repeat call.
 */
package com.alviria.spms.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SearchView;

public class InfoSearchActivity_ViewBinding implements Unbinder {
  private InfoSearchActivity target;

  public InfoSearchActivity_ViewBinding(InfoSearchActivity target) {
    // Uses the decor view as the root, which needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoSearchActivity_ViewBinding(InfoSearchActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.info_search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    InfoSearchActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.searchView = null;
  }
}
