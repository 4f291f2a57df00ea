/*
 * Single-method callback that passes one int value to its implementer.
 */
package cn.pelmelix.listener;

public interface IntListener {
    void onValue(int value);
}
