package com.britevik.components.view.comparetableview;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.module.comparetable.CompareTableResonse;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static com.britevik.buyers.testing.BuyerSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a product page's compare count opens the compare table, which shows the products the buyer compares. */
@RunWith(RobolectricTestRunner.class)
public class CompareTableActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() throws Exception {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CompareConfig.INSTANCE.reset();
        if (MTCoreService.isReconnectSuccess()) {
            MTSDKCore.getDefault().asyncLoginOut();
            idleUntil(() -> !MTCoreService.isReconnectSuccess());
        }
    }

    private ProductDetailActivity product(String productId) throws Exception {
        ActivityController<ProductDetailActivity> page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", productId)).setup();
        opened.add(page);
        idleUntil(() -> page.get().findViewById(R.id.product_item_add_compare) != null
                && page.get().findViewById(R.id.product_item_add_compare).getVisibility() == View.VISIBLE);
        return page.get();
    }

    @Test
    public void theComparedProductsAreShown() throws Exception {
        signIn();
        // The home screen asks the server for the compare switch when it starts.
        CompareConfig.INSTANCE.checkCompareConfig();
        idleUntil(CompareConfig.INSTANCE::isCompareEnabled);
        product("p1001");
        ProductDetailActivity screen = product("p1002");
        screen.findViewById(R.id.product_item_add_compare).performClick();
        idleUntil(() -> screen.findViewById(R.id.widget_product_comp_nem_rl).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.widget_product_comp_nem_rl).performClick();

        ActivityController<CompareTableActivity> table = Robolectric.buildActivity(CompareTableActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        opened.add(table);
        idleUntil(() -> table.get().getAdapter() != null);
        List<CompareTableResonse.ContentBean.ProdHeadInfoBean> heads = table.get().getAdapter().getTopData();
        assertEquals(1, heads.size());
        assertEquals("p1002", heads.get(0).getProdId());
        assertEquals(View.VISIBLE, table.get().findViewById(com.britevik.components.R.id.fl_content).getVisibility());
    }
}
