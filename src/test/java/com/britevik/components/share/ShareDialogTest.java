/*
 * Opens the share sheet from a showroom's top menu and taps each of its six channels in turn.
 * openSheet taps the more button, then the share entry in the latest popup, and lays out the
 * sheet's list so its items exist. share opens a fresh sheet, checks the item's name, clicks it,
 * and returns the intent the showroom started, or null when no intent was started.
 * getNextStartedActivity takes each intent off the queue, so one channel's result never leaks into
 * the next.
 */
package com.britevik.components.share;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.company.CompanyDetailTest;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.widget.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A showroom's top menu opens the share sheet, and each of its six channels shares: WhatsApp, Pinterest and
 * email by intents, Facebook, Twitter and WeChat through the Umeng package's stand-in (no client: the sheet's
 * loading closes); an app that is missing shows a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        // Closes every screen this test opened so none stays open into another test.
        screens.closeAll();
    }

    private RecyclerView openSheet(CompanyDetailActivity showroom) {
        Tap.on(showroom.findViewById(R.id.nav_more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.on(menu.getContentView().findViewById(R.id.pp_faster_taggle_ll_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(com.britevik.components.R.id.components_share_list);
        // The dialog's list gets no real layout in the test, and RecyclerView creates item views
        // only when laid out, so without these calls getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    /** Taps the channel at the grid position and returns the intent it started, or null. */
    private Intent share(CompanyDetailActivity showroom, int position, String name) throws Exception {
        RecyclerView list = openSheet(showroom);
        assertEquals(name, ((TextView) list.getChildAt(position)
                .findViewById(com.britevik.components.R.id.components_share_item_name)).getText().toString());
        list.getChildAt(position).performClick();
        // The wait ends when the loading dialog is no longer showing or an intent has been
        // started, which covers both kinds of channel; peek leaves the intent queued for the next
        // line to take.
        idleUntil(() -> !LoadingDialog.getInstance().isShowing() || shadowOf(showroom).peekNextStartedActivity() != null);
        return shadowOf(showroom).getNextStartedActivity();
    }

    @Test
    public void eachChannelOfTheSheetShares() throws Exception {
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, CompanyDetailTest.showroom(CompanyDetailActivity.class, "c200"));
        // The write permission is granted up front, and the wait holds until the showroom's name
        // is shown and its progress bar is hidden, so the page is loaded before the menu is used.
        shadowOf(showroom.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idleUntil(() -> "Bright Star Lighting Ltd.".equals(((TextView) showroom.findViewById(R.id.name)).getText().toString())
                && showroom.findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);
        assertEquals(6, openSheet(showroom).getAdapter().getItemCount());
        // Counting the items opened one sheet, so it is dismissed before share opens its own.
        ShadowDialog.getLatestDialog().dismiss();

        Intent whatsapp = share(showroom, 0, "WhatsApp");
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());

        Intent pinterest = share(showroom, 3, "Pinterest");
        assertEquals(Intent.ACTION_VIEW, pinterest.getAction());
        assertTrue(pinterest.getDataString(), pinterest.getDataString().startsWith("https://www.pinterest.com/pin/create/button/?url="));

        Intent email = share(showroom, 5, "Email");
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("Bright Star Lighting Ltd."));

        for (int position : new int[]{1, 2, 4}) {
            // Indexed by grid position, so the empty entries at 0 and 3 are never read; position 4
            // picks the fifth name.
            String name = new String[]{"", "Facebook", "Twitter", "", "WeChat"}[position];
            assertEquals(null, share(showroom, position, name));
            assertFalse(LoadingDialog.getInstance().isShowing());
        }

        // No WhatsApp on the phone: the share fails with a message.
        shadowOf(showroom.getApplication()).checkActivities(true);
        share(showroom, 0, "WhatsApp");
        assertEquals(showroom.getString(com.britevik.components.R.string.share_failed), ShadowToast.getTextOfLatestToast());
    }
}
