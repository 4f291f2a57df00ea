/*
 * Builds the request bodies for multipart uploads. create(String) wraps a text field as a UTF-8
 * plain-text body. createPart and create(keyCode, …) wrap a file in a ProgressBody, whose Progress
 * forwards each step to the caller's HttpCallback or ApiCallback under keyCode. ProgressBody
 * streams the file into OkHttp's sink in chunks. It posts each running total through the shared
 * MAIN handler, so the callbacks run on the main thread.
 */
package com.britevik.httpclient.upload;

import android.os.Handler;
import android.os.Looper;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.callback.ApiCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Bodies of the multipart uploads: text fields, and a file part that reports its progress to the
 * caller's callback under the file's key.
 */
public class UploadRequestHelper {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public static RequestBody create(String value) {
        // A null value is sent as an empty text field instead of being passed to
        // RequestBody.create.
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    public static MultipartBody.Part createPart(final String keyCode, String name, File file, final HttpCallback listener) {
        return MultipartBody.Part.createFormData(name, file.getName(), new ProgressBody(file, new Progress() {
            @Override
            public void onProgress(long current, long total) {
                listener.onProgress(keyCode, current, total);
            }
        }));
    }

    public static MultipartBody.Part create(final String keyCode, String name, File file, final ApiCallback<?> listener) {
        return MultipartBody.Part.createFormData(name, file.getName(), new ProgressBody(file, new Progress() {
            @Override
            public void onProgress(long current, long total) {
                listener.onProgress(keyCode, current, total);
            }
        }));
    }

    interface Progress {
        void onProgress(long current, long total);
    }

    static class ProgressBody extends RequestBody {
        private final File file;
        private final Progress progress;

        ProgressBody(File file, Progress progress) {
            this.file = file;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return FILE;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is the file's length at the moment writing starts, and each progress report
            // counts bytes against it.
            final long total = contentLength();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                // Each pass reads up to 8192 bytes straight into the sink's buffer, and flush then
                // sends them on. For a 20000-byte file read in full chunks, the callback gets
                // 8192, 16384 and 20000, each out of 20000.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    written += read;
                    sink.flush();
                    // A final copy of the running total is taken so that each posted Runnable
                    // reports the count from its own pass, not a later one.
                    final long current = written;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onProgress(current, total);
                        }
                    });
                }
            }
        }
    }
}
