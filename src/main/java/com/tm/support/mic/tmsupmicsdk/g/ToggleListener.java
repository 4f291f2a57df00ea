/*
 * Reports a toggle state and when a switch has been applied.
 */
package com.tm.support.mic.tmsupmicsdk.g;

public interface ToggleListener {

    void onToggle(boolean enable);

    void onSwitchApplied();
}
