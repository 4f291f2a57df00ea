package com.britevik.buyers.widget.product.detail;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britevik.buyers.activity.components.ProductActionHandler;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.product.R;
import com.britevik.components.LibrariesTestApplication;
import com.britevik.widget.common.analytics.ExpandListenerRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Job 1: a product's page from the server, its properties dialog, and keeping it as a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LibrariesTestApplication.class)
public class ProductDetailTest {

    @Test
    public void showsTheProductItsPropertiesAndKeepsItAsFavourite() throws Exception {
        BuyerSession.signIn();
        // BuyerApplication registers the product handler; a search result opens the page by its id.
        ExpandListenerRegistry.INSTANCE.register(new ProductActionHandler());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", "p1001");
        ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        BuyerSession.idleUntil(() -> screen.findViewById(R.id.widget_product_detail_name) != null);
        assertEquals("Automatic Liquid Filling Machine",
                ((TextView) screen.findViewById(R.id.widget_product_detail_name)).getText().toString());

        // The quick details row, further down the page, opens all properties.
        RecyclerView content = screen.findViewById(R.id.widget_product_detail_rv_content);
        content.scrollToPosition(2);
        // The overview's trade info has view-all links of its own: click the quick details row's.
        BuyerSession.idleUntil(() -> screen.findViewById(R.id.widget_product_detail_property) != null);
        screen.findViewById(R.id.widget_product_detail_property).findViewById(R.id.title_view_all).performClick();
        BuyerSession.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ProductPropertyDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ProductPropertyDialogFragment");
        RecyclerView properties = dialog.getView().findViewById(R.id.widget_product_detail_dialog_property_list);
        assertEquals(2, properties.getAdapter().getItemCount());
        dialog.dismiss();
        content.scrollToPosition(0);
        BuyerSession.idleUntil(() -> screen.findViewById(R.id.widget_product_detail_favourite) != null);

        screen.findViewById(R.id.widget_product_detail_favourite).performClick();
        BuyerSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.widget_product_detail_favorite_add_success), ShadowToast.getTextOfLatestToast());
    }
}
