/*
 * ResponseBody wrapper that passes the real body's length and type through. On the first source()
 * call it wraps the real source in a ProgressSource, so every read reports to progressListener.
 * The buffered source is built once and reused, so all reads share one byte count.
 */
package com.tm.support.mic.tmsupmicsdk.progress;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
  ResponseBody responseBody;
  ProgressListener progressListener;
  private BufferedSource bufferedSource;

  public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
    this.responseBody = responseBody;
    this.progressListener = progressListener;
  }

  @Override
  public BufferedSource source() {
    if (this.bufferedSource == null) {
      try {
        this.bufferedSource = Okio.buffer(wrapSource(this.responseBody.source()));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return this.bufferedSource;
  }

  @Override
  public long contentLength() {
    try {
        return this.responseBody.contentLength();
    } catch (IOException e) {
      e.printStackTrace();
      // A failure to read the length gives 0 here instead of an exception.
      return 0;
    }
  }

  @Override
  public MediaType contentType() {
    return this.responseBody.contentType();
  }

  private Source wrapSource(Source source) {
    return new ProgressSource(this, source);
  }

}
