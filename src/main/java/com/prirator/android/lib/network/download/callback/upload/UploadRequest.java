/*
 * Runs one multipart upload on the thread that calls run, blocking until the server answers: the
 * form fields go first, then the file streamed from disk as an octet-stream part, with progress
 * reported to the handler after each chunk. HTTP and I/O failures are reported to the handler
 * rather than thrown.
 */
package com.prirator.android.lib.network.download.callback.upload;

import com.prirator.android.lib.network.HttpClientManager;
import com.prirator.android.lib.network.download.callback.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A multipart POST of one file with its form fields. The handler hears the progress in steps of
 * bufferSize bytes, then logMessage(taskId, answer) with the server's answer (the file id), or
 * logError(taskId, error); log(taskId) when the file is missing.
 */
public class UploadRequest implements Runnable {
    private final String taskId;
    private final String url;
    private final String filePath;
    private final String fileField;
    private final List<FormField> formFields;
    private final int bufferSize;
    private final Logger2 handler;
    // Resuming a broken upload is not supported here: every caller passes false.
    private final boolean resumable;

    public UploadRequest(String taskId, String url, String filePath, String fileField,
                         List<FormField> formFields, int bufferSize, Logger2 handler, boolean resumable) {
        this.taskId = taskId;
        this.url = url;
        this.filePath = filePath;
        this.fileField = fileField;
        this.formFields = formFields;
        this.bufferSize = bufferSize;
        this.handler = handler;
        this.resumable = resumable;
    }

    @Override
    public void run() {
        final File file = new File(filePath);
        // A missing path or a directory stops here, before any network call.
        if (!file.isFile()) {
            handler.log(taskId);
            return;
        }
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long total = 0;
                    long read;
                    // Each read moves at most bufferSize bytes into the sink's buffer; -1 marks
                    // the end of the file.
                    while ((read = source.read(sink.buffer(), bufferSize)) != -1) {
                        // Flushing each chunk pushes it toward the connection, so progress tracks
                        // bytes handed on rather than bytes buffered. Example: 10,000 bytes with
                        // bufferSize 4096 reports 4096, 8192, then 10000.
                        sink.flush();
                        total += read;
                        handler.logProgress(taskId, total, file.length());
                    }
                }
            }
        };
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FormField field : formFields) {
            // A null value is sent as an empty string.
            body.addFormDataPart(field.getName(), field.getValue() == null ? "" : field.getValue());
        }
        // Added after the loop, so the file part follows every text field in the body.
        body.addFormDataPart(fileField, file.getName(), fileBody);
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        try (Response response = HttpClientManager.getInstance().getClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx status takes the same path as a network error and ends in logError.
                throw new IOException("upload failed: HTTP " + response.code());
            }
            // The body is read whole and trimmed before it is passed on.
            handler.logMessage(taskId, response.body().string().trim());
        } catch (IOException e) {
            handler.logError(taskId, e);
        }
    }
}
