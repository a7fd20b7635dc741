package com.alviria.spms;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * FileProvider keeps each authority's folders in a static cache, and Robolectric gives every test
 * new folders: the cache is emptied before FileProvider maps a file. Registered in
 * robolectric.properties.
 */
@Implements(FileProvider.class)
public class ShadowFileProvider {

    @Implementation
    protected static Uri getUriForFile(Context context, String authority, File file) {
        Map<?, ?> cache = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        cache.clear();
        return reflector(FileProviderReflector.class).getUriForFile(context, authority, file);
    }

    @ForType(FileProvider.class)
    interface FileProviderReflector {
        @Static
        @Direct
        Uri getUriForFile(Context context, String authority, File file);
    }
}
