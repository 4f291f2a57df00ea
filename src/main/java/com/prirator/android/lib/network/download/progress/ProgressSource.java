/*
 * Forwarding source that keeps a running byte total and reports it, with the body's length, after
 * every read.
 */
package com.prirator.android.lib.network.download.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

	final ProgressResponseBody body;
	long bytesRead = 0;

	ProgressSource(final ProgressResponseBody body, final Source delegate) {
		super(delegate);
		this.body = body;
	}

	@Override
	public long read(final Buffer sink, final long byteCount) throws IOException {
		final long read = super.read(sink, byteCount);
		// End of stream (-1) adds nothing and sets done. For example, reads of 8192, 4000 and then
		// -1 report 8192, 12192, and finally 12192 with done true.
		bytesRead += read != -1 ? read : 0;
		body.listener.onProgress(bytesRead,
				body.responseBody.contentLength(), read == -1 ? true : false);
		return read;
	}
}
