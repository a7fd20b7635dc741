/*
 * Builds and shows a confirmation dialog from the dialog_common layout. The Builder only records
 * settings; show() creates a new dialog each time, so one Builder can show several. Both buttons
 * go through bind(), which closes the dialog before running the listener, so a listener may open
 * another dialog without this one still showing.
 */
package com.alviria.spms.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alviria.spms.R;

/**
 * A prompt with title, message and 确定/取消 (or only 确定); a button closes it, then runs its listener.
 */
public class CommonDialog {

    /**
     * Defaults: both buttons shown, no listeners, and the dialog closes on back or on a touch
     * outside it.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private View.OnClickListener positive;
        private View.OnClickListener negative;
        private boolean oneButton;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string from the Builder's context at call time.
         */
        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(View.OnClickListener listener) {
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(View.OnClickListener listener) {
            negative = listener;
            return this;
        }

        /**
         * Replaces any positive listener and makes show() hide the negative button; a negative
         * listener set earlier stays bound to the hidden button. The flag is never reset, so a
         * later setPositiveButton changes the listener but keeps one button.
         */
        public Builder setShowOneButton(View.OnClickListener listener) {
            positive = listener;
            oneButton = true;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Every call builds a fresh dialog from the current settings; the Builder keeps no
         * reference to it.
         */
        public AppCompatDialog show() {
            AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.dialog_common);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            titleView.setText(title);
            // A null or empty title hides the title view; any other text shows it.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            bind(dialog, R.id.dialog_positive, positive);
            bind(dialog, R.id.dialog_negative, negative);
            // Hidden after binding, so the negative button still has its click handler, only no
            // visible way to press it.
            if (oneButton) {
                dialog.findViewById(R.id.dialog_negative).setVisibility(View.GONE);
            }
            dialog.show();
            return dialog;
        }

        /**
         * A button without a listener still closes the dialog.
         */
        private static void bind(final AppCompatDialog dialog, int id, final View.OnClickListener listener) {
            dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is already closing when the listener runs.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }
}
