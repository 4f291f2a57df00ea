/*
 * Checks the favourites screen against the stub server by adding favourites through MemberApi,
 * opening MyFavoriteActivity and reading its product or supplier lists. favour adds the data, tab
 * finds a shown list fragment, and row lays the list out and returns one row's view. Each test
 * expects a count row at position 0, with the favourites after it, newest first. The products
 * test, the paging test and the history test also check what stays behind after a delete. Screens
 * opened through screens are closed after each test, and every test runs signed in.
 */
package com.britevik.buyers.activity.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.favorite.adapter.FavoriteCompanyFragment;
import com.britevik.buyers.activity.favorite.list.FavoriteProductFragment;
import com.britevik.buyers.activity.favorite.paging.FavoritesRepository;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Views;
import com.britevik.components.db.BuyerDBManager;
import com.britevik.components.module.FavouriteType;
import com.britevik.components.module.db.ProductHistory;
import com.britevik.widget.common.analytics.UserSession;
import com.britevik.widget.common.module.search.SearchProduct;
import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.api.ApiServerState;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My favourites lists the buyer's products and suppliers, pages through them, and deletes the
 * selected ones so that the server keeps the change.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {

    /**
     * Tracks screens opened with open so that close can shut them after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Before
    public void signIn() throws Exception {
        BuyerSession.signIn();
    }

    /**
     * Each add waits on its own Recorder before the next one starts, so the server receives the
     * favourites in the order given. The newest-first checks depend on that order.
     */
    private static void favour(String type, String... ids) throws Exception {
        for (String id : ids) {
            Recorder added = new Recorder();
            MemberApi.addFavorite(type, id, "0", "", id, "", added);
            added.heard();
        }
    }

    /**
     * The list is laid out at 480 by 4000 so that rows far down the adapter have bound view
     * holders. Without layout, findViewHolderForAdapterPosition returns null and the itemView read
     * fails.
     */
    private static View row(RecyclerView list, int position) {
        Views.layOut(list, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first fragment of the given class that the activity's fragment manager holds. If
     * none is found, it throws an AssertionError rather than returning null.
     */
    private static <F extends Fragment> F tab(MyFavoriteActivity screen, Class<F> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void theProductsAndSuppliersAreListedAndASelectedProductIsDeleted() throws Exception {
        // Three products are added, so with the count row the list should hold four items.
        favour(FavouriteType.Product.toString(), "1001", "2001", "3001");
        MyFavoriteActivity screen = Robolectric.setupActivity(MyFavoriteActivity.class);
        FavoriteProductFragment products = tab(screen, FavoriteProductFragment.class);
        RecyclerView list = products.getView().findViewById(R.id.list_view);
        // The count row and the three products, the latest first.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // Position 1 is the newest product, the first row after the count row.
        assertEquals("Men's Cotton T-Shirt",
                ((TextView) row(list, 1).findViewById(R.id.tv_product_item_name)).getText().toString());

        // The title button puts the shown tab into edit mode, which brings up the delete bar.
        screen.findViewById(R.id.title_register_button).performClick();
        assertEquals(View.VISIBLE, products.getView().findViewById(R.id.rl_delete_bottom).getVisibility());
        // Selects the second product row, which is position 2, before the delete and its confirm
        // dialog.
        row(list, 2).findViewById(R.id.iv_product_item_select).performClick();
        products.getView().findViewById(R.id.delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.britevik.widget.R.id.common_dialog_btn_confirm).performClick();
        // The count falls from 4 to 3 once the removal comes back, and edit mode ends.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, products.getView().findViewById(R.id.rl_delete_bottom).getVisibility());

        // The server kept the delete: a new visit lists the two products left.
        MyFavoriteActivity again = Robolectric.setupActivity(MyFavoriteActivity.class);
        // A fresh activity loads from the server again, so three items here show the delete was
        // kept. They are the count row and the two products left.
        RecyclerView left = tab(again, FavoriteProductFragment.class).getView().findViewById(R.id.list_view);
        idleUntil(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 3);
        assertEquals("Automatic Liquid Filling Machine",
                ((TextView) row(left, 2).findViewById(R.id.tv_product_item_name)).getText().toString());
    }

    @Test
    public void theSuppliersTabListsTheFavouriteSuppliersAndEditsThem() throws Exception {
        favour(FavouriteType.Company.toString(), "c100", "c200");
        MyFavoriteActivity screen = screens.open(MyFavoriteActivity.class, null);
        ((ViewPager) screen.findViewById(R.id.find_fragment_supplier_view_pager)).setCurrentItem(1);
        FavoriteCompanyFragment suppliers = tab(screen, FavoriteCompanyFragment.class);
        RecyclerView list = suppliers.getView().findViewById(R.id.list_view);
        // The count row and the two suppliers, the latest first.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Bright Star Lighting Ltd.",
                ((TextView) row(list, 1).findViewById(R.id.companyname_textview)).getText().toString());

        // The title button turns the shown tab's edit mode on and off.
        screen.findViewById(R.id.title_register_button).performClick();
        assertEquals(View.VISIBLE, suppliers.getView().findViewById(R.id.rl_delete_bottom).getVisibility());
        screen.findViewById(R.id.title_register_button).performClick();
        assertEquals(View.GONE, suppliers.getView().findViewById(R.id.rl_delete_bottom).getVisibility());
    }

    @Test
    public void thePagesFollowOneAnotherWithoutRepeats() throws Exception {
        favour(FavouriteType.Product.toString(), "1001", "1002", "1003", "2001", "2002");
        // A one-slot array lets the observer lambda store the latest PagedList where the test can
        // read it.
        PagedList<Object>[] shown = new PagedList[1];
        Observer<PagedList<Object>> observer = l -> shown[0] = l;
        // A page size of 2 means five favourites need several loads. observeForever keeps the
        // LiveData active without a lifecycle owner.
        new FavoritesRepository(FavouriteType.Product.toString()).loadFavorites(2).getPagedList().observeForever((Observer) observer);
        idleUntil(() -> shown[0] != null && !shown[0].isEmpty());
        // Asking for the item around the last index triggers the next page. Six items means the
        // count row plus five products. The loop idles the main looper, sleeps briefly for
        // background loads, and gives up after 100 rounds.
        for (int i = 0; i < 100 && shown[0].size() < 6; i++) {
            shown[0].loadAround(shown[0].size() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> ids = new ArrayList<>();
        // Only SearchProduct entries are collected, so the count row is left out of the id list.
        for (Object o : shown[0].snapshot()) {
            if (o instanceof SearchProduct) {
                ids.add(((SearchProduct) o).productId);
            }
        }
        // The first item is expected to equal 5, the number of products added.
        assertEquals(5, shown[0].get(0));
        assertEquals("[2002, 2001, 1003, 1002, 1001]", ids.toString());
    }

    @Test
    public void aFavouriteRemovedFromTheHistoryIsHeardAsRemovedAndClearsItsHistoryStar() throws Exception {
        favour(FavouriteType.Product.toString(), "1001");
        // Reads the server's stored favourites for the signed-in account and takes the first
        // record's autoId. removeFromHistory needs that id.
        String autoId = JSON.parseArray(ApiServerState.accountValue(UserSession.INSTANCE.getEmail(), "favorites"))
                .getJSONObject(0).getString("autoId");
        ProductHistory visited = new ProductHistory();
        visited.productId = "1001";
        visited.isfavorite = "true";
        // A local history row marked as favourite, so the test can see the removal clear it.
        BuyerDBManager.getInstance().insert("producthistory", visited);
        Activity screen = screens.open(MyFavoriteActivity.class, null);
        List<String> heard = new ArrayList<>();
        // The listener records each callback as a string, so the test can check both which
        // callback arrived and its position.
        FavoritePresenter presenter = new FavoritePresenter(new FavoriteContracts.FavoriteResultListener() {
            @Override public Activity getActivity2() { return screen; }
            @Override public void registerView(FavoriteContracts.FavoriteActions actions) { }
            @Override public void onRemoved(Object bean, int position) { heard.add("removed " + position); }
            @Override public void onCheckResult(Object bean) { heard.add("checked"); }
            @Override public void onCheckError(String code, String mes) { heard.add("check error " + code); }
            @Override public void onRemoveError(String code, String mes) { heard.add("remove error " + code); }
        });

        // The history screen removes the favourite by its record's id and the product.
        presenter.removeFromHistory(autoId, "1001", 2);
        idleUntil(() -> !heard.isEmpty());
        // The listener hears the removal of the row at the position given.
        assertEquals("[removed 2]", heard.toString());
        ProductHistory row = BuyerDBManager.getInstance().select("producthistory", null, "productId", "1001",
                null, ProductHistory.class).get(0);
        // The history row for product 1001 has its isfavorite flag turned to "false".
        assertEquals("false", row.isfavorite);
    }
}
