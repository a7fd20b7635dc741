/*
 * Shows and hides one reusable, non-cancelable loading dialog per instance, so only
 * dismissProgress closes it.
 */
package com.alviria.spms.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alviria.spms.R;

/**
 * A small loading dialog with an optional message.
 */
public class DialogUtil {
    private final Context context;
    private AppCompatDialog progress;

    public DialogUtil(Context context) {
        this.context = context;
    }

    public void showProgress(String message) {
        // No dialog is shown over an Activity that is finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Built on first use and reused, so repeated calls update the text of the same dialog
        // instead of stacking new ones.
        if (progress == null) {
            progress = new AppCompatDialog(context);
            progress.setContentView(R.layout.dialog_progress);
            progress.setCancelable(false);
        }
        TextView text = progress.findViewById(R.id.dialog_progress_text);
        text.setText(message);
        // A null or empty message hides the text view.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progress.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever shown or it is already closed.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
