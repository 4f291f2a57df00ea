package com.britevik.buyers.widget.product.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.R;
import com.britevik.buyers.widget.product.detail.active.ActiveProductDetailAdapter;
import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendContent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.video.BuyerVideoPlayer;
import com.britevik.videoplayer.JZVideoPlayer;
import com.britevik.widget.common.module.CompanyBasicContent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's page from the server, its video, properties dialog, recommendations, favourite, compare, share and inquiry (its chat now: tm.ProductChatNowTest). */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private final OpenedScreens screens = new OpenedScreens();

    /** A search result opens the page by its id. */
    /** A product's page as it opens, once the server's product is in. */
    public static ProductDetailActivity open(OpenedScreens screens, String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("productId", productId);
        ProductDetailActivity screen = screens.open(ProductDetailActivity.class, intent);
        idleUntil(() -> screen.findViewById(R.id.widget_product_detail_name) != null);
        return screen;
    }

    @After
    public void close() throws Exception {
        screens.closeAll();
        // Signing out ends the compare state the test turned on.
        CompareConfig.INSTANCE.reset();
        BuyerSession.imLogout();
    }

    @Test
    public void showsTheProductItsPropertiesAndKeepsItAsFavourite() throws Exception {
        BuyerSession.signIn();
        ProductDetailActivity screen = open(screens, "1001");
        assertEquals("Automatic Liquid Filling Machine",
                ((TextView) screen.findViewById(R.id.widget_product_detail_name)).getText().toString());
        // No call failed: the page shows no "could not be read / Retry" row.
        assertFalse(screen.findViewById(R.id.widget_product_detail_empty).isShown());
        assertFalse(screen.findViewById(R.id.main_content_empty_view).isShown());

        // The product's video plays in place of its first picture, from the address the server gave; off Wi-Fi the user's yes plays it.
        BuyerVideoPlayer player = screen.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/video/v1.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 10));
        JZVideoPlayer.allowNoWifiPlay = false;
        player.findViewById(R.id.start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_confirm).performClick();
        idleUntil(() -> player.getCurrentState() == JZVideoPlayer.CURRENT_STATE_PLAYING);
        JZVideoPlayer.releaseAllVideos();

        // The quick details row, further down the page, opens all properties.
        RecyclerView content = screen.findViewById(R.id.widget_product_detail_rv_content);
        content.scrollToPosition(2);
        // The overview's trade info has view-all links of its own: click the quick details row's.
        idleUntil(() -> screen.findViewById(R.id.widget_product_detail_property) != null);
        screen.findViewById(R.id.widget_product_detail_property).findViewById(R.id.title_view_all).performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ProductPropertyDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ProductPropertyDialogFragment");
        RecyclerView properties = dialog.getView().findViewById(R.id.widget_product_detail_dialog_property_list);
        assertEquals(2, properties.getAdapter().getItemCount());
        dialog.dismiss();
        content.scrollToPosition(0);
        idleUntil(() -> screen.findViewById(R.id.widget_product_detail_favourite) != null);

        screen.findViewById(R.id.widget_product_detail_favourite).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.widget_product_detail_favorite_add_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comparesSharesAndContactsTheSupplier() throws Exception {
        BuyerSession.signIn();
        // The home screen asks the server for the compare switch when it starts.
        CompareConfig.INSTANCE.checkCompareConfig();
        idleUntil(CompareConfig.INSTANCE::isCompareEnabled);
        ProductDetailActivity screen = open(screens, "1002");

        // Compare: the server keeps the product in the buyer's basket and the page shows the count.
        idleUntil(() -> screen.findViewById(R.id.product_item_add_compare).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.product_item_add_compare).performClick();
        idleUntil(() -> screen.findViewById(R.id.widget_product_comp_nem_rl).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) screen.findViewById(R.id.widget_product_comp_num_tv)).getText().toString());

        // Share: the top bar's more button opens its menu, Home, Search and Share, whose Share row opens the share sheet.
        Tap.on(screen.findViewById(R.id.widget_product_detail_iv_top_operation));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (String word : new String[]{"Home", "Search"}) {
            assertNotNull(word, Views.withText(menu.getContentView(), word));
        }
        View shareRow = menu.getContentView().findViewById(R.id.pp_faster_taggle_ll_share);
        assertNotNull(Views.withText(shareRow, "Share"));
        Tap.on(shareRow);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.dismiss();

        // Contact supplier: the foot bar's button, with its word and a size to tap, opens the inquiry form about this product.
        View contact = screen.findViewById(R.id.widget_product_detail_ll_contactsupplier);
        assertNotNull(Views.withText(contact, "Contact Supplier"));
        assertTrue(contact.getWidth() > 0 && contact.getHeight() > 0);
        contact.performClick();
        Intent inquiry = shadowOf(screen).getNextStartedActivity();
        assertEquals(MailSendActivity.class.getName(), inquiry.getComponent().getClassName());
        assertEquals("1002", inquiry.getStringExtra("productId"));
        assertEquals("c100", inquiry.getStringExtra("companyId"));

        // The supplier card, down the page, names the supplier and opens its showroom; scroll-to-top then shows and
        // takes the page back up.
        RecyclerView content = screen.findViewById(R.id.widget_product_detail_rv_content);
        ActiveProductDetailAdapter adapter = (ActiveProductDetailAdapter) content.getAdapter();
        content.scrollToPosition(adapter.getAdapterTypePosition(5));
        idleUntil(() -> screen.findViewById(R.id.widget_product_detail_company_info) != null);
        View card = screen.findViewById(R.id.widget_product_detail_company_info);
        assertNotNull(Views.withText(card, "Harbor Pack Machinery Co., Ltd."));
        Tap.on(card);
        Intent showroom = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), showroom.getComponent().getClassName());
        assertEquals("c100", ((CompanyBasicContent) showroom.getSerializableExtra("company")).getCompanyId());
        View scrollTop = screen.findViewById(R.id.widget_product_detail_iv_btn_scroll_top);
        idleUntil(() -> scrollTop.getVisibility() == View.VISIBLE);
        Tap.on(scrollTop);
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !content.canScrollVertically(-1);
        });

        // Back leaves the page.
        Tap.on(screen.findViewById(R.id.widget_product_detail_iv_back_detail));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFreeSuppliersProductIsFollowedByProductsAlsoLiked() throws Exception {
        BuyerSession.signIn();
        ProductDetailActivity screen = open(screens, "3001");
        RecyclerView content = screen.findViewById(R.id.widget_product_detail_rv_content);
        Set<String> liked = new TreeSet<>();
        idleUntil(() -> {
            if (!(content.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            for (Object item : ((BaseQuickAdapter<?, ?>) content.getAdapter()).getData()) {
                if (item instanceof ProductRecommendContent) {
                    liked.add(((ProductRecommendContent) item).getProductId());
                }
            }
            return !liked.isEmpty();
        });
        // The server's products of the same category, the polo shirt among them.
        assertTrue(liked.toString(), liked.contains("3002"));
    }

    @Test
    public void anAdvancedSuppliersProductIsFollowedByItsOtherProducts() throws Exception {
        BuyerSession.signIn();
        ProductDetailActivity screen = open(screens, "2001");
        RecyclerView content = screen.findViewById(R.id.widget_product_detail_rv_content);
        idleUntil(() -> content.getAdapter() instanceof ActiveProductDetailAdapter
                && ((ActiveProductDetailAdapter) content.getAdapter()).getAdapterTypePosition(3) >= 0);
        ActiveProductDetailAdapter adapter = (ActiveProductDetailAdapter) content.getAdapter();
        // The title row above the recommendations names them as the supplier's own.
        content.scrollToPosition(adapter.getAdapterTypePosition(3));
        idleUntil(() -> content.findViewHolderForAdapterPosition(adapter.getAdapterTypePosition(3)) != null);
        View title = content.findViewHolderForAdapterPosition(adapter.getAdapterTypePosition(3)).itemView;
        assertEquals(screen.getString(R.string.widget_product_detail_related_products_from_this_supplier),
                ((TextView) title.findViewById(R.id.widget_product_detail_recommend_title)).getText().toString());
        Set<String> related = new TreeSet<>();
        for (Object item : adapter.getData()) {
            if (item instanceof ProductRecommendContent) {
                assertEquals("c200", ((ProductRecommendContent) item).getComId());
                related.add(((ProductRecommendContent) item).getProductId());
            }
        }
        // The supplier's other bulbs and tubes, not the product shown.
        assertEquals("[2002, 2003]", related.toString());
    }
}
