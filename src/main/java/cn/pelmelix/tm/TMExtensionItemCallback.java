package cn.pelmelix.tm;

import android.content.Context;

/**
 * The app's hook for the items it adds to the chat's "+" panel.
 */
public interface TMExtensionItemCallback {
    void openExtension();

    void extensionClick(Context context, int resId, String unicode, int position);
}
