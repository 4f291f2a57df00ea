package com.britevik.components.imagepreview;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.components.LibrariesTestApplication;
import com.britevik.components.R;
import com.britevik.components.module.MailDetail;
import com.britevik.components.view.loadfilebytype.LoadImageOrFileAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.graphics.Bitmap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the image browser pages through pictures and saves one; an attachment downloads, then
 * opens. The pictures and the attachment are files of the API's replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibrariesTestApplication.class)
public class ImagePreviewTest {

    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        com.britevik.testing.FileProviders.forgetRoots();
        CommonConfig.getInstance().setAppProperties(new AppProperties.Builder(RuntimeEnvironment.getApplication()).build());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Uploads a file to the API's replacement and gives its address there. */
    static String upload(String name, byte[] data) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:18080/buyer/uploadFile").post(body).build()).execute()) {
            String json = response.body().string();
            return "http://127.0.0.1:18080/" + com.alibaba.fastjson.JSON.parseObject(json).getString("fileUrl");
        }
    }

    static byte[] picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browserPagesAndSavesThePictureShown() throws Exception {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                upload("a.png", picture(0xFFFF0000)), upload("b.png", picture(0xFF00FF00)), upload("c.png", picture(0xFF0000FF))));
        ImageBrowserActivity.Companion.start(host, "p1", "c1", 0, pictures);
        Intent started = shadowOf(host).getNextStartedActivity();
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, started).setup().get();
        TextView counter = browser.findViewById(R.id.bottom_textView);
        assertEquals("1/3", counter.getText().toString());

        ViewPager pager = browser.findViewById(R.id.image_pager);
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        browser.findViewById(R.id.common_title_right_button3).performClick();
        runUntil(() -> browser.getString(R.string.image_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(browser.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast());
        // the browser's folder is fixed when its class loads, maybe under an earlier test's storage: the scan names it
        List<Intent> scans = shadowOf(host.getApplication()).getBroadcastIntents();
        File[] saved = new File(scans.get(scans.size() - 1).getData().getPath()).listFiles();
        assertTrue(saved[saved.length - 1].getName().endsWith(".jpg"));
    }

    @Test
    public void attachmentDownloadsThenOpens() throws Exception {
        byte[] text = "Quotation: 500 pieces at 2.10 USD".getBytes("UTF-8");
        MailDetail.Attachment attachment = new MailDetail.Attachment();
        attachment.name = "quotation.txt";
        attachment.extend = "txt";
        attachment.url = upload("quotation.txt", text);
        attachment.attachmentLength = text.length;
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new LoadImageOrFileAdapter(new ArrayList<>(Arrays.asList(attachment))));
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);

        list.getChildAt(0).findViewById(R.id.ll_file_item).performClick();
        File local = new File(Environment.getExternalStorageDirectory(), "Made-in-China.com/quotation.txt");
        runUntil(() -> local.length() == text.length && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.mail_attachment_download_success, local.getPath()), ShadowToast.getTextOfLatestToast());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).findViewById(R.id.ll_file_item).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
    }
}
