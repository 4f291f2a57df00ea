/*
 * Tests run the QR scanner from the home screen through Robolectric's camera shadow. scanFromHome
 * grants the camera permission, taps the scan button and opens CaptureActivity with the intent
 * home started for a result. It then feeds the preview callback first a blank frame and then a
 * frame drawn by frameOf, hands the capture's result back to home, and returns whatever home
 * starts next. The two scan tests differ only in the text encoded and the screen they expect. The
 * back-button test opens the scanner the same way but sends no frames.
 */
package com.britevik.buyers.activity.qrcode;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.components.view.webview.WebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's scan button opens the scanner; plain text shows in its result screen, the app's own
 * link code opens its page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        // Runs after every test, closing each screen opened through screens.
        screens.closeAll();
    }

    /** Home, its scan button, the camera's frames: what the home screen starts with the code read. */
    private Intent scanFromHome(String text) throws Exception {
        // The permission is granted before home opens, so the scanner can reach its camera without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = screens.open(HomeActivity.class, null);
        // the home feed places its picture-search tag 100 ms after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        home.findViewById(R.id.home_qrcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity capture = screens.open(CaptureActivity.class, scan.intent);
        // The camera is read from CaptureActivity's private field "camera" by reflection, so
        // renaming that field breaks this helper.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // Frames are sized from the camera's own preview size, so the buffers match what the
        // decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame without a code asks for the next frame.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        shadowOf(camera).invokePreviewCallback(blank);
        // The capture stays open after a frame with no code, which shows it keeps waiting for more
        // frames.
        assertFalse(capture.isFinishing());

        shadowOf(camera).invokePreviewCallback(frameOf(text, size.width, size.height));
        assertTrue(capture.isFinishing());
        // receiveResult hands home the capture's result code and intent as if the capture had
        // returned, so home acts on the scanned text.
        shadowOf(home).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theScannersBackLeavesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = screens.open(HomeActivity.class, null);
        // This is the same 100 ms wait for the home feed that scanFromHome makes before tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Tap.on(home.findViewById(R.id.home_qrcode));
        CaptureActivity capture = screens.open(CaptureActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        Tap.on(capture.findViewById(R.id.common_title_back_button));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void scannedPlainTextShowsInItsResultScreen() throws Exception {
        Intent started = scanFromHome("Order 42: 500 pieces");
        // Text that is not the app's link JSON opens QRCodeResultActivity with the text unchanged.
        assertEquals(QRCodeResultActivity.class.getName(), started.getComponent().getClassName());
        QRCodeResultActivity screen = screens.open(QRCodeResultActivity.class, started);
        assertEquals("Order 42: 500 pieces", ((TextView) screen.findViewById(R.id.qrcode_result_content)).getText().toString());
    }

    @Test
    public void theAppsLinkCodeOpensItsPageInTheWebView() throws Exception {
        // A JSON payload with isMIC "1", action "openUrl" and param.jumpUrl should open the web
        // view with targetUri set to that jumpUrl.
        Intent started = scanFromHome("{\"isMIC\":\"1\",\"action\":\"openUrl\",\"param\":{\"jumpUrl\":\"http://127.0.0.1:18080/product/1001.html\"}}");
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/product/1001.html", started.getStringExtra("targetUri"));
    }

    /** A preview frame (NV21) showing the code in the middle of a white picture. */
    private static byte[] frameOf(String text, int width, int height) throws Exception {
        // The code is encoded into a 300x300 matrix, where get(x, y) is true for a dark module.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The chroma bytes from width*height to the end are set to 128, the neutral value, while
        // the luma plane stays 255, which is white.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // The code is centred; with a 640x480 preview, left = 170 and top = 90. The preview must
        // be at least 300 pixels each way, or the offsets go negative and the writes leave the
        // frame.
        int left = (width - 300) / 2, top = (height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // A dark module sets its luma byte, row-major at (top + y) * width + left + x,
                    // to 0, which is black.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
