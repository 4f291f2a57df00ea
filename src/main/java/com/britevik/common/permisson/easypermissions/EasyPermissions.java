/*
 * Checks, requests and dispatches runtime permission results. If every requested permission is
 * already held, the request never reaches the system and is answered at once with an all-granted
 * result. Otherwise the system dialog runs. The host must then pass its onRequestPermissionsResult
 * arguments, with itself as a receiver, to this class's method of the same name.
 */
package com.britevik.common.permisson.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and hands the answer to the asker's PermissionCallbacks, split into
 * the permissions granted and those denied.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * An empty perms array returns true, since no check can fail; a null context returns false.
     */
    public static boolean hasPermissions(Context context, @NonNull String... perms) {
        if (context == null) {
            return false;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(@NonNull Activity host, int requestCode, @NonNull String... perms) {
        if (hasPermissions(host, perms)) {
            // The host gets onPermissionsGranted synchronously, and only if it implements
            // PermissionCallbacks.
            notifyAlreadyHasPermissions(host, requestCode, perms);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public static void requestPermissions(@NonNull Fragment host, int requestCode, @NonNull String... perms) {
        // A detached fragment has a null context, so the check fails and the system request is
        // made.
        if (hasPermissions(host.getContext(), perms)) {
            notifyAlreadyHasPermissions(host, requestCode, perms);
            return;
        }
        host.requestPermissions(perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied. For example,
            // permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give granted
            // [CAMERA] and denied [RECORD_AUDIO].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that do not implement PermissionCallbacks are skipped. Every other receiver
        // gets the same two list objects, with granted reported first.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            // An empty list is not reported, so a receiver may get only one of the two callbacks.
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    private static void notifyAlreadyHasPermissions(Object host, int requestCode, String[] perms) {
        int[] grantResults = new int[perms.length];
        for (int i = 0; i < perms.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_GRANTED;
        }
        onRequestPermissionsResult(requestCode, perms, grantResults, host);
    }
}
