/*
 * Inflates the bar layout into itself and falls back to a white background when the attributes set
 * none. It keeps the title view and the right-hand container for the setters.
 */
package com.alviria.spms.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviria.spms.R;

/**
 * Top bar of every screen: back control on the left (finishes the screen), title in the middle,
 * optional views on the right.
 */
public class NavigationBar extends RelativeLayout {
    private final TextView tvTitle;
    private final LinearLayout llRight;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        if (getBackground() == null) {
            setBackgroundResource(R.color.white);
        }
        tvTitle = findViewById(R.id.tv_nav_title);
        llRight = findViewById(R.id.ll_nav_right);
        findViewById(R.id.tv_nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper such as a ContextThemeWrapper, so base
                // contexts are unwrapped until an Activity is found; if none is found, a tap does
                // nothing.
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void addRightView(View view) {
        // Views are appended, so they appear in the order they were added.
        llRight.addView(view);
    }
}
