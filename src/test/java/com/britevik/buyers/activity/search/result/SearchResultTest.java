package com.britevik.buyers.activity.search.result;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.subscription.SubscriptionTest;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.components.constants.SearchType;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.view.comparetableview.CompareTableActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A keyword's products, whose row opens its page, then its suppliers; the filter, the list or grid, the comparison; a keyword with no products offers a sourcing request form; subscribing to a keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    private final OpenedScreens screens = new OpenedScreens();

    /** The result page as the search entry opens it. */
    SearchResultActivity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchType", SearchType.Keyword.getValue())
                .putExtra("keyword", keyword)
                .putExtra("searchTag", "product")
                .putExtra("associatePosition", -1);
        return screens.open(SearchResultActivity.class, intent);
    }

    @After
    public void close() {
        screens.closeAll();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Views.layOut(group, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    texts(group.getChildAt(i), into);
                }
            }
        }
        return into;
    }

    private static List<String> awaitText(View root, String wanted) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 300 && !seen.contains(wanted); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            seen = texts(root, new ArrayList<>());
        }
        return seen;
    }

    @Test
    public void aKeywordShowsItsProductsThenItsSuppliers() throws Exception {
        SearchResultActivity page = search("LED");
        View root = page.getWindow().getDecorView();
        List<String> seen = awaitText(root, "LED Bulb 9W E27");
        assertTrue(seen.toString(), seen.contains("LED Bulb 9W E27") && seen.contains("Dimmable LED Bulb 12W"));
        assertTrue(seen.toString(), !seen.contains("Men's Cotton T-Shirt"));
        // A product's row opens its page.
        View row = Views.withText(root, "LED Bulb 9W E27");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2001", opened.getStringExtra("productId"));

        ViewPager pager = page.findViewById(R.id.search_result_vp);
        pager.setCurrentItem(1);
        seen = awaitText(root, "Bright Star Lighting Ltd.");
        assertTrue(seen.toString(), seen.contains("Bright Star Lighting Ltd."));
        // A supplier's row, around its name, opens its company page.
        View supplier = Views.withText(root, "Bright Star Lighting Ltd.");
        while (supplier.getId() != R.id.whole_ll) {
            supplier = (View) supplier.getParent();
        }
        Tap.on(supplier);
        assertEquals(CompanyDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The price range of the filter narrows the products; the mode button shows them in the other layout, where one is added to the comparison, which opens. */
    @Test
    public void theFilteredProductsShowInTheOtherLayoutAndOneIsCompared() throws Exception {
        BuyerSession.signIn();
        // As the home screen does at the app's start: the server says whether comparing is on.
        CompareConfig.INSTANCE.checkCompareConfig();
        BuyerSession.idleUntil(CompareConfig.INSTANCE::isEnabled);
        int compared = CompareConfig.INSTANCE.getCount();
        SearchResultActivity page = search("LED");
        View root = page.getWindow().getDecorView();
        assertTrue(awaitText(root, "LED Tube Light T8 18W").contains("LED Tube Light T8 18W"));
        // As a buyer reads the first page before filtering: the next page that its layout asked for comes, and its loading row goes.
        View products = page.getFragment(0).getView();
        RecyclerView list = ((PullToRefreshRecyclerView) products.findViewById(R.id.search_result_list_layout)).getRefreshableView();
        BuyerSession.idleUntil(() -> {
            Views.layOut(list, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof ViewGroup && ((ViewGroup) list.getChildAt(i)).getChildAt(0) instanceof ProgressBar) {
                    return false;
                }
            }
            return true;
        });

        page.findViewById(R.id.label_tv_fliter).performClick();
        ((EditText) page.findViewById(R.id.max_price_value)).setText("1.2");
        page.findViewById(R.id.search_filter_function_tv_done).performClick();
        List<String> cheap = Arrays.asList("LED Bulb 9W E27", "Dimmable LED Bulb 12W");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 300 && !(seen.containsAll(cheap) && !seen.contains("LED Tube Light T8 18W")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            seen = texts(products, new ArrayList<>());
        }
        assertTrue(seen.toString(), seen.containsAll(cheap) && !seen.contains("LED Tube Light T8 18W"));

        RecyclerView.Adapter<?> layout = list.getAdapter();
        page.findViewById(R.id.label_iv_mode_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(layout, list.getAdapter());
        seen = texts(products, new ArrayList<>());
        assertTrue(seen.toString(), seen.containsAll(cheap) && !seen.contains("LED Tube Light T8 18W"));

        View compare = null;
        for (int i = 0; i < list.getChildCount() && compare == null; i++) {
            View button = list.getChildAt(i).findViewById(R.id.product_item_add_compare);
            compare = button != null && button.isShown() ? button : null;
        }
        assertNotNull("no compare button", compare);
        compare.performClick();
        BuyerSession.idleUntil(() -> page.findViewById(R.id.rl_compare_added_num).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(compared + 1), ((TextView) page.findViewById(R.id.tv_add_compare)).getText().toString());
        page.findViewById(R.id.rl_compare_added_num).performClick();
        assertEquals(CompareTableActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aKeywordWithoutProductsOffersASourcingRequest() throws Exception {
        SearchResultActivity page = search("zqxv");
        // No products: the sourcing request form shows in their place, with the keyword as the product's name.
        BuyerSession.idleUntil(() -> {
            View form = page.getFragment(0).getView().findViewById(R.id.page_empty_fragment_container);
            return form != null && form.getVisibility() == View.VISIBLE;
        });
        android.support.v4.app.Fragment post = page.getFragment(0).getChildFragmentManager().findFragmentById(R.id.page_empty_fragment_container);
        assertTrue(String.valueOf(post), post instanceof com.britevik.buyers.widget.rfq.post.form.PostInSearchResultFragment);
        assertTrue("zqxv".equals(post.getArguments().getString("productName")));
        // The buyer reads the tip with the keyword and the form's button, no view's id, under the page's own title bar only.
        List<String> seen = awaitText(post.getView(), "Submit");
        assertTrue(seen.toString(), seen.contains("Submit") && seen.stream().anyMatch(t -> t.startsWith("No results found for \"zqxv\".")));
        assertTrue(seen.toString(), seen.stream().noneMatch(t -> t.startsWith("Tv ") || t.startsWith("Btn ")));
        assertNull(page.getSupportActionBar());
        // Submit checks the form first: the empty quantity is refused, under its field.
        Tap.on(post.getView().findViewById(R.id.btn_submit));
        TextView quantityError = post.getView().findViewById(R.id.widget_rfq_post_quantity_error);
        assertTrue(quantityError.isShown());
        assertEquals("Please enter the quantity", quantityError.getText().toString());
    }

    /**
     * From its 24th product on, a signed-in buyer's result offers to subscribe to the keyword in the row after them
     * (the seed has 24 knitted vests); the switch subscribes it on the server.
     */
    @Test
    public void aKeywordWithManyProductsIsSubscribedFromItsResult() throws Exception {
        BuyerSession.signIn();
        subscribeFromItsResult("Vest");
        assertEquals(Collections.singletonList("Vest"), SubscriptionTest.words());
    }

    /** A buyer has three words at most: with three, the row after the 24th product shows no subscribe switch. */
    @Test
    public void aBuyerWithThreeWordsIsNotOfferedAFourth() throws Exception {
        BuyerSession.signIn();
        for (String word : new String[]{"Pump", "Shirt", "Sealing"}) {
            SubscriptionTest.add(word);
        }
        View offer = rowAfterTheProducts(search("Vest"));
        assertTrue(!offer.findViewById(R.id.sw_subscription).isShown());
        assertEquals(Arrays.asList("Pump", "Shirt", "Sealing"), SubscriptionTest.words());
    }

    /** The row after the products of a result with more than 24 of them. */
    private static View rowAfterTheProducts(SearchResultActivity page) throws Exception {
        BuyerSession.idleUntil(() -> page.getFragment(0).getView() != null);
        RecyclerView list = ((PullToRefreshRecyclerView) page.getFragment(0).getView().findViewById(R.id.search_result_list_layout)).getRefreshableView();
        BuyerSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 25);
        int row = list.getAdapter().getItemCount() - 1;
        assertEquals(ProductResultBaseAdapter.TYPE_RFQ, list.getAdapter().getItemViewType(row));
        list.scrollToPosition(row);
        BuyerSession.idleUntil(() -> {
            Views.layOut(list, 1080, 1920);
            return list.findViewHolderForAdapterPosition(row) != null;
        });
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Searches the keyword and turns on the subscribe switch of its result; the row shows the keyword. */
    public void subscribeFromItsResult(String keyword) throws Exception {
        View offer = rowAfterTheProducts(search(keyword));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.subscription).getVisibility());
        assertEquals(keyword, ((TextView) offer.findViewById(R.id.tv_subscription_world)).getText().toString());
        CheckBox toggle = offer.findViewById(R.id.sw_subscription);
        assertTrue(toggle.isShown() && !toggle.isChecked());
        toggle.performClick();
        BuyerSession.idleUntil(() -> SubscriptionTest.words().contains(keyword));
    }
}
