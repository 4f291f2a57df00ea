/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package cn.pelmelix.listener;

public interface CompletionListener {
    void onComplete();
}
