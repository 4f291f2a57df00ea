/*
 * Callback pair that reports a saved image with its type, url, path and status, or an error text.
 */
package com.tm.support.mic.tmsupmicsdk.chat;

public interface MediaCallback {

  void onImageSaved(int type, String url, String path, int status, boolean isPath);

  void onImageError(String result);
}
