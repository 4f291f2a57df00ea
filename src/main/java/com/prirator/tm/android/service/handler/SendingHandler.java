/*
 * Handler base that adds file uploads: postFile builds an UploadRequest for the picture upload
 * URL, with the file under the FILE_KEY form field and the given type under TYPE_KEY. It runs the
 * request asynchronously through runAsync and returns the request id at once.
 */
package com.prirator.tm.android.service.handler;

import app.bizcallback.AppConfig;
import app.bizcallback.StringPair;
import im.client.sdk.media.callback.UploadCallback;
import im.client.sdk.media.task.upload.UploadRequest;
import app.bizcallback.util.ThreadUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class SendingHandler<PARAM, RETURN, INNER> extends BaseHandler<PARAM, RETURN, INNER> {
    
    private static final String FILE_KEY = "file";// 文件上传key
    private static final String TYPE_KEY = "type";// 文件上传key
    
    /**
     * 上传文件
     * @param filePath
     * @return 请求ID
     * @throws IOException
     */
    protected long postFile(String filePath, String type, UploadCallback callback) throws IOException {
        // The id from ThreadUtils.nextId is returned before the upload finishes, so it identifies
        // the request while the upload is still running.
        long uid = ThreadUtils.nextId();
        List<StringPair> params = new ArrayList<StringPair>();
        params.add(new StringPair(TYPE_KEY, type));
        runAsync(new UploadRequest(uid, AppConfig.getPicUploadUrl(), filePath, FILE_KEY, params, callback));
        return uid;
    }
}
