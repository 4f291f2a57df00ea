/*
 * Single-method callback that reports a single boolean open or closed state.
 */
package cn.pelmelix.listener;

public interface ToggleListener {
    void onToggle(boolean isOpen);
}
