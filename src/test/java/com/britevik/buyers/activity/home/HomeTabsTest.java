package com.britevik.buyers.activity.home;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.category.CategoryEntryIndicateActivity;
import com.britevik.buyers.activity.tm.activity.TMMessageActivity;
import com.britevik.buyers.home.feature.FeatureFragment;
import com.britevik.buyers.home.main.MainFragment;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.rfq.leaflets.LeafletsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's four bottom tabs switch their pages; the feed shows its sections and pages; back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private final OpenedScreens screens = new OpenedScreens();
    private HomeActivity home;

    @Before
    public void openTheHomeScreen() throws Exception {
        BuyerSession.signIn();
        home = screens.open(HomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the screen and lets the answers of its calls arrive within this test. */
    @After
    public void closeTheHomeScreen() {
        screens.closeAll();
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

    /** The texts of the views with this id under the view, in order. */
    private static List<String> texts(View view, int id, List<String> into) {
        if (view.getId() == id && view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
        return into;
    }

    /**
     * The feed shows the API replacement's banners, the entries, the hot-product, most-popular and low-MOQ categories,
     * and ten products the buyer may like; laid out to its end, it asks for the ids of the next page and shows them too.
     */
    @Test
    public void theFeedShowsItsSectionsAndPagesWhatTheBuyerMayLike() throws Exception {
        RecyclerView feed = visible().getView().findViewById(com.britevik.buyers.home.R.id.home_list);
        List<String> liked = new ArrayList<>();
        BuyerSession.idleUntil(() -> {
            Views.layOut(feed, 1080, 40000);
            liked.clear();
            texts(feed, com.britevik.buyers.home.R.id.product_item_name, liked);
            return liked.size() > 10;
        });
        assertEquals(30, liked.size());
        assertEquals(30, new HashSet<>(liked).size());

        ViewPager banners = (ViewPager) ((ViewGroup) feed.findViewById(com.britevik.buyers.home.R.id.main_clb_banner)).getChildAt(0);
        assertTrue(banners.isShown());
        assertEquals(2, banners.getAdapter().getCount());
        // All Categories, among the entries, opens the category browser.
        Tap.on(feed.findViewById(com.britevik.buyers.home.R.id.btn_category));
        assertEquals(CategoryEntryIndicateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The top bar's messages button opens the buyer's messages.
        Tap.on(home.findViewById(com.britevik.buyers.home.R.id.home_message));
        assertEquals(TMMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        List<String> categories = Arrays.asList("Machinery", "Lights & Lighting", "Apparel");
        RecyclerView hot = feed.findViewById(com.britevik.buyers.home.R.id.main_hotproducts_list);
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(categories.subList(0, 2), texts(hot, com.britevik.buyers.home.R.id.hotproducts_category_name, new ArrayList<>()));
        assertEquals(categories, texts(feed.findViewById(com.britevik.buyers.home.R.id.main_mostpopular_list),
                com.britevik.buyers.home.R.id.home_category_cell_name, new ArrayList<>()));
        assertEquals(categories, texts(feed.findViewById(com.britevik.buyers.home.R.id.main_lowmoq_list),
                com.britevik.buyers.home.R.id.home_category_cell_name, new ArrayList<>()));
    }

    /**
     * A buyer who searched knitted vests lately is offered the seed's 24 vests: ten on the first page, and the other
     * fourteen, fewer than a page of 20, when the feed is laid out to its end.
     */
    @Test
    public void aShortLastPageOfWhatTheBuyerMayLikeIsShownToo() throws Exception {
        BuyerDBManager.getInstance().insertKeyWords("Knitted Vest", "ProductsStatus");
        home = screens.open(HomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = visible().getView().findViewById(com.britevik.buyers.home.R.id.home_list);
        List<String> liked = new ArrayList<>();
        BuyerSession.idleUntil(() -> {
            Views.layOut(feed, 1080, 40000);
            liked.clear();
            texts(feed, com.britevik.buyers.home.R.id.product_item_name, liked);
            return liked.size() > 10;
        });
        assertEquals(24, liked.size());
        assertEquals(24, new HashSet<>(liked).size());
    }

    @Test
    public void backAsksBeforeLeavingAndNoKeepsTheApp() {
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = Views.withText(dialog.getWindow().getDecorView(), home.getString(R.string.Are_you_sure_to_exit));
        assertNotNull("the question is shown", message);

        // "No": the dialog closes and the home screen stays.
        dialog.findViewById(com.britevik.widget.R.id.common_dialog_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
