package app.request;

/**
 * Told of a download's progress: the whole length, the bytes read so far and the percentage.
 */
public interface ResponseListener {

    void onProgress(long contentLength, long read, int progress);
}
