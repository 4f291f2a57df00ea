/*
 * Single-method callback with no arguments or result, for a generic event.
 */
package cn.pelmelix.listener;

public interface SimpleListener {
    void onEvent();
}
