/*
 * Stand-in for the page-statistics agent (stats.page.agent), a private module no registry serves: a plain
 * stand-in that lets the code run. It keeps the screen now in front and sends nothing.
 */
package stats.page.agent;

import android.app.Activity;

public class PageAgent {
    private static String currentPage;

    public static void onResume(Activity activity) {
        currentPage = activity == null ? null : activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        if (activity != null && activity.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }
}
