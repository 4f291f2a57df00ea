/*
 * Fluent entry point that attaches one tagged PermissionFragment per activity and drives it,
 * called in the order with, then permissions, then checkPermissions or requestPermissions. The
 * fragment is looked up by tag first, so repeated with calls for one activity reuse it, and the
 * listener set last replaces any earlier one.
 */
package app.permission;

import android.app.Activity;
import android.app.FragmentManager;

public class PermissionManager {

    private static final String TAG = "PermissionManager";

    private PermissionFragment fragment;
    private String[] permissions;

    private PermissionManager(Activity activity) {
        if (fragment == null) {
            fragment = (PermissionFragment) activity.getFragmentManager().findFragmentByTag(TAG);

            if (fragment == null) {
                fragment = new PermissionFragment();
                FragmentManager manager = activity.getFragmentManager();
                manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                // Runs the add at once, so the fragment is attached and getActivity() works before
                // the first check.
                manager.executePendingTransactions();
            }
        }
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    /**
     * Set permissions need to be processed.
     * If inputs are null or empty, IllegalArgumentException will be thrown.
     *
     * @param permissions an array of permissions
     * @return this PermissionManager instance
     */
    public PermissionManager permissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("PermissionManager requires at least one input permission");
        }
        this.permissions = permissions;
        return this;
    }

    /**
     * Without an earlier permissions call the array is null, and the fragment reports true.
     */
    public boolean checkPermissions() {
        if (fragment != null) {
            return fragment.hasPermissions(permissions);
        }
        return false;
    }


    public void requestPermissions(PermissionListener listener) {
        // Without permissions set, nothing is requested and the listener is never called.
        if (fragment != null) {
            fragment.setListener(listener);
            fragment.requestPermissionsIfNeeded(permissions);
        }
    }

}
