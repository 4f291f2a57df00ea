/*
 * Wraps an OkHttp response body so that reading it reports download progress, as a whole percent,
 * to the ProgressHandler registered for the request URL. Reads pass through a forwarding source
 * that counts bytes. Each change in percent posts a message with what 1 and the percent in arg1.
 * Once the count reaches the content length, the handler is dropped and no further messages
 * follow.
 */
package com.tm.support.mic.tmsupmicsdk.glideProcessor.okhttp;

import android.os.Message;
import android.util.Log;

import com.tm.support.mic.tmsupmicsdk.progress.ProgressHandler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

  private static final String LOG_TAG = ProgressResponseBody.class.getSimpleName();

  private ResponseBody body;
  private ProgressHandler handler;
  private BufferedSource source;

  public ProgressResponseBody(String url, ResponseBody body) {
    this.body = body;
    // The handler is looked up only once, here, so one registered after this body is built is
    // never seen. A null handler turns off progress messages.
    this.handler = ProgressRegistry.handlers.get(url);
  }

  @Override
  public long contentLength() {
    return body.contentLength();
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  @Override
  public BufferedSource source() {
    // The source is built once and reused, so every caller reads through the same counting source.
    if (source == null) {
      source = Okio.buffer(new ProgressForwardingSource(body.source()));
    }
    return source;
  }

  private class ProgressForwardingSource extends ForwardingSource {

    long bytesRead = 0L;
    int lastProgress;

    ProgressForwardingSource(Source source) {
      super(source);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
      long read = super.read(sink, byteCount);
      long fullLength = body.contentLength();
      // At end of stream (-1), the count is set to the full length so that the last percent is
      // 100.
      bytesRead = (read == -1) ? fullLength : bytesRead + read;
      // Example: 512 of 2048 bytes gives (100 * 512) / 2048 = 25.
      int progress = (int) ((100F * bytesRead) / fullLength);
      Log.d(LOG_TAG, "download progress is " + progress);
      if (handler != null && progress != lastProgress) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = progress;
        handler.sendMessage(message);
      }
      if (handler != null && bytesRead == fullLength) {
        handler = null;
      }
      lastProgress = progress;
      return read;
    }
  }
}
