/*
 * Adds runtime permission requests to BaseActivity. The request helpers first check whether
 * anything still needs asking. If so, they call ActivityCompat.requestPermissions, whose answer
 * comes back through onRequestPermissionsResult; if not, they call onPermissionResult at once with
 * granted results. Either way, subclasses get every outcome in onPermissionResult, which they
 * implement along with the rest of PermissionCallback. The class also opens the system settings or
 * the app detail settings screen.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tm.support.mic.tmsupmicsdk.base.BasePresenter;

import java.util.Arrays;

/**
 * 需要申请权限的 Activity 的基类
 */
public abstract class BasePermissionActivity<V extends BasePresenter> extends BaseActivity<V>
        implements PermissionCallback {



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the framework result unchanged to the subclass callback after super has run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 返回 true 表示该权限尚未授予，需要申请
     */
    public boolean hasPermission(String permission) {
        // CALL_PHONE always uses the runtime permission check.
        if ("android.permission.CALL_PHONE".equals(permission)) {
            return ContextCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_DENIED;


        } else {
            // Below Android M, every other permission name is judged by opening the camera.
            // Success means no request is needed; a null camera or any thrown exception means a
            // request is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Camera camera = null;
                try {
                    camera = Camera.open();
                    Camera.Parameters mParameters = camera.getParameters();
                    camera.setParameters(mParameters);
                    // A failure while releasing the camera still reports that no request is
                    // needed.
                    try {
                        camera.release();
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                } catch (Exception e) {
                    if (camera != null) {
                        camera.release();
                    }
                    return true;
                }
            }
            return ContextCompat.checkSelfPermission(this,
                    permission) == PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * Returns true as soon as one entry needs a request. An empty array gives false, which
     * delivers an empty granted result.
     */
    private boolean hasAnyPermission(String[] permission) {
        for (String s : permission) {
            if (hasPermission(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests the whole array when any entry still needs it, so entries already granted are
     * included again. When all are granted, onPermissionResult gets them as granted.
     */
    public void requestPermissionsSafely(String[] permission, int requestCode) {
        if (hasAnyPermission(permission)) {
            ActivityCompat.requestPermissions(this, permission,
                    requestCode);
        } else {
            int[] grantResults = new int[permission.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onPermissionResult(requestCode, permission, grantResults);
        }
    }

    /**
     * Single-permission form of requestPermissionsSafely. When nothing needs asking, the granted
     * result is delivered before this returns.
     */
    public void requestPermissionSafely(String permission, int requestCode) {
        if (hasPermission(permission)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
        } else {
            onPermissionResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public void onPermissionRejected(String permission, int requestCode) {

    }


    /**
     * Returns false if starting the settings screen throws, so the caller can fall back.
     */
    private boolean openSystemSettings(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
            return true;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    /**
     * When Build.MODEL contains the string checked below, the general settings screen is tried
     * first. If that fails or the model does not match, the app's own detail page is opened with a
     * package: URI.
     */
    public void openAppDetailSettings(Activity activity) {
        if(Build.MODEL.contains("HUAWEI")){
            if(openSystemSettings(activity)){
                return ;
            }
        }
        Uri packageURI = Uri.parse("package:" + getApplication().getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        activity.startActivity(intent);

    }
}
