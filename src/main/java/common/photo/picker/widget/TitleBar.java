/*
 * Builds the picker's white top bar by inflating layout_navigation_bar into itself. It sets a
 * fixed title and a back control that calls the host activity's onBackPressed. It also adds a
 * right-hand text view in code, which callers fetch through getRightTextView and wire up
 * themselves.
 */
package common.photo.picker.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviria.spms.R;

/**
 * The picker's top bar: back (as the back key), title, and the right "complete" text.
 */
public class TitleBar extends RelativeLayout {
    private final TextView mRightTextView;

    public TitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        setBackgroundResource(R.color.white);
        ((TextView) findViewById(R.id.tv_nav_title)).setText(R.string.picker_title);
        // The cast requires the bar to be created with an Activity context. The tap then acts like
        // the system back key.
        findViewById(R.id.tv_nav_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        // Created in code rather than found in the layout, and no click listener is set here, so
        // the caller must add one.
        mRightTextView = new TextView(context);
        mRightTextView.setText(R.string.picker_complete);
        mRightTextView.setTextColor(getResources().getColor(R.color.color_dl));
        ((ViewGroup) findViewById(R.id.ll_nav_right)).addView(mRightTextView);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }
}
