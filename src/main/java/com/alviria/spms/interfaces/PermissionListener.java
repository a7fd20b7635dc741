/*
 * Callback for a permission request: granted, or the denied permission list.
 */
package com.alviria.spms.interfaces;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
