/*
 * A GridView that measures tall enough to show every row, so it never scrolls within itself.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoMeasureHeightGridView extends GridView {
    public AutoMeasureHeightGridView(Context context) {
        super(context);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
        // MeasureSpec; with AT_MOST, GridView then sizes its height to its full content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        //使用GridView的onMeasure方法来处理，但是传递一个新的expandSpec
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
