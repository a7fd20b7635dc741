/*
 * Fills TypeInspectActivity's navigation bar, RecyclerView and two EditText fields by id when
 * constructed, and routes the commit button's clicks to the activity's click method; unbind nulls
 * those fields and detaches the listener. Every lookup is required, so construction throws if the
 * layout lacks any of these ids.
 */
package com.alviria.spms.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviria.spms.R;
import com.alviria.spms.views.NavigationBar;

public class TypeInspectActivity_ViewBinding implements Unbinder {
  private TypeInspectActivity target;

  /**
   * Stored only so unbind can remove the commit button's listener, because the activity has no
   * field for this button.
   */
  private View btnSecurityCommit;

  public TypeInspectActivity_ViewBinding(TypeInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TypeInspectActivity_ViewBinding(final TypeInspectActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.standard_RecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_inspection_address, "field 'inputAddress'", EditText.class);
    target.inputRegion = Utils.findRequiredViewAsType(source, R.id.et_input_inspection_region, "field 'inputRegion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_security_commit, "method 'click'");
    btnSecurityCommit = view;
    // Repeated clicks are ignored until the re-enable this listener posts to the main thread has
    // run, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TypeInspectActivity target = this.target;
    // target is set to null before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyclerView = null;
    target.inputAddress = null;
    target.inputRegion = null;

    btnSecurityCommit.setOnClickListener(null);
    btnSecurityCommit = null;
  }
}
