package com.prirator.android.lib.network.download.callback;

/**
 * Download listener.
 */
public interface DownloadListener {
	
	/**
	 * 请求开始觉回掉
	 * @param tag
	 */
    void onStart(String tag);
    
    /**
     * 请求进展的回掉.
     * @param tag
     * @param bytesRead
     * @param contentLength
     * @param urlStr
     * @param filename
     * @param filepath
     */
    void onProgress(String tag,long bytesRead, long contentLength, String urlStr,String filename, String filepath);
    
    /**
     * 请求结束的回掉
     * @param tag
     * @param urlStr
     * @param filepath
     */
    void onComplete(String tag,String urlStr, String filepath);

    /**
     * 请求错误的回掉
     * @param tag
     * @param throwable
     */
    void onError(String tag,Throwable throwable);

    /**
     * 请求取消的回掉
     * @param tag
     */
    void onCancel(String tag);
}
