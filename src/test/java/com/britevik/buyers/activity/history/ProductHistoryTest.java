/*
 * Checks that viewing a product records it in the browsing history. A product seen twice is listed
 * once, and its price is shown in the currency chosen later. The test drives ProductDetailActivity
 * twice, then switches the currency to EUR and opens ProductHistoryActivity. The history's first
 * row is read through firstRowPrice. close tears down the last screen and restores USD.
 */
package com.britevik.buyers.activity.history;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.widget.common.util.CurrencyUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The products the buyer looked at, newest first and each once, with their prices in the buyer's currency. */
@RunWith(RobolectricTestRunner.class)
public class ProductHistoryTest {

    /**
     * Holds the most recently set-up screen so that close can pause, stop and destroy it.
     */
    private ActivityController<?> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Resets the currency to USD so that the EUR chosen in the test does not carry into other
        // tests.
        CurrencyUtils.setCurrency("USD");
    }

    /**
     * Returns null while the list has no adapter, no items, or no bound first row, so idleUntil
     * can keep polling. Otherwise it gives the first row's price text.
     */
    private static String firstRowPrice(ProductHistoryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.history_list);
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            return null;
        }
        Views.layOut(list, 480, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void aViewedProductIsListedWithItsPriceConvertedToTheChosenCurrency() throws Exception {
        BuyerSession.signIn();
        CurrencyUtils.setCurrency("USD");
        // The buyer looks at a product twice; its page keeps the visit, once.
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<ProductDetailActivity> product = Robolectric.buildActivity(ProductDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "2001"));
            controller = product.setup();
            // Each visit waits until the product name view exists before the screen is destroyed.
            idleUntil(() -> product.get().findViewById(com.britevik.buyers.widget.product.R.id.widget_product_detail_name) != null);
            product.pause().stop().destroy();
        }

        // Then chooses euros in the settings, and opens the history from the account tab.
        CurrencyUtils.setCurrency("EUR");
        ActivityController<ProductHistoryActivity> history = Robolectric.buildActivity(ProductHistoryActivity.class);
        controller = history.setup();
        ProductHistoryActivity screen = history.get();
        // Waits until the first row's price has been reformatted with the EUR prefix, not just
        // until a price first appears.
        idleUntil(() -> firstRowPrice(screen) != null && firstRowPrice(screen).startsWith("EUR"));
        assertEquals("LED Bulb 9W E27", ((TextView) ((RecyclerView) screen.findViewById(R.id.history_list))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("EUR 0.46", firstRowPrice(screen));
        // One row after two visits shows that the repeated view was stored once.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.history_list)).getAdapter().getItemCount());
        // The title bar's back leaves the history.
        Tap.on(screen.findViewById(R.id.common_title_back_button));
        // isFinishing being true after the back tap shows that the activity called finish.
        assertTrue(screen.isFinishing());
    }
}
