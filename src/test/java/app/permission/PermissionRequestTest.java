/*
 * Clicks an attachment row under Robolectric while the storage permission is withheld. It then
 * feeds two results straight into the fragment the click adds: first an empty result, then an
 * explicit denial. After each result the main looper is drained, so any dialog or toast it posts
 * exists before the assertions look for it.
 */
package app.permission;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.components.R;
import com.britevik.components.module.MailDetail;
import com.britevik.components.view.loadfilebytype.LoadImageOrFileAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storage permission that a mail attachment's download asks for: a request the system interrupts (empty
 * answers) is a cancellation, so nothing downloads; a denial says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    /** PermissionFragment's request code. */
    private static final int REQUEST_CODE = 0x42;

    /**
     * Tracks the screens the test opens so close can shut them after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void anInterruptedRequestDownloadsNothing() {
        AppCompatActivity screen = screens.open(AppCompatActivity.class, null);
        // Withholds the permission so the click has to go through a request instead of downloading
        // at once.
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The mail detail's attachment list, as MailDetailActivity sets it.
        MailDetail.Attachment attachment = new MailDetail.Attachment();
        attachment.name = "quotation.txt";
        attachment.extend = "txt";
        attachment.url = "http://127.0.0.1:18080/quotation.txt";
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new LoadImageOrFileAdapter(new ArrayList<>(Arrays.asList(attachment))));
        screen.setContentView(list);
        list.measure(0, 0);
        // A RecyclerView creates its rows only on layout, so without measure and layout
        // getChildAt(0) would be null.
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).findViewById(R.id.ll_file_item).performClick();
        // The click must have added a fragment under this tag; its results are then delivered by
        // calling it directly rather than through a system prompt.
        Fragment asker = screen.getFragmentManager().findFragmentByTag("PermissionManager");
        assertNotNull(asker);

        // Empty arrays for both permissions and results; the code must treat this as no answer at
        // all.
        asker.onRequestPermissionsResult(REQUEST_CODE, new String[0], new int[0]);
        // Runs work posted to the main thread, so a toast or dialog raised later in the result
        // handling exists before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        asker.onRequestPermissionsResult(REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Compared with the app's own string resource, so rewording the message does not break
        // this check.
        assertEquals(screen.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
