package com.britevik.buyers.activity.home;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.home.feature.FeatureFragment;
import com.britevik.buyers.home.main.MainFragment;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.rfq.leaflets.LeafletsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 1: the home screen's four bottom tabs switch their pages; back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openTheHomeScreen() throws Exception {
        BuyerSession.signIn();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the screen and lets the answers of its calls arrive within this test. */
    @After
    public void closeTheHomeScreen() throws Exception {
        // the feed places its picture-search tag 100 ms after it binds: let that run while the screen is there
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        controller.pause().stop().destroy();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Fragment select(int item) {
        BottomNavigationView nav = home.findViewById(R.id.home_bottom_nav_view);
        nav.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, nav.getSelectedItemId());
        return visible();
    }

    /** The one page of the container that is shown. */
    private Fragment visible() {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue("two pages shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void theFourTabsSwitchTheirPages() {
        Fragment feed = visible();
        assertTrue(feed instanceof MainFragment);
        Fragment videos = select(R.id.nav_video);
        assertTrue(videos instanceof FeatureFragment);
        assertTrue(select(R.id.nav_quotation) instanceof LeafletsFragment);
        assertTrue(select(R.id.nav_account) instanceof MyAccountFragment);
        assertSame(feed, select(R.id.nav_home));
        // A tab opened before is shown again, not made anew.
        assertSame(videos, select(R.id.nav_video));
    }

    @Test
    public void backAsksBeforeLeavingAndNoKeepsTheApp() {
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = findText(dialog.getWindow().getDecorView(), home.getString(R.string.Are_you_sure_to_exit));
        assertNotNull("the question is shown", message);

        // "No": the dialog closes and the home screen stays.
        dialog.findViewById(com.britevik.widget.R.id.common_dialog_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }

    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
