package com.permissionutil;

import java.util.List;

/**
 * Stand-in for the permission library's listener: the answer to one permission request.
 */
public interface PermissionListener {
    void onGranted();

    /** Denied, and Android would ask again. */
    void onDenied(List<String> deniedPermission);

    /** Denied for good: Android would not ask again. */
    void onShouldShowRationale(List<String> deniedPermission);
}
