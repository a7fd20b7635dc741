/*
 * Builder that forwards the title, the items, the click listener and the show call to a
 * MenuDialog.Builder. It adapts MenuDialog's item callback to this class's OnItemClickListener, so
 * callers depend only on this type.
 */
package com.alviria.spms.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * Pick one of a list of choices; shown as a MenuDialog.
 */
public class SingleChoiceDialog {

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    public static class Builder {
        private final MenuDialog.Builder menu;

        public Builder(Context context) {
            menu = new MenuDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            menu.setTitle(title);
            return this;
        }

        public Builder addList(List<String> items) {
            // Items are added one at a time, in list order.
            for (String item : items) {
                menu.addList(item);
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            menu.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String item, int index) {
                    // The item text and index are passed through unchanged.
                    listener.onItemClick(item, index);
                }
            });
            return this;
        }

        public AppCompatDialog show() {
            // Returns the dialog that MenuDialog.Builder shows.
            return menu.show();
        }
    }
}
