/*
 * Makes Universal Image Loader fetch network images through HttpUtils.openStream, so downloads use
 * the shared OkHttpClient and its 30-second timeouts.
 */
package cn.pelmelix.http;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class ImageDownloader extends BaseImageDownloader {
    public ImageDownloader(Context context) {
        super(context);
    }

    public ImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    public InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // extra is not used here.
        return HttpUtils.openStream(imageUri);
    }
}
