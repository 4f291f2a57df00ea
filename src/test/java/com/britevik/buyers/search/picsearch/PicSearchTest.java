/*
 * Exercises the picture-search camera screen under Robolectric with a registered back camera. One
 * test opens the aspect-ratio dialog, recreates the activity through its ActivityController and
 * expects the dialog to list as many ratios afterwards. The other takes a shot, which must start
 * the result screen with a picture file on disk. It then picks a red JPEG through the album's
 * GET_CONTENT result, waits for the result screen's intent, and checks the first category tab and
 * its first product. Screens go through OpenedScreens and are closed after each test.
 */
package com.britevik.buyers.search.picsearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.search.R;
import com.britevik.buyers.search.picsearch.result.PicSearchResultActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-search screen searches the camera's picture; a picture picked there finds products by picture, then by feature. */
@RunWith(RobolectricTestRunner.class)
public class PicSearchTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheScreens() {
        screens.closeAll();
    }

    /** The aspect-ratio list, open when the screen is turned, lists the same ratios after it. */
    @Test
    public void aTurnedScreenKeepsTheAspectRatiosListed() throws Exception {
        // Registers camera id 0 with Robolectric's camera; a default CameraInfo faces back.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Built through a controller so the same activity can be recreated later; screens.open
        // takes the controller so it can close it.
        ActivityController<PicSearchActivity> camera = Robolectric.buildActivity(PicSearchActivity.class, new Intent());
        screens.open(camera);
        camera.get().findViewById(R.id.layout_ratios).performClick();
        // Runs the pending fragment transaction so the ratios dialog is showing before it is read.
        camera.get().getSupportFragmentManager().executePendingTransactions();
        // The latest dialog is taken as the ratios list; its count is the number compared after
        // recreate.
        int listed = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount();
        assertTrue(listed > 0);
        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // dialog read afterwards is again the latest one shown.
        camera.recreate();
        assertEquals(listed, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void aPickedRedPictureFindsTheRedShirtThenItsCategoryPagesByFeature() throws Exception {
        com.britevik.testing.FileProviders.forgetRoots();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowBuild.setModel("MI 5S");
        // A phone with a back camera: the screen opens on it, and its shutter's picture is searched.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        PicSearchActivity camera = screens.open(PicSearchActivity.class, new Intent());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.layout_ratios).getVisibility());
        camera.findViewById(R.id.btn_capture).performClick();
        // Polls until the shutter has started an activity.
        BuyerSession.idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent shot = shadowOf(camera).getNextStartedActivity();
        assertEquals(PicSearchResultActivity.class.getName(), shot.getComponent().getClassName());
        // The picture must already be on disk when the result screen starts.
        assertTrue(new File(shot.getStringExtra("picPath")).exists());

        camera.findViewById(R.id.btn_album).performClick();
        // The album is started for a result, and the pick intent is kept so it can be answered.
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(camera.getCacheDir(), "red.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 x 300 all-red bitmap, saved as JPEG at quality 90 in the activity's cache dir,
            // is the picked picture.
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the album request as a picker would: RESULT_OK with the file's Uri as data.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // One-element holder so the polling lambda can keep the intent it found.
        Intent[] result = new Intent[1];
        BuyerSession.idleUntil(() -> {
            // Started intents without a component are taken and dropped; the poll stops at the
            // first explicit intent, which must be the result screen.
            if (result[0] == null || result[0].getComponent() == null) {
                result[0] = shadowOf(camera).getNextStartedActivity();
            }
            return result[0] != null && result[0].getComponent() != null;
        });
        assertEquals(PicSearchResultActivity.class.getName(), result[0].getComponent().getClassName());

        // The picture is sent; its categories become the tabs, each paging its products by the picture's feature.
        PicSearchResultActivity screen = screens.open(PicSearchResultActivity.class, result[0]);
        ViewPager pager = screen.findViewById(R.id.vp_body);
        // an answer to the picture
        RecyclerView[] list = new RecyclerView[1];
        // The list is assigned inside the condition; the poll ends only when page 0's RecyclerView
        // exists and has an adapter.
        BuyerSession.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() != 0
                && (list[0] = pager.getChildAt(0).findViewById(R.id.listView)) != null && list[0].getAdapter() != null);
        // The first category of the answer becomes tab 0's title.
        assertEquals("Apparel", pager.getAdapter().getPageTitle(0));
        // Measuring and laying out give the RecyclerView its child views, so getChildAt(0) below
        // is the first product row.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        TextView name = list[0].getChildAt(0).findViewById(R.id.product_item_name);
        assertEquals("Men's Cotton T-Shirt", name.getText().toString());
    }
}
