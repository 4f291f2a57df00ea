/*
 * Callbacks for a permission-requesting activity; BasePermissionActivity delivers every request
 * outcome to onPermissionResult.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

public interface PermissionCallback {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    void showPermissionDenied ();
    void onPermissionRejected(String permission, int requestType);
}
