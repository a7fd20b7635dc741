package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of tabs declared as children in XML; one is selected at a time.
 */
public class TabGroupLayout extends LinearLayout {

    public TabGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks child index (and its descendants) selected, the others not. */
    public void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /** The listener goes to each tab, so a click reports the tab view itself. */
    @Override
    public void setOnClickListener(OnClickListener l) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(l);
        }
    }
}
