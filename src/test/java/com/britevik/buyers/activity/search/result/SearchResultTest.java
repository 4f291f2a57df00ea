package com.britevik.buyers.activity.search.result;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.business.AppConfig;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.components.constants.SearchType;
import com.britevik.httpclient.MicHttpClientConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 6: a keyword's products, then its suppliers; a keyword with no products offers a sourcing request. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    @Before
    public void startTheApp() {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProperties properties = new AppProperties.Builder(app).setFileName("app.properties").build();
        AppConfig.getInstance().setAppProperties(properties);
        CommonConfig.getInstance().setAppProperties(properties);
        MicHttpClientConfig.getInstance().setAppProperties(properties);
    }

    /** The result page as the search entry opens it. */
    private static SearchResultActivity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchType", SearchType.Keyword.getValue())
                .putExtra("keyword", keyword)
                .putExtra("searchTag", "product")
                .putExtra("associatePosition", -1);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            group.layout(0, 0, 1080, 1920);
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

        ViewPager pager = page.findViewById(R.id.search_result_vp);
        pager.setCurrentItem(1);
        seen = awaitText(root, "Bright Star Lighting Ltd.");
        assertTrue(seen.toString(), seen.contains("Bright Star Lighting Ltd."));
    }

    @Test
    public void aKeywordWithoutProductsOffersASourcingRequest() throws Exception {
        SearchResultActivity page = search("zqxv");
        View root = page.getWindow().getDecorView();
        View status = null;
        for (int i = 0; i < 300 && (status == null || status.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            status = page.getFragment(0).getView().findViewById(R.id.broadcast_page_status);
        }
        assertTrue(status != null && status.getVisibility() == View.VISIBLE);
        ((com.britevik.widget.common.view.BuyerPageEmptyView) status).getTvButton().performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("PostSourcingRequestActivity"));
        assertTrue("zqxv".equals(next.getStringExtra("productName")));
    }
}
