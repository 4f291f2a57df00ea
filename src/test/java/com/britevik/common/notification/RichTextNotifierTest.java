/*
 * Posts a rich push notification whose two pictures are first uploaded to the local API server,
 * then checks that each picture lands in its own slot. The upload helper turns each bitmap into an
 * address. The test hands both addresses to the notifier and waits on the notification manager's
 * shadow until something is posted, because posting follows the picture fetches rather than the
 * call itself.
 */
package com.britevik.common.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.common.channel.ChannelBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push notification with pictures: the small picture (pic) becomes the large icon and the big
 * one (bigPic) the expanded picture, each fetched from its own address.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextNotifierTest {

    /**
     * Sends the bitmap as a PNG in a multipart form part named file and builds a full address from
     * the fileUrl field of the JSON reply; try-with-resources closes the response after its body
     * is read.
     */
    static String upload(Bitmap bitmap) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "p.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:18080/buyer/uploadFile").post(body).build()).execute()) {
            return "http://127.0.0.1:18080/" + com.alibaba.fastjson.JSON.parseObject(response.body().string()).getString("fileUrl");
        }
    }

    @Test
    public void largeIconAndBigPictureComeFromTheirOwnAddresses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The two sizes tell the pictures apart: a square 20 by 20 icon and a 64 by 32 banner.
        String icon = upload(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        String banner = upload(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));

        RichTextNotifier.showNotification(new NotifierParams.Builder()
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setColor(0xFFE62E2E)
                .setTitle("New quotation")
                .setContent("A supplier answered your request")
                .setPic(icon)
                .setBigPic(banner)
                .setExtras(new ChannelBuilder().build())
                .build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BuyerSession.idleUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New quotation", notification.extras.getString(Notification.EXTRA_TITLE));
        Bitmap bigPicture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        // A 64 by 32 expanded picture can only be the banner, so bigPic did not end up as the
        // icon.
        assertEquals(64, bigPicture.getWidth());
        assertEquals(32, bigPicture.getHeight());
        Drawable largeIcon = notification.getLargeIcon().loadDrawable(app);
        // Equal sides match the square icon and not the two-to-one banner.
        assertEquals(largeIcon.getIntrinsicWidth(), largeIcon.getIntrinsicHeight());
    }
}
