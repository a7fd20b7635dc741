/*
 * Callback reporting a loaded Bitmap on success, or a failure.
 */
package com.alviria.spms.interfaces;

import android.graphics.Bitmap;

public interface ImageListener {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
