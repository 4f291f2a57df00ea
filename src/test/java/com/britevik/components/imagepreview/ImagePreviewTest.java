/*
 * Drives the image browser from a showroom screen. The test waits until the showroom's picture
 * pager has an adapter and three pages, clicks the page whose tag matches the current item, and
 * opens the browser from the showroom's next started intent. It then pages the browser, checks its
 * page counter, saves the shown picture, and reads the saved folder back from the last broadcast
 * intent.
 */
package com.britevik.components.imagepreview;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.company.CompanyDetailTest;
import com.britevik.buyers.testing.OpenedScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image browser, opened from a company's pictures in its showroom, pages through them and saves the
 * one shown. (The attachment's download and preview: MailBoxTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        // Closing every opened screen after the test keeps one test's activities out of the next.
        screens.closeAll();
    }

    @Test
    public void browserPagesAndSavesThePictureShown() throws Exception {
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, CompanyDetailTest.showroom(CompanyDetailActivity.class, "c200"));
        ViewPager pictures = showroom.findViewById(R.id.image_vp);
        idleUntil(() -> pictures.getAdapter() != null && pictures.getChildCount() == 3);
        View shown = null;
        // Child order need not follow page order, so the shown page is found by its tag holding
        // its page index; when several match, the last one wins.
        for (int i = 0; i < pictures.getChildCount(); i++) {
            shown = Integer.valueOf(pictures.getCurrentItem()).equals(pictures.getChildAt(i).getTag()) ? pictures.getChildAt(i) : shown;
        }
        shown.performClick();

        ImageBrowserActivity browser = screens.open(ImageBrowserActivity.class, shadowOf(showroom).getNextStartedActivity());
        TextView counter = browser.findViewById(R.id.bottom_textView);
        // The counter is one-based: item 0 of 3 reads 1/3, and setCurrentItem(2) below turns it to
        // 3/3.
        assertEquals("1/3", counter.getText().toString());
        ViewPager pager = browser.findViewById(R.id.image_pager);
        pager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());

        // Saving needs mounted external storage and the write permission, so both are set before
        // the save button is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser.findViewById(R.id.common_title_right_button3).performClick();
        String saved = browser.getString(R.string.image_save_success);
        idleUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // the browser's folder is fixed when its class loads, maybe under an earlier test's storage: the scan names it
        List<Intent> scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        File[] files = new File(scans.get(scans.size() - 1).getData().getPath()).listFiles();
        assertTrue(files[files.length - 1].getName().endsWith(".jpg"));
    }
}
