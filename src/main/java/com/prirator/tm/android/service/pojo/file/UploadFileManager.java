/*
 * Uploads one file plus text form fields as a multipart POST through a single OkHttpClient.
 * requestAsyncPost adds each Param as a text part, then adds the file part with a MIME type
 * guessed from the file name, and enqueues the call. RequestCallBack turns the response into
 * onSuccessful with the body text, or into onFailure. The call does not block: results arrive
 * later on OkHttp's callback thread, not the caller's thread.
 */
package com.prirator.tm.android.service.pojo.file;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 使用OKhttp上传使用文件对象
 */
public class UploadFileManager {
    private final String TAG = UploadFileManager.class.getSimpleName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UploadFileManager manager;

    private OkHttpClient mOkHttpClient;

    /**
     * The connect, write and read timeouts are all 30 seconds and are applied once, when the
     * client is built.
     */
    public final int TIMEOUT = 30;

    public final int WRITE_TIMEOUT = 30;

    public final int READ_TIMEOUT = 30;

    /**
     * Each direct construction builds its own client, while getInstance shares one.
     */
    public UploadFileManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The null check is repeated inside the lock, so two racing threads still create only one
     * instance.
     */
    public static UploadFileManager getInstance() {
        if (null == manager) {
            synchronized (UploadFileManager.class) {
                if (null == manager) {
                    manager = new UploadFileManager();
                }
            }
        }
        return manager;
    }

    private final String USER_AGENT = "User-Agent";

    /**
     * 拼接参数
     */
    public static class Param {
        /**
         * Sent as a plain text form field, with key as the field name.
         */
        String key;

        String value;

        public Param() {
        }

        public Param(String key, String value) {
            this.key = key;
            // A null value becomes "", so the form part always gets a string.
            if (null == value) {
                value = "";
            }
            this.value = value;
        }

        public Param(String key, int value) {
            this.key = key;
            // An int is turned into text, for example 5 becomes "5".
            this.value = value + "";
        }
    }

    /**
     * 构建表单数据
     */
    private MultipartBody.Builder constructMultipartBuilder(MultipartBody.Builder builder,
                                                            File f,
                                                            String fileKey) {

        // The file's own name is used both as the part's filename and for the MIME lookup.
        String fName = f.getName();
        MediaType mType = MediaType.parse(guessMimeType(fName));
        builder.addFormDataPart(fileKey, fName, RequestBody.create(mType, f));
        return builder;
    }

    /**
     * 猜测MIME类型
     */
    private String guessMimeType(String path) {
        // Looks the name up in the JDK's file-name map. A name with no known extension falls back
        // to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /* eg: 表单上传的方式 */
    public void requestAsyncPost(String requestUrl, File file, String filePath,
                                 IRequestResult iRequestResult, Param... params) {
        // FORM makes the body multipart/form-data.
        MultipartBody.Builder paramsBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //* 拼接消息头body数据
        for (Param param : params) {
            paramsBuilder.addFormDataPart(param.key, param.value);
        }
        //* 拼接表单文件对象数据
        constructMultipartBuilder(paramsBuilder, file, filePath);
        //* 最后拼接成一个body对象
        MultipartBody build = paramsBuilder.build();

        // 构建request对象
        Request request = new Request.Builder()
                .post(build)
                .url(requestUrl)
                .build();

        //回调函数
        Call call = mOkHttpClient.newCall(request);
        // Returns at once, and the outcome is delivered later through RequestCallBack.
        call.enqueue(new RequestCallBack(iRequestResult));
    }

    /**
     * 自己封装Callback的回调
     */
    class RequestCallBack implements Callback {
        private IRequestResult mIRequestResult;

        public RequestCallBack(IRequestResult iRequestResult) {
            mIRequestResult = iRequestResult;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The IOException is not passed on; the listener only learns that the request failed.
            mIRequestResult.onFailure();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            boolean successful = response.isSuccessful();
            if (successful) {
                // string() reads the whole body and closes it, so no explicit close is needed on
                // this path.
                String resultString = response.body().string();
                mIRequestResult.onSuccessful(resultString);
            } else {
                // The unread body is closed here. The listener is not told the HTTP status.
                response.close();
                mIRequestResult.onFailure();
            }
        }
    }

    /**
     * 自己封装一个请求回调函数
     */
    public interface IRequestResult {
        /**
         * Receives the full response body as text.
         */
        void onSuccessful(String result);

        void onFailure();
    }
}
