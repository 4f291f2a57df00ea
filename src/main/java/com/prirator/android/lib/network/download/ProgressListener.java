/*
 * Receives the cumulative bytes read, the total length and a done flag as a download body is read.
 */
package com.prirator.android.lib.network.download;

import com.prirator.android.lib.core.network.listener.BaseListener;

/**
 * 下载进度的listener，提供进度更新接口，方便在UI中更新
 */
public interface ProgressListener extends BaseListener {

	void onProgress(long bytesRead, long contentLength, boolean done);

}
