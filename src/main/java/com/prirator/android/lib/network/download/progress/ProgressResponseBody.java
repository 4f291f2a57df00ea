/*
 * Wraps a response body so its bytes are read through a ProgressSource. Length and media type pass
 * straight through from the wrapped body.
 */
package com.prirator.android.lib.network.download.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import com.prirator.android.lib.network.download.ProgressListener;

/**
 * 读取时回报下载进度的响应体
 */
public class ProgressResponseBody extends ResponseBody {

	ResponseBody responseBody;
	ProgressListener listener;
	private BufferedSource bufferedSource;

	public ProgressResponseBody(final ResponseBody responseBody,
			final ProgressListener listener) {
		this.responseBody = responseBody;
		this.listener = listener;
	}

	/**
	 * 返回响应体的内容长度
	 */
	@Override
	public long contentLength() {
		// OkHttp reports -1 when the length is unknown, and ProgressSource forwards that value to
		// the listener.
		return responseBody.contentLength();
	}

	/**
	 * 返回mime type
	 */
	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	/**
	 * 返回带进度回调的source
	 */
	@Override
	public BufferedSource source() {

		try{
			// Built once and cached, so repeated calls share one stream and one byte count. Any
			// exception while wrapping returns null.
			if (bufferedSource == null) {
				bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
			}
		
		}catch(Exception e){
			return null;
		}
		return bufferedSource;
	}

	private Source wrapSource(final Source source) {
		return new ProgressSource(this, source);
	}
}
