/*
 * Runs on the main thread to report a finished download. It does nothing once the tag is no longer
 * tracked. Otherwise it calls onFinish, then onSuccess with the given result, and logs listener
 * exceptions instead of rethrowing them.
 */
package com.prirator.android.lib.network.download;

class SuccessNotifier implements Runnable {
	final Downloader.FileDownloadCallback callback;
	final Object result;

	SuccessNotifier(final Downloader.FileDownloadCallback callback, final Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		Downloader.FileDownloadCallback callback = this.callback;
		if (!callback.getDownloader().isRunning(callback.tag)) {
			return;
		}
		try {
			// 首先执行关闭
			this.callback.listener.onFinish();
			// 执行成功回调
			this.callback.listener.onSuccess(result);
		} catch (Exception e) {
			this.callback.getDownloader().logger.errorWithThrowable("postSucessMsg exception:", e);
		}
	}
}
