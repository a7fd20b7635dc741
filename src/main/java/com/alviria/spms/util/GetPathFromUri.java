/*
 * Resolves a picked image's Uri to a filesystem path through one shared instance.
 */
package com.alviria.spms.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path of a picked image; "" when the Uri names no file.
 */
public class GetPathFromUri {
    private static final GetPathFromUri INSTANCE = new GetPathFromUri();

    public static GetPathFromUri getInstance() {
        return INSTANCE;
    }

    public String getPath(Context context, Uri uri) {
        // A file: Uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // The query may return null; try-with-resources skips closing a null cursor, and the
            // null check below handles it.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // A row whose DATA value is null also yields "".
                    return path == null ? "" : path;
                }
            } catch (RuntimeException ignored) {
                // provider without a DATA column
            }
        }
        // Reached for other schemes, an empty cursor, or a query that threw.
        return "";
    }
}
