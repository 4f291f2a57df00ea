/*
 * Runs on the main thread to report a failed download. It does nothing once the tag is no longer
 * tracked. Otherwise it calls onFinish, then onError with the callback's message, status and
 * result, and logs any exception from the listener.
 */
package com.prirator.android.lib.network.download;

class FailureNotifier implements Runnable {
	final Downloader.FileDownloadCallback callback;

	FailureNotifier(final Downloader.FileDownloadCallback builder) {
		callback = builder;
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

			// 执行错误回调
			this.callback.listener.onError(this.callback.errorMessage,
					this.callback.status, this.callback.result);
		} catch (Exception e) {
			this.callback.getDownloader().logger.errorWithThrowable("postErrorMsg exception:",
					e);
		}
	}
}
