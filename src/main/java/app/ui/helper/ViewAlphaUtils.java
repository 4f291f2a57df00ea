package app.ui.helper;

import android.view.View;

/**
 * Dims a control that is switched off, and shows it fully again when it is on.
 */
public class ViewAlphaUtils {

    public static void setAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }
}
