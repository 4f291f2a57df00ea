/*
 * Downloads an image's bytes over one shared OkHttp client and decodes them into a Bitmap. Both
 * load methods go through fetch, which throws IOException on a non-success response. loadBitmap
 * first reads only the image's size to pick a power-of-two sample size, then decodes the same
 * bytes again with it.
 */
package com.britevik.components.imagepreview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a picture to save, sending the session's cookies (PreviewCookieJar). loadBitmap scales
 * large pictures down to at most MAX_SIDE pixels a side; loadFullBitmap keeps every pixel.
 */
class BitmapLoader {

    static final int MAX_SIDE = 2048;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cookieJar(new PreviewCookieJar(this))
            .build();

    Bitmap loadBitmap(String url) throws IOException {
        byte[] bytes = fetch(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles the sample until both sides fit within MAX_SIDE; e.g. 5000x3000 tries 2 (2500 is
        // still too wide), then 4, which gives 1250x750.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options object leaves inJustDecodeBounds false, so this decode returns pixels
        // rather than only the size.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    Bitmap loadFullBitmap(String url) throws IOException {
        byte[] bytes = fetch(url);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private byte[] fetch(String url) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }
}
