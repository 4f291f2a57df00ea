/*
 * Checks the product-page calls against the server through Recorder, which keeps what a callback
 * received: a response object on success, or a "failure <code>" string. Before each test a fresh
 * member is registered, so the favourite list starts empty. The test steps run in order: detail,
 * add, add again, remove, then an unknown id. Each step relies on the favourite state the one
 * before it left behind.
 */
package com.britevik.buyers.widget.product.request;

import com.britevik.buyers.activity.network.MemberService;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.widget.product.detail.module.http.ProductContent;
import com.britevik.buyers.widget.product.detail.module.http.ProductResponse;
import com.britevik.httpclient.HttpCallHelper;
import com.britevik.httpclient.HttpClientFactory;
import com.britevik.httpclient.cookie.CookiesManager;
import com.britevik.httpclient.modle.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The product page's calls (ProductRequestManager): the detail tells whether the product is among
 * the buyer's favourites, which adding and removing change; the server's error codes reach the
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRequestManagerTest {

    @Before
    public void setUp() throws Exception {
        // Drops the previous test's session first, so the product calls below carry the newly
        // registered member's cookies.
        CookiesManager.getInstance().clearCookies();
        Map<String, String> fields = new HashMap<>();
        // nanoTime makes the email different on every run, so registration never meets an address
        // already taken.
        fields.put("email", "product-" + System.nanoTime() + "@example.com");
        fields.put("password", "secret");
        fields.put("firstName", "Ann");
        Recorder registered = new Recorder();
        // Registration uses a client built here rather than a manager; only a BaseResponse counts
        // as success, since a failure arrives as a string.
        HttpCallHelper.execute(new HttpClientFactory.Builder().build().create(MemberService.class).register(fields),
                registered, BaseResponse.class);
        assertTrue(registered.heard() instanceof BaseResponse);
    }

    private static ProductContent detail(String productId) throws Exception {
        Recorder recorder = new Recorder();
        ProductRequestManager.fetchProductDetail(recorder, productId, null);
        Object heard = recorder.heard();
        // The message shows whatever the recorder heard, such as a failure string, when the detail
        // did not arrive.
        assertTrue(String.valueOf(heard), heard instanceof ProductResponse);
        return ((ProductResponse) heard).getContent();
    }

    @Test
    public void theDetailFollowsTheFavouritesAndErrorsCarryTheServersCodes() throws Exception {
        ProductContent pump = detail("1004");
        assertEquals("Stainless Steel Centrifugal Pump", pump.getProductName());
        assertFalse(pump.getFavorite());
        assertEquals("10", pump.getTradeInfo().getQuotation().get(0).getMinOrder());

        Recorder added = new Recorder();
        // The other arguments stay at "0" or empty; only the product id and name come from the
        // detail.
        ProductRequestManager.addFavorite(added, "0", "1004", "", "", pump.getProductName(), "");
        assertTrue(added.heard() instanceof BaseResponse);
        assertTrue(detail("1004").getFavorite());
        // Adding 1004 changes only that product's flag: 1001 still reads as not favourite.
        assertFalse(detail("1001").getFavorite());

        // The same recorder is reused: adding 1004 while it is already a favourite reaches the
        // callback as failure 10014 rather than a response.
        ProductRequestManager.addFavorite(added, "0", "1004", "", "", pump.getProductName(), "");
        assertEquals("failure 10014", added.heard());

        Recorder removed = new Recorder();
        // Unlike addFavorite, the product id comes before "0" here.
        ProductRequestManager.deleteFavorite(removed, "1004", "0");
        assertTrue(removed.heard() instanceof BaseResponse);
        assertFalse(detail("1004").getFavorite());

        Recorder missing = new Recorder();
        // An id the server does not know, 9999, yields failure 10013 instead of a ProductResponse.
        ProductRequestManager.fetchProductDetail(missing, "9999", null);
        assertEquals("failure 10013", missing.heard());
    }
}
