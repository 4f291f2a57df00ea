/*
 * Has only a private constructor, so it cannot be instantiated from other classes.
 */
package app.permission;

public final class PermissionUtil {

    private PermissionUtil() {

    }
}
