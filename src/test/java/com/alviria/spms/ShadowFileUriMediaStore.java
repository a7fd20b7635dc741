package com.alviria.spms;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * With a target below Android 11 (the app's is 28), starting the camera with a file:// output Uri
 * makes Android have the media provider scan the file; Robolectric has none, and the scan's null
 * reply threw. This one keeps the file:// Uri. Registered in robolectric.properties.
 */
@Implements(MediaStore.class)
public class ShadowFileUriMediaStore extends ShadowMediaStore {

    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        return Uri.fromFile(file);
    }
}
