/*
 * Shows a pick-one list built from the dialog_menu layout. The Builder collects entries in call
 * order; show() inflates one row per entry and wires each to close the dialog and report its text
 * and position. The cancel button only closes the dialog, and the listener hears nothing of it.
 */
package com.alviria.spms.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alviria.spms.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries to pick one from, with 取消; picking closes it, then tells the listener.
 */
public class MenuDialog {

    public interface OnItemClickListener {
        void onItemClick(String item, int index);
    }

    public static class Builder {
        private final Context context;
        /**
         * The order of addList calls is the order of rows and the index given to the listener.
         */
        private final List<String> items = new ArrayList<>();
        private String title;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addList(String item) {
            items.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AppCompatDialog show() {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.dialog_menu);
            TextView titleView = dialog.findViewById(R.id.dialog_title);
            // A null or empty title hides the title view.
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ViewGroup list = dialog.findViewById(R.id.dialog_list);
            for (int i = 0; i < items.size(); i++) {
                // Copied into a final local so each row's listener keeps its own position.
                final int index = i;
                // Inflated with the list as parent but not attached, so the row gets the list's
                // layout params and is added below.
                TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_menu_item, list, false);
                item.setText(items.get(i));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The listener field is read when a row is clicked, not when show() ran;
                        // with none set, a pick just closes the dialog.
                        if (listener != null) {
                            listener.onItemClick(items.get(index), index);
                        }
                    }
                });
                list.addView(item);
            }
            dialog.findViewById(R.id.dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
