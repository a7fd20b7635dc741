package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text field with a clear icon on the right, shown while it has focus and text (LoginClearEditText's).
 */
public class CommonClearEditText extends LoginClearEditText {

    public CommonClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
