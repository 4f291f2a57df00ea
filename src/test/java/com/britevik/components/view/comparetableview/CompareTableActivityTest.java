package com.britevik.components.view.comparetableview;

import android.content.Intent;
import android.view.View;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.module.comparetable.CompareTableResonse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static com.britevik.buyers.testing.BuyerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a product page's compare count opens the compare table, which shows the products the buyer compares. */
@RunWith(RobolectricTestRunner.class)
public class CompareTableActivityTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() throws Exception {
        screens.closeAll();
        CompareConfig.INSTANCE.reset();
        BuyerSession.imLogout();
    }

    private ProductDetailActivity product(String productId) throws Exception {
        ProductDetailActivity page = screens.open(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId));
        idleUntil(() -> page.findViewById(R.id.product_item_add_compare) != null
                && page.findViewById(R.id.product_item_add_compare).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void theComparedProductsAreShown() throws Exception {
        signIn();
        // The home screen asks the server for the compare switch when it starts.
        CompareConfig.INSTANCE.checkCompareConfig();
        idleUntil(CompareConfig.INSTANCE::isCompareEnabled);
        product("1001");
        ProductDetailActivity screen = product("1002");
        screen.findViewById(R.id.product_item_add_compare).performClick();
        idleUntil(() -> screen.findViewById(R.id.widget_product_comp_nem_rl).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.widget_product_comp_nem_rl).performClick();

        CompareTableActivity table = screens.open(CompareTableActivity.class, shadowOf(screen).getNextStartedActivity());
        idleUntil(() -> table.getAdapter() != null);
        List<CompareTableResonse.ContentBean.ProdHeadInfoBean> heads = table.getAdapter().getTopData();
        assertEquals(1, heads.size());
        assertEquals("1002", heads.get(0).getProdId());
        assertEquals(View.VISIBLE, table.findViewById(com.britevik.components.R.id.fl_content).getVisibility());
    }
}
