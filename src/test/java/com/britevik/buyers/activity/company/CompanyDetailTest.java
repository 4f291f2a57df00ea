/*
 * Drives a supplier's showroom, CompanyDetailActivity, and the screens it starts, under
 * Robolectric against the server answers for the companies c100, c200, c300 and c999. Each test
 * starts signed in, and close() shuts every screen opened through screens and logs out of IM.
 * showroom() builds the opening intent, and open() starts the screen and waits until its presenter
 * holds the company content. Loads finish asynchronously, so tests poll with idleUntil and then
 * read the next started intent from the activity's shadow to see where a tap led.
 */
package com.britevik.buyers.activity.company;

import android.content.Intent;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.advance.CompanyProductsFragment;
import com.britevik.buyers.activity.company.advance.ProductItemAdapter;
import com.britevik.buyers.activity.company.free.productlist.FreeSupplierProductListActivity;
import com.britevik.buyers.activity.company.free.youmaylike.CompanyItem;
import com.britevik.buyers.activity.company.free.youmaylike.RecommendItem;
import com.britevik.buyers.activity.company.free.youmaylike.YouMayLikeCompanyAndProductAdapter;
import com.britevik.buyers.activity.company.filter.ProductRefineActivity;
import com.britevik.buyers.activity.company.search.CompanyProductSearchListActivity;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.module.showroom.ProductGroup;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.widget.common.module.CompanyBasicContent;
import com.britevik.widget.common.module.search.SearchProduct;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A supplier's showroom opened as the lists open it (the company under "company"), its info and
 * products pages, contact supplier, the favourite kept by the server, a search inside the showroom, a locked
 * product group, and a supplier that is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {

    /**
     * Keeps each activity opened through it, so close() can shut them all after the test,
     * including second screens a test opens.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() throws Exception {
        // The screens are shut first, then the IM session started by a test is ended, so the next
        // test begins with no screen and no IM login.
        screens.closeAll();
        BuyerSession.imLogout();
    }

    @Before
    public void signIn() throws Exception {
        // Each test begins from a signed-in buyer; close() undoes the IM part after it.
        BuyerSession.signIn();
    }

    /** The intent the lists open a showroom with (the company under "company"). */
    public static Intent showroom(Class<?> screen, String companyId) {
        // Only the id, the name and memberType "1" are filled; everything else comes from the
        // screen's own load, which open() waits for.
        CompanyBasicContent company = new CompanyBasicContent();
        company.companyId = companyId;
        company.companyName = "Bright Star Lighting Ltd.";
        company.memberType = "1";
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("company", company);
    }

    private CompanyDetailActivity open(String companyId) throws Exception {
        // The screen opened this way is tracked by screens, so close() destroys it even when a
        // test opens the same company twice.
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, showroom(CompanyDetailActivity.class, companyId));
        // Runs the looper until the presenter has the company content; without this wait, the
        // assertions would read views before the server answered.
        idleUntil(() -> showroom.presenter.companyContent != null);
        return showroom;
    }

    @Test
    public void theShowroomLoadsItsPagesAndKeepsTheFavourite() throws Exception {
        CompanyDetailActivity showroom = open("c200");
        assertEquals("Bright Star Lighting Ltd.", ((TextView) showroom.findViewById(R.id.name)).getText().toString());
        ViewPager pages = showroom.findViewById(R.id.vp_body);
        // For c200 the pager holds two pages: the info page at 0 and the products page at 1.
        assertEquals(2, pages.getAdapter().getCount());
        assertFalse(showroom.isFavorite());
        // The info page shows the supplier's fields; a field the supplier left empty hides its row.
        shadowOf(Looper.getMainLooper()).idle();
        // The main looper is idled just before this line, so the pager has attached its fragments
        // and getFragmentAt finds page 0 with a view.
        View info = showroom.pagerAdapter.getFragmentAt(pages, 0).getView();
        assertEquals("86-755-80000002", ((TextView) info.findViewById(R.id.telephone)).getText().toString());
        // A field's parent is its row: the filled telephone keeps its row visible, while the empty
        // trade mark hides its row.
        assertEquals(View.VISIBLE, ((View) info.findViewById(R.id.telephone).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) info.findViewById(R.id.trade_mark).getParent()).getVisibility());

        // Contact supplier writes an inquiry to the company.
        showroom.contactSupplierView.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so later reads only see
        // activities started after this tap.
        Intent mail = shadowOf(showroom).getNextStartedActivity();
        assertEquals(MailSendActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("c200", mail.getStringExtra("companyId"));

        showroom.findViewById(R.id.favorites_layout).performClick();
        // The tap sends the favourite to the server, and isFavorite turns true only once that
        // answer has come back.
        idleUntil(showroom::isFavorite);
        // A second visit reads the favourite from the server's answer.
        assertTrue(open("c200").isFavorite());

        // The products page is created lazily, so the looper is idled before its fragment is read.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showroom.pagerAdapter.getFragmentAt(pages, 1) instanceof CompanyProductsFragment);
    }

    @Test
    public void aSupplierThatIsGoneShowsTheErrorPage() throws Exception {
        // open() is not used here, because for c999 companyContent is never set and its wait would
        // not end.
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, showroom(CompanyDetailActivity.class, "c999"));
        View progress = showroom.findViewById(R.id.progress_bar);
        // The progress bar going away marks the end of the failed load; only then is the empty
        // page checked.
        idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, showroom.findViewById(R.id.empty_page_view).getVisibility());
    }

    @Test
    public void aSearchInsideTheShowroomFindsItsProducts() throws Exception {
        CompanyDetailActivity showroom = open("c200");
        // The search box of the showroom's bar.
        showroom.findViewById(R.id.nav_search).performClick();
        Intent next = shadowOf(showroom).getNextStartedActivity();
        assertEquals(CompanyProductSearchListActivity.class.getName(), next.getComponent().getClassName());

        // The intent is opened as the showroom built it, so the search runs inside c200.
        CompanyProductSearchListActivity search = screens.open(CompanyProductSearchListActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = search.findViewById(R.id.nav_search);
        box.setText("Tube");
        // Sends the keyboard's search action, which is what starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The wait asks for more than one item, because the result-number header alone already
        // gives a count of 1.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The result-number header and the one product of c200 whose name has "Tube".
        assertEquals(2, list.getAdapter().getItemCount());

        // The bar's switch turns the grid of two columns into a list, and back leaves the search.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The mode switch keeps the same GridLayoutManager and changes its span count from 2 to 1.
        Tap.on(search.findViewById(R.id.nav_mode));
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        Tap.on(search.findViewById(R.id.nav_back));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theBarsMenuGoesHomeAndBackLeaves() throws Exception {
        CompanyDetailActivity showroom = open("c200");
        // More opens the menu's three rows, each with its word; Home opens the home screen.
        Tap.on(showroom.findViewById(R.id.nav_more));
        // The menu is a PopupWindow, read from the application's shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The Search and Share rows are found by their text; the Home row is then looked up by id,
        // because it is the one tapped.
        for (String word : new String[]{"Search", "Share"}) {
            assertNotNull(word, Views.withText(menu.getContentView(), word));
        }
        View home = menu.getContentView().findViewById(R.id.pp_faster_taggle_ll_home);
        assertNotNull(Views.withText(home, "Home"));
        Tap.on(home);
        assertEquals(HomeActivity.class.getName(), shadowOf(showroom).getNextStartedActivity().getComponent().getClassName());
        // Choosing a row dismisses the menu.
        assertFalse(menu.isShowing());

        Tap.on(showroom.findViewById(R.id.nav_back));
        assertTrue(showroom.isFinishing());
    }

    @Test
    public void aLockedGroupAsksForItsPasswordAndRefusesAWrongOne() throws Exception {
        // c100 is the supplier whose products page has the locked group used below.
        CompanyDetailActivity showroom = open("c100");
        ViewPager pages = showroom.findViewById(R.id.vp_body);
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap on the categories loads the groups, the next one opens the refine screen with them.
        showroom.findViewById(R.id.categories).performClick();
        // The categories are clicked again on each poll until an activity is queued;
        // peekNextStartedActivity leaves the intent on the queue, so the next line can take it.
        idleUntil(() -> {
            showroom.findViewById(R.id.categories).performClick();
            return shadowOf(showroom).peekNextStartedActivity() != null;
        });
        Intent refineIntent = shadowOf(showroom).getNextStartedActivity();
        assertEquals(ProductRefineActivity.class.getName(), refineIntent.getComponent().getClassName());

        // The refine screen's title bar names it, and its back leaves it.
        ProductRefineActivity left = screens.open(ProductRefineActivity.class, refineIntent);
        TextView title = Views.withText(left.getWindow().getDecorView(), "Product Groups");
        // Measures and lays out the window at 1080x1920; before layout every view has height 0, so
        // the height check would fail.
        Views.layOut(left.getWindow().getDecorView(), 1080, 1920);
        assertTrue(title.getHeight() > 0);
        Tap.on(left.findViewById(R.id.common_title_back_button));
        assertTrue(left.isFinishing());

        ProductRefineActivity refine = screens.open(ProductRefineActivity.class, refineIntent);
        ExpandableListView groups = refine.findViewById(R.id.product_group_list);
        // Position 1 and id 1 are given, with no view, as a tap on the second group row would give
        // them.
        groups.performItemClick(null, 1, 1);   // "Sealing Machines", locked
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // The error view is looked up once, and its visibility is polled after each try.
        View error = lock.findViewById(R.id.error_tips);

        ((EditText) lock.findViewById(R.id.product_group_encryptPassword)).setText("wrong");
        lock.findViewById(R.id.btCall).performClick();
        // A wrong password shows the error tips and leaves the refine screen open.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(refine.isFinishing());

        ((EditText) lock.findViewById(R.id.product_group_encryptPassword)).setText("open2");
        lock.findViewById(R.id.btCall).performClick();
        // The right password closes the screen with RESULT_OK and the chosen group, g2, under
        // selectedGroup.
        idleUntil(refine::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refine).getResultCode());
        assertEquals("g2", ((ProductGroup) shadowOf(refine).getResultIntent().getParcelableExtra("selectedGroup")).groupId);

        // Back in the showroom, the products page lists the opened group's products only.
        shadowOf(showroom).receiveResult(refineIntent, Activity.RESULT_OK, shadowOf(refine).getResultIntent());
        RecyclerView list = showroom.pagerAdapter.getFragmentAt(pages, 1).getView().findViewById(R.id.recycler_view);
        ProductItemAdapter products = (ProductItemAdapter) list.getAdapter();
        // The products page reloads for the chosen group; the wait ends when the list has narrowed
        // to one product.
        idleUntil(() -> products.getData().size() == 1);
        assertEquals("1003", products.getData().get(0).productId);
    }

    @Test
    public void chatNowOpensTheSuppliersChat() throws Exception {
        CompanyDetailActivity showroom = open("c100");
        // The buyer's IM connection is up (the IM server's seeded buyer).
        MTSDKCore.getDefault().asyncLogin("buyer1", "pass1");
        // The IM login is asynchronous, so the test waits for the TCP connection before tapping
        // chat.
        idleUntil(() -> MTSDKCore.getDefault().onTcpConnectStatus());
        showroom.chatView.performClick();
        // The chat screen may start after an asynchronous step, so the queue is polled with peek
        // until an intent is there.
        idleUntil(() -> shadowOf(showroom).peekNextStartedActivity() != null);
        Intent chat = shadowOf(showroom).getNextStartedActivity();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the supplier's IM id, u2001, passed under chat_id_key.
        assertEquals("u2001", chat.getStringExtra("chat_id_key"));
    }

    @Test
    public void aFreeSupplierShowsYouMayLikeAndItsProductList() throws Exception {
        CompanyDetailActivity showroom = open("c300");
        ViewPager pages = showroom.findViewById(R.id.vp_body);
        // For c300 the second page is titled with the you_may_like string rather than being the
        // products page.
        assertEquals(showroom.getString(R.string.you_may_like), pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // You may like: other suppliers and products, not this one.
        RecyclerView liked = showroom.pagerAdapter.getFragmentAt(pages, 1).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> liked.getAdapter() != null && liked.getAdapter().getItemCount() > 0);
        for (RecommendItem item : ((YouMayLikeCompanyAndProductAdapter) liked.getAdapter()).getData()) {
            // Only the company entries are checked to exclude c300; product entries in the same
            // list are not looked at.
            if (item instanceof CompanyItem) assertFalse("c300".equals(((CompanyItem) item).companyContent.companyId));
        }

        // The main products row of the info page opens the supplier's product list, paged.
        pages.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The info page's main products row starts the free supplier's product list.
        showroom.pagerAdapter.getFragmentAt(pages, 0).getView().findViewById(R.id.main_products).performClick();
        Intent next = shadowOf(showroom).getNextStartedActivity();
        assertEquals(FreeSupplierProductListActivity.class.getName(), next.getComponent().getClassName());
        FreeSupplierProductListActivity list = screens.open(FreeSupplierProductListActivity.class, next);
        // The list screen's recycler view may not exist right after setup, so the wait is on the
        // view itself before its adapter.
        idleUntil(() -> list.findViewById(R.id.recycler_view) != null);
        RecyclerView products = list.findViewById(R.id.recycler_view);
        idleUntil(() -> products.getAdapter() != null && ((ProductItemAdapter) products.getAdapter()).getData().size() > 0);
        for (SearchProduct product : ((ProductItemAdapter) products.getAdapter()).getData()) {
            // The check relies on the product ids of c300 all beginning with "3", so any other
            // supplier's product in the list fails with its id as the message.
            assertTrue(product.productId, product.productId.startsWith("3"));
        }
    }
}
