/*
 * Builds a warning that names a deprecated attribute and the attribute that replaces it, and
 * passes it to Logger2.e under the fixed "PullToRefresh" tag.
 */
package com.britevik.widget;

import com.britevik.common.log.Logger2;

public class DeprecatedAttrLogger {

    private static final String TAG = "PullToRefresh";

    public static void logDeprecatedAttr(String deprecatedAttr, String newAttr) {
        Logger2.e(TAG,
                "You're using the deprecated " + deprecatedAttr + " attr, please switch"
                        + " over to " + newAttr);
    }
}
