package com.britevik.buyers.activity.home.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.account.login.CountryActivity;
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsByCategoriesActivity;
import com.britevik.buyers.activity.home.home.hotproducts.HotProductsSpecialActivity;
import com.britevik.buyers.activity.home.home.lowmoq.LowMoqSpecialActivity;
import com.britevik.buyers.activity.home.home.popularproducts.MostPopularProductsActivity;
import com.britevik.buyers.home.module.HotProducts;
import com.britevik.buyers.home.module.HotProductsAndLowMOQResponse;
import com.britevik.buyers.home.module.MostPopularResponse;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.senierr.adapter.internal.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 10 job 2: the landing pages the home feed opens (HomeNavigator opens them with these
 * start calls), each listing its category's products from the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {

    private HotProductsAndLowMOQResponse.Content feed;
    private HotProductsByCategoriesActivity hotCategories;

    @Before
    public void openTheHotCategories() throws Exception {
        BuyerSession.signIn();
        feed = JSON.parseObject(post("buyer/home/getHotProducts", ""), HotProductsAndLowMOQResponse.class).getContent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotProductsByCategoriesActivity.class)
                .putParcelableArrayListExtra("hotProducts", feed.getHotProducts());
        hotCategories = Robolectric.buildActivity(HotProductsByCategoriesActivity.class, intent).setup().get();
    }

    @Test
    public void aHotSubCategoryOpensOnItsTabWithItsProducts() throws Exception {
        RecyclerView rows = hotCategories.findViewById(R.id.rv_hot_products_by_categories);
        assertEquals(3, rows.getAdapter().getItemCount());

        HotProducts machinery = feed.getHotProducts().get(0);
        HotProductsSpecialActivity.Companion.launch(hotCategories, 1, machinery.getCateName(), machinery);
        HotProductsSpecialActivity page = open(hotCategories, HotProductsSpecialActivity.class);
        assertShows(page, 1, "Stainless Steel Centrifugal Pump");
        assertEquals("Pumps", ((TextView) page.findViewById(R.id.common_title_name)).getText().toString());
    }

    @Test
    public void lowMoqListsOnlyTheCategorysLowMoqProducts() throws Exception {
        LowMoqSpecialActivity.Companion.start(hotCategories, 0, feed.getLowMOQ());
        LowMoqSpecialActivity page = open(hotCategories, LowMoqSpecialActivity.class);
        assertShows(page, 0, "Semi-automatic Paste Filling Machine", "Continuous Band Sealing Machine");
    }

    @Test
    public void thePickedCountryReordersMostPopular() throws Exception {
        MostPopularResponse popular = JSON.parseObject(post("buyer/home/getMostPopular", "countryKey=US"), MostPopularResponse.class);
        MostPopularProductsActivity.Companion.start(hotCategories, 0, null, popular.getContent());
        MostPopularProductsActivity page = open(hotCategories, MostPopularProductsActivity.class);

        pickCountry(page, "GB");
        assertShows(page, 0, "Continuous Band Sealing Machine", "Automatic Liquid Filling Machine",
                "Semi-automatic Paste Filling Machine", "Stainless Steel Centrifugal Pump");
        pickCountry(page, "US");
        assertShows(page, 0, "Automatic Liquid Filling Machine", "Semi-automatic Paste Filling Machine",
                "Continuous Band Sealing Machine", "Stainless Steel Centrifugal Pump");
    }

    /** The flag opens the country picker; its answer comes back as the picker sends it. */
    private static void pickCountry(MostPopularProductsActivity page, String countryKey) {
        page.findViewById(R.id.common_title_right_button1).performClick();
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("countrycodevalue", countryKey));
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Waits until the given tab's list shows these products, in this order. */
    private static void assertShows(FragmentActivity page, int tab, String... products) throws Exception {
        List<String> expected = Arrays.asList(products);
        List<String> names = new ArrayList<>();
        try {
            BuyerSession.idleUntil(() -> {
                names.clear();
                for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                    if (fragment.getView() != null && fragment.getArguments() != null
                            && fragment.getArguments().getInt("index") == tab && fragment.getUserVisibleHint()) {
                        PullToRefreshRecyclerView list = fragment.getView().findViewById(R.id.rv_product_list);
                        for (Object item : ((MultiTypeAdapter) list.getRefreshableView().getAdapter()).getDataList()) {
                            names.add(((SearchProduct) item).name);
                        }
                    }
                }
                return names.equals(expected);
            });
        } catch (AssertionError timeout) {
            assertEquals(expected, names);
        }
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/" + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
