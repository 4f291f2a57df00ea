/*
 * Opens the signed-in home feed, waits until its low-MOQ, hot-product and most-popular sections
 * are laid out, then follows each section into its landing screen and checks the products it lists
 * from the stubbed API server. The before-hook leaves home and feed in fields that every test taps
 * from, and screens opened through OpenedScreens are closed in the after-hook. assertShows is the
 * shared check: it finds a tab's fragment by its index argument and lays out the list until the
 * names match, then fails if the error row shows. pickCountry feeds a country result straight into
 * MostPopularProductsActivity without running the picker.
 */
package com.britevik.buyers.activity.home.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.CountryActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsByCategoriesActivity;
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsSpecialActivity;
import com.britevik.buyers.activity.home.home.lowmoq.LowMoqSpecialActivity;
import com.britevik.buyers.activity.home.home.popularproducts.MostPopularProductsActivity;
import com.britevik.buyers.home.main.content.lowmoq.LowMOQListAdapter;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import stubs.server.api.ApiServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landing pages the home feed opens (through HomeNavigator) from its hot-product, most-popular
 * and low-MOQ sections, each showing its category's products from the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {

    private final OpenedScreens screens = new OpenedScreens();
    private HomeActivity home;
    /**
     * The feed's RecyclerView, looked up once in the before-hook and used by every test.
     */
    private RecyclerView feed;

    /** The home screen's feed, once it shows its low-MOQ, hot-product and most-popular sections. */
    @Before
    public void openTheFeed() throws Exception {
        BuyerSession.signIn();
        home = screens.open(HomeActivity.class, null);
        feed = home.findViewById(com.britevik.buyers.home.R.id.home_list);
        // The condition lays the feed out again on every check, because a RecyclerView binds rows
        // only for its laid-out height; 6000 pixels tall reaches the three sections.
        BuyerSession.idleUntil(() -> {
            Views.layOut(feed, 1080, 6000);
            RecyclerView lowMoq = feed.findViewById(com.britevik.buyers.home.R.id.main_lowmoq_list);
            TextView mostPopular = feed.findViewById(com.britevik.buyers.home.R.id.main_mostpopular_title);
            // The feed counts as ready when three low-MOQ cells are bound, the hot-product more
            // button is shown and the most-popular title has text.
            return lowMoq != null && lowMoq.getChildCount() == 3 && feed.findViewById(com.britevik.buyers.home.R.id.main_hotproducts_more).isShown()
                    && mostPopular != null && mostPopular.getText().length() > 0;
        });
    }

    @After
    public void closeTheScreens() {
        screens.closeAll();
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Only attached children are searched, so the list must be laid out first. The first row
        // whose tree holds the text anywhere gets the click.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                // Idling lets the click's posted work, such as starting an activity, run before
                // the caller checks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure names the missing text instead of going on without a tap.
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void aHotSubCategoryOpensOnItsTabWithItsProducts() throws Exception {
        feed.findViewById(com.britevik.buyers.home.R.id.main_hotproducts_more).performClick();
        // The more button started HotProductsByCategoriesActivity from home; openStarted opens
        // that started activity.
        HotProductsByCategoriesActivity hotCategories = screens.openStarted(home, HotProductsByCategoriesActivity.class);
        RecyclerView rows = hotCategories.findViewById(R.id.rv_hot_products_by_categories);
        // The layout binds the rows. The count of 3 matches the three categories the feed shows.
        Views.layOut(rows, 1080, 1920);
        assertEquals(3, rows.getAdapter().getItemCount());

        // The first row, Machinery, lists its sub-categories: Pumps is the second.
        RecyclerView machinery = rows.getChildAt(0).findViewById(R.id.item_rv_hot_products_by_categories_list);
        tapRow(machinery, "Pumps");
        HotProductsSpecialActivity page = screens.openStarted(hotCategories, HotProductsSpecialActivity.class);
        // Tab index 1 is checked, not 0, because the page opens on the tapped sub-category's tab;
        // there it must list this one product.
        PullToRefreshRecyclerView list = assertShows(page, 1, "Stainless Steel Centrifugal Pump");
        assertEquals("Pumps", ((TextView) page.findViewById(R.id.common_title_name)).getText().toString());
        // A tap on the product's card opens its page.
        tapRow(list.getRefreshableView(), "Stainless Steel Centrifugal Pump");
        // The started intent must target ProductDetailActivity and carry productId 1004 for the
        // pump.
        assertOpensProduct(page, "1004");
    }

    @Test
    public void lowMoqListsOnlyTheCategorysLowMoqProducts() throws Exception {
        RecyclerView categories = feed.findViewById(com.britevik.buyers.home.R.id.main_lowmoq_list);
        // The category's picture is a full address, as the app loads pictures.
        assertEquals("http://127.0.0.1:18080/img/cat-01.png", ((LowMOQListAdapter) categories.getAdapter()).getItem(0).getCateImage());
        tapRow(categories, "Machinery");
        LowMoqSpecialActivity page = screens.openStarted(home, LowMoqSpecialActivity.class);
        // Tab 0 must show exactly these two low-MOQ products of Machinery, in this order.
        PullToRefreshRecyclerView list = assertShows(page, 0, "Semi-automatic Paste Filling Machine", "Continuous Band Sealing Machine");
        // Its footer says what a pull up does.
        assertNotNull(Views.withText(list, "Pull up to load more"));
        // The Post Sourcing Request entry: its tip, shown the first time, closes on a tap; its button opens the form.
        View tip = page.findViewById(R.id.ll_special_detail_post_rfq_tip);
        Tap.on(tip);
        // The tip counts as closed once it is no longer shown after the tap.
        assertFalse(tip.isShown());
        Tap.on(page.findViewById(R.id.special_detail_postrfq));
        // The form button starts PostSourcingRequestActivity, read from the page's next started
        // intent.
        assertEquals(PostSourcingRequestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickedCountryReordersMostPopular() throws Exception {
        // The feed's section names the buyer's country.
        assertEquals("Most Popular in United States", ((TextView) feed.findViewById(com.britevik.buyers.home.R.id.main_mostpopular_title)).getText().toString());
        feed.findViewById(com.britevik.buyers.home.R.id.main_mostpopular_more).performClick();
        MostPopularProductsActivity page = screens.openStarted(home, MostPopularProductsActivity.class);

        // GB is handed to the page as the picker's answer; the list below must reorder for it.
        pickCountry(page, "GB");
        // The two countries give the same four products in different orders: with GB the sealing
        // machine comes first, and with US the liquid filling machine.
        assertShows(page, 0, "Continuous Band Sealing Machine", "Automatic Liquid Filling Machine",
                "Semi-automatic Paste Filling Machine", "Stainless Steel Centrifugal Pump");
        pickCountry(page, "US");
        PullToRefreshRecyclerView list = assertShows(page, 0, "Automatic Liquid Filling Machine", "Semi-automatic Paste Filling Machine",
                "Continuous Band Sealing Machine", "Stainless Steel Centrifugal Pump");
        tapRow(list.getRefreshableView(), "Automatic Liquid Filling Machine");
        // The liquid filling machine's card must open its product page with productId 1001.
        assertOpensProduct(page, "1001");
    }

    @Test
    public void mostPopularAsksAgainForAPageThatFailedOnALaterScroll() throws Exception {
        feed.findViewById(com.britevik.buyers.home.R.id.main_mostpopular_more).performClick();
        MostPopularProductsActivity page = screens.openStarted(home, MostPopularProductsActivity.class);
        pickCountry(page, "US");
        PullToRefreshRecyclerView list = assertShows(page, 0, "Automatic Liquid Filling Machine", "Semi-automatic Paste Filling Machine",
                "Continuous Band Sealing Machine", "Stainless Steel Centrifugal Pump");
        RecyclerView rows = list.getRefreshableView();
        View status = ((View) list.getParent()).findViewById(R.id.broadcast_page_status);
        // memberApiCalls returns an OkHttp Dispatcher, whose running and queued counts show
        // whether any member API request is in flight.
        Dispatcher calls = BuyerSession.memberApiCalls();
        // The pages that the first layout asked for are in.
        BuyerSession.idleUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A scroll to the end asks for the next page, and the connection is lost before the answer.
        ApiServerState.holdingAnswers(() -> {
            // A list only 300 pixels tall means a scroll by 10000 reaches its end and asks for the
            // next page. The request is then cancelled inside holdingAnswers, before any answer
            // comes.
            Views.layOut(rows, 1080, 300);
            rows.scrollBy(0, 10000);
            calls.cancelAll();
        });
        // The status view turning visible shows that the page failed.
        BuyerSession.idleUntil(() -> status.getVisibility() == View.VISIBLE);

        // A later scroll to the end asks again: the error gives way to the list.
        rows.scrollBy(0, -10000);
        rows.scrollBy(0, 10000);
        // The check runs without idling, so the error must give way as soon as the repeat request
        // starts, not when its answer arrives.
        assertEquals(View.GONE, status.getVisibility());
    }

    /** The screen opened the product's page. */
    private static void assertOpensProduct(Activity page, String productId) {
        // Reads and consumes the page's next started intent.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(productId, opened.getStringExtra("productId"));
    }

    /** The flag opens the country picker; its answer comes back as the picker sends it. */
    private static void pickCountry(MostPopularProductsActivity page, String countryKey) {
        // The flag starts CountryActivity, checked by its class name.
        page.findViewById(R.id.common_title_right_button1).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), picker.getComponent().getClassName());
        // The picker itself never runs: receiveResult hands the page an OK result carrying the
        // countrycodevalue extra, as the picker would send it.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countrycodevalue", countryKey));
    }

    /** Waits until the given tab's list shows these products, in this order, with no error row; the list it is. */
    private static PullToRefreshRecyclerView assertShows(FragmentActivity page, int tab, String... products) throws Exception {
        // The match is on the exact names in order, so an extra, missing or swapped product fails.
        List<String> expected = Arrays.asList(products);
        List<String> names = new ArrayList<>();
        // A one-element array, because the lambda can only change, not reassign, an effectively
        // final local; it keeps the last tab list found.
        PullToRefreshRecyclerView[] list = new PullToRefreshRecyclerView[1];
        try {
            BuyerSession.idleUntil(() -> {
                // The names are cleared on each pass, so they hold only the latest layout's rows.
                names.clear();
                for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                    // A fragment is matched by its index argument and by getUserVisibleHint. Only
                    // the page shown to the user is read, even when the pager keeps neighbouring
                    // tabs attached.
                    if (fragment.getView() != null && fragment.getArguments() != null
                            && fragment.getArguments().getInt("index") == tab && fragment.getUserVisibleHint()) {
                        list[0] = fragment.getView().findViewById(R.id.rv_product_list);
                        RecyclerView rows = list[0].getRefreshableView();
                        // The rows bind only after a layout, so the list is laid out again on
                        // every pass.
                        Views.layOut(rows, 1080, 6000);
                        for (int i = 0; i < rows.getChildCount(); i++) {
                            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.product_item_name)).getText().toString());
                        }
                    }
                }
                return names.equals(expected);
            });
        } catch (AssertionError timeout) {
            // If the wait ends with an AssertionError, this reports the expected names against the
            // last ones read.
            assertEquals(expected, names);
        }
        // Even with the right names, the list must not show the request-failure text.
        assertNull(Views.withText(list[0], page.getString(R.string.request_data_exception)));
        return list[0];
    }
}
