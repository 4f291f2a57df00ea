package com.britevik.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a photo taken with the camera or picked from the album comes back to the caller compressed. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

    private final List<String> results = new ArrayList<>();

    private final TakePhotoCallback callback = new TakePhotoCallback() {
        @Override
        public void onSuccess(String path, View img, Bitmap pic) {
        }

        @Override
        public void onSuccessWithSize(String path, View img, Bitmap pic, Long size) {
            results.add(new File(path).exists() + " " + (size > 0) + " " + pic.getWidth() + "x" + pic.getHeight());
        }

        @Override
        public void onError(TakePhotoError err) {
            results.add(err.name());
        }
    };

    @Test
    public void cameraAndAlbumPhotosComeBackCompressed() throws Exception {
        com.britevik.testing.FileProviders.forgetRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CameraPicker camera = new CameraPicker(activity, null, callback);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(results.toString(), capture != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        writePhoto(new File(camera.getUri().getPath()), 2048, 1536);
        camera.onActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        awaitResults(1);

        // A phone whose album hands back plain file uris.
        ShadowBuild.setModel("MI 5S");
        AlbumPicker album = new AlbumPicker(activity, null, callback);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(activity.getCacheDir(), "album.jpg");
        writePhoto(picked, 800, 600);
        album.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        awaitResults(2);

        // Large photos are scaled down to at most 1024 px a side; small ones keep their size.
        assertEquals("[true true 1024x768, true true 800x600]", results.toString());
    }

    private static void writePhoto(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private void awaitResults(int n) throws InterruptedException {
        for (int i = 0; i < 300 && results.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(results.toString(), results.size() >= n);
    }
}
