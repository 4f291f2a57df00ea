/*
 * Callback for permission results: only onAllGranted must be implemented, and refusals are ignored
 * unless onPermissionsDenied is overridden.
 */
package app.permission;

import java.util.List;

public abstract class PermissionListener {

    public abstract void onAllGranted();

    public void onPermissionsDenied(List<String> rationale, List<String> denied) {
        // do nothing
    }
}
