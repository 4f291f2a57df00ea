/*
 * Adds two products to the compare list from their product pages, then opens the compare table
 * from the second page's compare bar. The compare switch lives in CompareConfig's singleton, which
 * must be fetched and enabled before the add-compare buttons are used. The product helper opens a
 * page and waits until its add-compare button is visible. The table is then read by searching its
 * window's views for text.
 */
package com.britevik.components.view.comparetableview;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.components.launcher.CompareConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static com.britevik.buyers.testing.BuyerSession.signIn;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A product page's compare count opens the compare table, which shows the compared products side by side with their properties. */
@RunWith(RobolectricTestRunner.class)
public class CompareTableActivityTest {

    private final OpenedScreens screens = new OpenedScreens();

    /**
     * CompareConfig and the IM sign-in outlive a single test, so both are reset here along with
     * the screens.
     */
    @After
    public void close() throws Exception {
        screens.closeAll();
        CompareConfig.INSTANCE.reset();
        BuyerSession.imLogout();
    }

    private ProductDetailActivity product(String productId) throws Exception {
        ProductDetailActivity page = screens.open(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId));
        // The null check matters because the button may not be in the page yet when the wait
        // starts.
        idleUntil(() -> page.findViewById(R.id.product_item_add_compare) != null
                && page.findViewById(R.id.product_item_add_compare).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void theComparedProductsAreShownSideBySide() throws Exception {
        signIn();
        // The home screen asks the server for the compare switch when it starts.
        CompareConfig.INSTANCE.checkCompareConfig();
        idleUntil(CompareConfig.INSTANCE::isCompareEnabled);
        ProductDetailActivity first = product("1001");
        first.findViewById(R.id.product_item_add_compare).performClick();
        // The compare bar appears after the first add; the count check below waits for the second
        // add to land and read 2.
        idleUntil(() -> first.findViewById(R.id.widget_product_comp_nem_rl).getVisibility() == View.VISIBLE);
        ProductDetailActivity screen = product("1002");
        screen.findViewById(R.id.product_item_add_compare).performClick();
        idleUntil(() -> "2".equals(((TextView) screen.findViewById(R.id.widget_product_comp_num_tv)).getText().toString()));
        Tap.on(screen.findViewById(R.id.widget_product_comp_nem_rl));

        // Tapping the compare bar started the table's intent, which is taken from the second page
        // and opened here.
        CompareTableActivity table = screens.open(CompareTableActivity.class, shadowOf(screen).getNextStartedActivity());
        View shown = table.getWindow().getDecorView();
        // A column a product, a row a property with each product's value.
        idleUntil(() -> Views.withText(shown, "Automatic Liquid Filling Machine") != null
                && Views.withText(shown, "Semi-automatic Paste Filling Machine") != null);
        // A label plus values from both columns; the voltage row shows one value for each product.
        for (String text : new String[]{"Price", "US$ 8,000-9,500", "Voltage", "220V", "110V"}) {
            assertNotNull(text, Views.withText(shown, text));
        }
    }
}
