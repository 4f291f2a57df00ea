/*
 * Common contract for asking whether a view is at its top or bottom edge, together with the view
 * being checked.
 */
package cn.pelmelix.scroll;

import android.view.View;

public interface ScrollEdgeChecker {

    boolean isAtBottom();

    boolean isAtTop();

    View getView();
}
