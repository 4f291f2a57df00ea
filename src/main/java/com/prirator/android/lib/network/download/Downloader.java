/*
 * Downloads a URL to a file asynchronously and reports progress and outcome to a ProgressListener.
 * download records the group tag against the URL in HttpClientManager, builds a client copy that
 * carries a ProgressInterceptor, and enqueues a GET. FileDownloadCallback writes the body to disk
 * on OkHttp's worker thread and posts a SuccessNotifier or FailureNotifier to the main looper.
 * Those notifiers, and onFailure, act only while isRunning still finds the tag. cancelRequests
 * therefore both cancels the calls and silences their callbacks.
 */
package com.prirator.android.lib.network.download;

import android.os.Handler;
import android.os.Looper;

import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.network.HttpClientManager;
import com.prirator.android.lib.network.download.progress.ProgressInterceptor;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.device.AppAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载器，下载器是单例的，采用okhttp做掉用接口。 下载器采用GET方法。
 * <ul>
 * <li>download: 传递参数，并下载。</li>
 * <li>isRunning: 判断{@code requestTag}的请求是否仍在进行中。</li>
 * <li>openStream: 打开网络输入流</li>
 * </ul>
 */
public class Downloader {

	private volatile static Downloader instance;

	public static Downloader getInstance() {
		if (instance == null) {
			synchronized (Downloader.class) {
				if (instance == null) {
					instance = new Downloader();
				}
			}
		}

		return instance;
	}

	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread instead of OkHttp's
	 * callback thread.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * One instance per download. It holds the group tag and target path, plus the errorMessage,
	 * status and result that the notifiers read when they run.
	 */
	class FileDownloadCallback<T> implements Callback {

		ProgressListener listener;
		T result;
		String tag;
		String errorMessage = "";
		int status = -1;
		private String filePath;

		FileDownloadCallback(final String tag, final ProgressListener listener,
				final String filePath) {
			this.listener = listener;
			this.tag = tag;
			this.filePath = filePath;
		}

		/**
		 * 返回创建该回调的下载器
		 */
		Downloader getDownloader() {
			return Downloader.this;
		}

		@Override
		public void onFailure(final Call call, final IOException e) {

			logger.error(call.request().toString() + e.toString());
			// A call cancelled through cancelRequests lands here after its tag has left the map,
			// so it is dropped without notifying the listener.
			if (!isRunning(tag)) {
				return;
			}
			errorMessage = HttpClientManager.ErrorMessages.NETWORK_ERROR_MESSAGE;
			notifyFailure();
		}

		@Override
		public void onResponse(final Call call, final Response response)
				throws IOException {

			try {

				// A non-2xx response goes to notifyFailure with errorMessage and status still at
				// their initial values.
				if (null != response && response.isSuccessful()) {
					InputStream is = response.body().byteStream();
					File file = new File(filePath);
					FileOutputStream fos = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int len;
						// Copies in 1024-byte chunks. Each read passes through ProgressSource, so
						// the listener sees progress while the file is written.
						while ((len = is.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
					} finally {
						fos.close();
					}
					is.close();
					notifySuccess(null);

				} else {
					notifyFailure();
				}
			} catch (Exception e) {
				logger.errorWithThrowable("onResponse exception:", e);
				notifyFailure();
			} finally {
				removeInterceptor(listener);
				// Runs on every outcome, including write failures, so the response is always
				// closed.
				if (null != response) {
					response.close();
				}
			}

		}

		/**
		 * 失败回掉
		 */
		private void notifyFailure() {
			mainHandler.post(new FailureNotifier(this));
		}

		/**
		 * 成功回掉
		 *
		 * @param result
		 */
		private void notifySuccess(final T result) {
			mainHandler.post(new SuccessNotifier(this, result));
		}

	}

	private final String tag = Downloader.class.getSimpleName();
	AppLogger logger = new AppLogger(tag);

	/**
	 * 当前请求是否进行中
	 *
	 * @param tag
	 *            请求TAG，如果为空则返回true
	 */
	final boolean isRunning(final String tag) {
		// After HttpClientManager.cancelRequests removes the tag, this returns false. An empty tag
		// always counts as running.
		if (StringUtils2.isNotEmpty(tag)) {
			return HttpClientManager.getInstance().getTagMap().containsKey(tag);
		} else {
			return true;
		}
	}


	/**
	 * Blocks the caller. On success the caller owns the returned stream and must close it. A
	 * non-2xx status or an IOException returns null.
	 */
	public InputStream openStream(final String url) {
		Request request = new Request.Builder()
				.url(url)
				.tag(url)
				.addHeader("User-Agent",
						AppAnalytics.getInstance().getUserAgent()).build();
		try {
			Response resultResponse = HttpClientManager.getInstance()
					.getClient().newCall(request).execute();
			if (resultResponse.isSuccessful()) { // 判断是否成功
				return resultResponse.body().byteStream();
			}
			resultResponse.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 下载职责 tag请求的ID
	 *
	 * @param filename
	 * @param filepath
	 * @param tag
	 *            请求的TAG
	 * @param url
	 *            请求的URL
	 * @param listener
	 *            进度监听器
	 */
	public <T> void download(final String filepath, final String filename,
			final String tag, final String url, final ProgressListener listener,
			String separator) {

		// The URL doubles as the request tag, so cancelRequests(tag) finds this call by matching
		// the request's tag against the URL.
		trackRequest(tag, url);

		// newBuilder shares the base client's dispatcher, so cancelCall on the base client still
		// reaches this call.
		OkHttpClient.Builder builder = HttpClientManager.getInstance()
				.getClient().newBuilder();
		builder.networkInterceptors().add(new ProgressInterceptor(listener));
		Request request = new Request.Builder()
				.url(url)
				.tag(url)
				.addHeader("User-Agent",
						AppAnalytics.getInstance().getUserAgent()).build();

		// Example: filepath "/data/dl", separator "/" and filename "a.zip" give "/data/dl/a.zip".
		String filepath2 = filepath + separator + filename;
		FileDownloadCallback<T> fileDownloadCallback = new FileDownloadCallback<>(
				tag, listener, filepath2);
		builder.build().newCall(request).enqueue(fileDownloadCallback);
	}

	/**
	 * 取消指定请求
	 *
	 * @param tag
	 */
	public void cancel(final String tag) {
		// cancelCall cancels only this tag's calls on the shared client.
		HttpClientManager.getInstance().cancelCall(tag);
	}

	private void removeInterceptor(final ProgressListener listener) {
		List<Interceptor> interceptors = HttpClientManager.getInstance()
				.getClient().networkInterceptors();
		for (Interceptor interceptor : interceptors) {
			if (interceptor instanceof ProgressInterceptor) {
				ProgressInterceptor in = (ProgressInterceptor) interceptor;
				if (in.getListener() == listener) {
					interceptors.remove(interceptor);
					break;
				}
			}
		}
	}

	/**
	 * 跟踪网络请求
	 *
	 * @param tag
	 * @param requestTag
	 */
	private void trackRequest(final String tag, final String requestTag) {
		HttpClientManager.getInstance().addRequest(tag, requestTag);
	}

	/**
	 * 取消某个tag对应的所有请求。
	 *
	 * @param tag
	 */
	public void cancelRequests(final String tag) {
		HttpClientManager.getInstance().cancelRequests(tag);
	}

	/**
	 * Clears only the singleton reference. The next getInstance builds a fresh Downloader, while
	 * HttpClientManager and its tag map stay as they are.
	 */
	public void reset() {
		Downloader.instance = null;
	}

}
