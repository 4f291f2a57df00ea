/*
 * Opens the inquiry form the way a product page does, then adds two photos through the attachments
 * chooser: one from the camera and one from the system picker. For each one the test writes a JPEG
 * where the app will look and feeds back the result the other app would send. The choose helper
 * taps the add tile and a chooser button, then returns the for-result request the app made. The
 * photos helper reads each attachment's file and reports its decoded size. Each step waits until
 * the attachment list has grown, and the last check compares the two sizes.
 */
package com.britevik.takephoto;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.mail.send.Attachment;
import com.britevik.buyers.activity.mail.send.AttachmentsView;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the inquiry form, a photo taken with the camera and one picked from the album come back to the form
 * compressed, as attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** Opens the chooser of the attachments' add tile and clicks one of its buttons. */
    private ShadowActivity.IntentForResult choose(MailSendActivity screen, int button) {
        // Opens the attachments area so its tiles can be reached.
        screen.findViewById(R.id.attachments_summary_layout).performClick();
        ViewGroup tiles = screen.findViewById(R.id.attachments_view).findViewById(R.id.attachments_container);
        // The add tile is taken to be the container's last child; a click on its content view
        // opens the chooser dialog.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.content).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The next for-result request is taken off the queue, so each call to choose returns the
        // request its own click made.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /**
     * Decodes only each file's header (inJustDecodeBounds), which gives width and height without
     * loading pixels. Skipping the TYPE_ADD tile makes the list size the number of real
     * attachments.
     */
    private static List<String> photos(AttachmentsView view) {
        List<String> sizes = new ArrayList<>();
        for (Attachment attachment : view.getData()) {
            if (attachment.type != Attachment.TYPE_ADD) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(attachment.path, bounds);
                sizes.add(bounds.outWidth + "x" + bounds.outHeight);
            }
        }
        return sizes;
    }

    @Test
    public void cameraAndAlbumPhotosComeBackCompressed() throws Exception {
        BuyerSession.signIn();
        // FileProvider's cached roots still point at an earlier test's folders, so they are
        // dropped before the app builds the camera uri.
        com.britevik.testing.FileProviders.forgetRoots();
        // Mounted external storage and the two granted permissions let the camera and album paths
        // proceed without a permission prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As a product's contact button opens the form.
        MailSendActivity screen = screens.open(MailSendActivity.class, new Intent(RuntimeEnvironment.getApplication(), MailSendActivity.class)
                .putExtra("mailSendTarget", "productId").putExtra("subject", "Automatic Liquid Filling Machine")
                .putExtra("companyName", "Harbor Pack Machinery Co., Ltd.").putExtra("companyId", "c100")
                .putExtra("productId", "1001").putExtra("quiry_flag", "1").putExtra("catCode", "0101"));
        // Runs the form's start-up posts before the attachments view is looked up and used.
        shadowOf(Looper.getMainLooper()).idle();
        AttachmentsView attachments = screen.findViewById(R.id.attachments_view);

        ShadowActivity.IntentForResult capture = choose(screen, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes where the picker's content uri points: a file of the picker's folder.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri's last segment is the file name; the file is created under that name in the
        // picker's folder on external storage so the app finds it there.
        File shot = new File(new File(Environment.getExternalStorageDirectory(), "britevik/photo"), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(shot)) {
            // 2048x1536 exceeds 1024 on both sides, so it should come back scaled by half to
            // 1024x768, keeping 4:3.
            Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data, as a camera that wrote to EXTRA_OUTPUT answers; the app has to
        // read the file through its own uri.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Waits for the first real attachment.
        idleUntil(() -> photos(attachments).size() == 1);

        // The system's picker answers with the picture's document in the shared storage.
        ShadowActivity.IntentForResult pick = choose(screen, R.id.gallery);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // The document id "primary:Pictures/album.jpg" used below refers to this path under
        // external storage.
        File picked = new File(Environment.getExternalStorageDirectory(), "Pictures/album.jpg");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // 800x600 is within 1024 a side, so its size is expected to stay unchanged.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The phone's storage documents provider, which the system has.
        ProviderInfo storage = new ProviderInfo();
        storage.authority = "com.android.externalstorage.documents";
        storage.packageName = "com.android.externalstorage";
        storage.name = "com.android.externalstorage.ExternalStorageProvider";
        // Registered with the PROVIDER_INTERFACE filter because DocumentsContract.isDocumentUri
        // looks providers up by that filter; without it the returned uri is not seen as a
        // document.
        shadowOf(screen.getPackageManager()).addOrUpdateProvider(storage);
        shadowOf(screen.getPackageManager()).addIntentFilterForProvider(new ComponentName(storage.packageName, storage.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // The uri the picker would return: the provider's authority plus a document id in
        // volume:path form.
        Uri document = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Pictures/album.jpg");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        // The camera photo came first and the album photo second, which fixes the order in the
        // assertion below.
        idleUntil(() -> photos(attachments).size() == 2);

        // Large photos are scaled down to at most 1024 px a side; small ones keep their size.
        assertEquals("[1024x768, 800x600]", photos(attachments).toString());
    }
}
