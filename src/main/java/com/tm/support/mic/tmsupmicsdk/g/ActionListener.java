/*
 * Listener for a confirm or cancel action, its outcome and dismissal.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface ActionListener {
    void onConfirm();
    void onCancel();
    void onResult(boolean result, String message);
    void onDismiss();
}
