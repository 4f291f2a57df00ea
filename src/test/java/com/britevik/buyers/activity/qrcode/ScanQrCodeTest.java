package com.britevik.buyers.activity.qrcode;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.m.QrResultHandler;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: scan a QR code; plain text shows in its result screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    @Test
    public void scannedPlainTextShowsInItsResultScreen() throws Exception {
        // The home screen opens the scanner, which reads the camera's preview frames.
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class).setup();
        Camera camera = ReflectionHelpers.getField(capture.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame without a code asks for the next frame.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        shadowOf(camera).invokePreviewCallback(blank);
        assertFalse(capture.get().isFinishing());

        shadowOf(camera).invokePreviewCallback(frameOf("Order 42: 500 pieces", size.width, size.height));
        assertTrue(capture.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        Bundle result = shadowOf(capture.get()).getResultIntent().getExtras();

        // Back on the home screen the result goes to the app's scan handler, as the home
        // navigator (HomeExpandImpl.showFragmentWithArgs) hands it on.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        home.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        QrResultHandler.handleResult(fragment, result, 101, new ScanResultHandler());

        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(QRCodeResultActivity.class.getName(), started.intent.getComponent().getClassName());
        QRCodeResultActivity screen = Robolectric.buildActivity(QRCodeResultActivity.class, started.intent).setup().get();
        assertEquals("Order 42: 500 pieces", ((TextView) screen.findViewById(R.id.qrcode_result_content)).getText().toString());
    }

    /** A preview frame (NV21) showing the code in the middle of a white picture. */
    private static byte[] frameOf(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - 300) / 2, top = (height - 300) / 2;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
