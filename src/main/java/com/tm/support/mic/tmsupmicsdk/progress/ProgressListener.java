package com.tm.support.mic.tmsupmicsdk.progress;

/**
 * * A progress listener interface*
 *
 * @interface ProgressListener
 */

    public interface ProgressListener {
        /**
         * @param currentBytes 当前下载字节数 current bytes
         * @param totalBytes   总共下载的字节数  total bytes
         * @param done         是否下载完毕 is Finished
         */
        void onProgress(long currentBytes, long totalBytes, boolean done);
    }
