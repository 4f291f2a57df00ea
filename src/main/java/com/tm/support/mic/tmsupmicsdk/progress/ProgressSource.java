/*
 * Forwarding source that adds up the bytes read. After each read it reports the running total and
 * the inner body's content length to the body's listener.
 */
package com.tm.support.mic.tmsupmicsdk.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    long totalBytesRead = 0;
    final ProgressResponseBody body;

    ProgressSource( ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body=body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        if (this.body.progressListener != null) {
            // The read that finds the source exhausted adds nothing. A 1000-byte body read as 600
            // then 400 therefore reports (600,1000,false), (1000,1000,false), then
            // (1000,1000,true).
            this.body.progressListener.onProgress(totalBytesRead, this.body.responseBody.contentLength(), bytesRead == -1);
        }
        return bytesRead;
    }
}
