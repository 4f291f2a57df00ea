/*
 * Callback interface with three no-argument methods, for loading, success and error.
 */
package cn.pelmelix.listener;

public interface LifecycleListener {
    void onLoading();
    void onSuccess();
    void onError();
}
