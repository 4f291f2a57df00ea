/*
 * Drives the subscription screens under Robolectric as a signed-in buyer: the keyword feed reached
 * from the account tab, the word list where words are added, edited and deleted through dialogs,
 * and the screen of products a message recommends. Each test signs in first, opens screens through
 * OpenedScreens and waits with BuyerSession.idleUntil for results that come from the server. add
 * and words call MemberApi directly, so a test can seed or read the server's words without the UI;
 * both are public static for reuse elsewhere. row forces a layout so that RecyclerView rows exist
 * before they are clicked or read.
 */
package com.britevik.buyers.activity.subscription;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.activity.module.subscription.SubscriptionWord;
import com.britevik.buyers.activity.module.subscription.SubscriptionWordListResponse;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.activity.search.result.SearchResultTest;
import com.britevik.buyers.activity.subscription.detail.SubscriptionDetailActivity;
import com.britevik.buyers.activity.subscription.detail.SubscriptionDetailAdapter;
import com.britevik.buyers.activity.subscription.my.MySubscriptionActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.widget.common.module.search.SearchProduct;
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the My account tab's Subscriptions entry: the keyword feed, the buyer's words (add, edit, delete)
 * and the products a subscription message recommends.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    private final OpenedScreens screens = new OpenedScreens();

    @Before
    public void signIn() throws Exception {
        // The word APIs used here act for the signed-in buyer, so signing in must happen before
        // any screen or add call.
        BuyerSession.signIn();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** The keyword feed as the app opens it: Home, the My account tab, its Subscriptions entry. */
    private SubscriptionActivity feedFromTheAccountTab() {
        // Switching the bottom navigation and then idling the main looper lets the account tab be
        // built before its subscription entry is looked up. Without the idle, the lookup could
        // return null.
        HomeActivity home = screens.open(HomeActivity.class, null);
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_nav_view)).setSelectedItemId(R.id.nav_account);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.my_account_subscription).performClick();
        // openStarted takes the Intent that the click on home started and opens that activity.
        return screens.openStarted(home, SubscriptionActivity.class);
    }

    @Test
    public void aWordIsAddedEditedAndDeletedFromMySubscriptions() throws Exception {
        SubscriptionActivity messages = feedFromTheAccountTab();
        View subscribeNow = messages.findViewById(R.id.custom_button);
        // The button is not clicked until it is visible, so the click only happens once the feed's
        // load has settled.
        BuyerSession.idleUntil(() -> subscribeNow.getVisibility() == View.VISIBLE);
        subscribeNow.performClick();
        MySubscriptionActivity my = screens.openStarted(messages, MySubscriptionActivity.class);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        // The word count is read only after the progress layout is gone. Earlier, the adapter may
        // not yet hold the server's list.
        BuyerSession.idleUntil(() -> my.findViewById(R.id.progressbar_layout).getVisibility() == View.GONE);

        // The add button shows its word; its dialog asks for the word, its field's hint saying what to type.
        View addButton = my.findViewById(R.id.fl_add_subscription);
        assertNotNull(Views.withText(addButton, "Add a word"));
        Tap.on(addButton);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(my.getString(R.string.add_subscribe_word_hint),
                ((EditText) first.findViewById(R.id.edit_subscribe_word)).getHint().toString());
        // After the first word is saved, a guide dialog opens. It becomes the latest dialog, whose
        // message must be subscribe_guide_tip.
        confirm(typeInto(first, "LED Bulb"));
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 1);
        TextView guide = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_content_msg);
        assertEquals(my.getString(R.string.subscribe_guide_tip), guide.getText().toString());

        // The same word again, with spaces, is refused on the dialog and not sent.
        Tap.on(my.findViewById(R.id.fl_add_subscription));
        Dialog again = ShadowDialog.getLatestDialog();
        // " LED Bulb " counts as a duplicate of "LED Bulb", so the comparison ignores surrounding
        // spaces. The dialog stays open with tv_error set, which is why it is cancelled by hand.
        confirm(typeInto(again, " LED Bulb "));
        assertEquals(my.getString(R.string.already_added), ((TextView) again.findViewById(R.id.tv_error)).getText().toString());
        again.findViewById(R.id.common_dialog_btn_cancel).performClick();

        // Tapping a row opens the edit dialog already filled with that row's word.
        row(words, 0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("LED Bulb", ((EditText) edit.findViewById(R.id.edit_subscribe_word)).getText().toString());
        confirm(typeInto(edit, "Filling Machine"));
        BuyerSession.idleUntil(() -> "Filling Machine".equals(wordAt(words, 0)));
        // The count stays at 1, so an edit replaces the word rather than adding a second one.
        assertEquals(1, words.getAdapter().getItemCount());

        row(words, 0).findViewById(R.id.iv_delete_word).performClick();
        confirm(ShadowDialog.getLatestDialog());
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 0);

        // The server keeps no word: a new screen shows the empty state.
        MySubscriptionActivity reopened = screens.open(MySubscriptionActivity.class, null);
        // A fresh screen reloads from the server. A list that is GONE is the empty state, proving
        // the delete reached the server and was not only local.
        BuyerSession.idleUntil(() -> reopened.findViewById(R.id.rv_subscribed_words).getVisibility() == View.GONE);

        // Back leaves the words.
        Tap.on(my.findViewById(R.id.common_title_back_button));
        // Tapping back on the first word screen, not the reopened one, must finish it.
        assertTrue(my.isFinishing());
    }

    @Test
    public void threeWordsHideTheAddButtonAndADeleteBringsItBack() throws Exception {
        // The words are seeded through the API before the screen opens, so the screen first loads
        // with three words already present, at which point the add button is hidden.
        for (String word : new String[]{"Pump", "Shirt", "Sealing"}) {
            add(word);
        }
        MySubscriptionActivity my = screens.open(MySubscriptionActivity.class, null);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, my.findViewById(R.id.fl_add_subscription).getVisibility());

        // Deleting the middle word, "Shirt", leaves two. The add button returns, and the remaining
        // words keep their order: Pump, then Sealing.
        row(words, 1).findViewById(R.id.iv_delete_word).performClick();
        confirm(ShadowDialog.getLatestDialog());
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, my.findViewById(R.id.fl_add_subscription).getVisibility());
        assertEquals("Pump", wordAt(words, 0));
        assertEquals("Sealing", wordAt(words, 1));
    }

    /** A word edited with spaces around it is shown, as the server keeps it, without them. */
    @Test
    public void aWordEditedWithSpacesAroundItIsShownWithoutThem() throws Exception {
        add("Pump");
        MySubscriptionActivity my = screens.open(MySubscriptionActivity.class, null);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 1);
        row(words, 0).performClick();
        // The spaces must not survive. words() checks that the server also stored "Filling
        // Machine" trimmed, not only the screen.
        confirm(typeInto(ShadowDialog.getLatestDialog(), " Filling Machine "));
        BuyerSession.idleUntil(() -> !"Pump".equals(wordAt(words, 0)));
        assertEquals("Filling Machine", wordAt(words, 0));
        assertEquals("Filling Machine", words().get(0));
    }

    /** A delete that the server refuses, the word being gone already, says so and frees the screen of its loading dialog. */
    @Test
    public void aRefusedDeleteClosesItsLoadingDialog() throws Exception {
        add("Pump");
        MySubscriptionActivity my = screens.open(MySubscriptionActivity.class, null);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 1);
        // The word is deleted on a second screen first.
        MySubscriptionActivity other = screens.open(MySubscriptionActivity.class, null);
        RecyclerView otherWords = other.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> otherWords.getAdapter().getItemCount() == 1);
        row(otherWords, 0).findViewById(R.id.iv_delete_word).performClick();
        confirm(ShadowDialog.getLatestDialog());
        BuyerSession.idleUntil(() -> otherWords.getAdapter().getItemCount() == 0);

        row(words, 0).findViewById(R.id.iv_delete_word).performClick();
        confirm(ShadowDialog.getLatestDialog());
        // Taken right after confirm, the latest dialog is the loading dialog. The refusal toast
        // must appear and that dialog must no longer be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        BuyerSession.idleUntil(() -> "This keyword is not subscribed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }

    /** A keyword subscribed from its search result has its message in the feed, which opens the keyword's products. */
    @Test
    public void aKeywordSubscribedFromSearchHasItsMessageThatOpensItsProducts() throws Exception {
        // Subscribes to "Vest" through the search screens of SearchResultTest, then closes them
        // before the feed opens. The feed should then hold exactly one message.
        SearchResultTest search = new SearchResultTest();
        search.subscribeFromItsResult("Vest");
        search.close();
        SubscriptionActivity messages = feedFromTheAccountTab();
        RecyclerView list = ((PullToRefreshRecyclerView) messages.findViewById(R.id.recyclerview_page_subscription)).getRefreshableView();
        // The adapter is null until the feed's first load, so it is checked before its count is
        // read.
        BuyerSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // The title bar's My subscription lists the buyer's words.
        TextView mySubscription = messages.findViewById(R.id.title_register_button);
        assertEquals("My subscription", mySubscription.getText().toString());
        Tap.on(mySubscription);
        MySubscriptionActivity my = screens.openStarted(messages, MySubscriptionActivity.class);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 1);
        assertEquals("Vest", wordAt(words, 0));
        // The message title is new_list_of formatted with the keyword, here "Vest".
        assertEquals(messages.getString(R.string.new_list_of, "Vest"),
                ((TextView) row(list, 0).findViewById(R.id.tv_subscription_title)).getText().toString());
        row(list, 0).performClick();
        SubscriptionDetailActivity detail = screens.openStarted(messages, SubscriptionDetailActivity.class);

        RecyclerView products = detail.findViewById(R.id.rv_subscription_detail);
        BuyerSession.idleUntil(() -> products.getVisibility() == View.VISIBLE);
        // The message recommends the server's first page of the keyword's products (20 of the 24 vests).
        assertEquals(20, products.getAdapter().getItemCount());
        String first = ((TextView) row(products, 0).findViewById(R.id.product_item_name)).getText().toString();
        assertTrue(first, first.contains("Vest"));

        // The contact button starts ProductDetailActivity. Only its Intent is checked: productId
        // must carry the server's "31" prefix.
        row(products, 0).findViewById(R.id.product_item_contact_supplier).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("productId").startsWith("31"));

        row(products, 1).performClick();
        // Tapping row 1 drops that product from the list, 20 down to 19, while row 0 still shows
        // the first product.
        BuyerSession.idleUntil(() -> products.getAdapter().getItemCount() == 19);
        assertEquals(first, ((TextView) row(products, 0).findViewById(R.id.product_item_name)).getText().toString());

        // Back leaves the message's products.
        Tap.on(detail.findViewById(R.id.common_title_back_button));
        assertTrue(detail.isFinishing());
    }

    /** A pull-down after the buyer's last word is deleted drops its message and offers to subscribe. */
    @Test
    public void aPullDownAfterTheLastWordIsDeletedEmptiesTheFeed() throws Exception {
        // One seeded word gives the feed exactly one message to drop later.
        add("Pump");
        SubscriptionActivity messages = feedFromTheAccountTab();
        PullToRefreshRecyclerView feed = messages.findViewById(R.id.recyclerview_page_subscription);
        RecyclerView list = feed.getRefreshableView();
        BuyerSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        Tap.on(messages.findViewById(R.id.title_register_button));
        MySubscriptionActivity my = screens.openStarted(messages, MySubscriptionActivity.class);
        RecyclerView words = my.findViewById(R.id.rv_subscribed_words);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 1);
        row(words, 0).findViewById(R.id.iv_delete_word).performClick();
        confirm(ShadowDialog.getLatestDialog());
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() == 0);
        Tap.on(my.findViewById(R.id.common_title_back_button));

        // setRefreshing starts the pull-down reload. With no words left, the list must end at 0
        // items and show the subscribe button.
        feed.setRefreshing();
        View subscribeNow = messages.findViewById(R.id.custom_button);
        // isShown also requires every ancestor to be visible, not just the button itself.
        BuyerSession.idleUntil(() -> subscribeNow.isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Past the 24th product the search list splices in RFQ rows; the subscription list has none, so no product is skipped. */
    @Test
    public void everyProductOfALongRecommendationHasItsOwnRow() {
        List<SearchProduct> list = new ArrayList<>();
        // Thirty products cross the 24th position, where the search list's adapter would insert
        // RFQ rows.
        for (int i = 1; i <= 30; i++) {
            SearchProduct product = new SearchProduct();
            product.productId = "p" + i;
            product.name = "Product " + i;
            product.image = "";
            list.add(product);
        }
        SubscriptionDetailAdapter adapter = new SubscriptionDetailAdapter();
        adapter.setList(list);
        // A bare Activity supplies the context for a parent, so view holders can inflate their
        // rows.
        FrameLayout parent = new FrameLayout(screens.open(android.app.Activity.class, null));
        assertEquals(30, adapter.getItemCount());
        // The positions straddle the 24th product. Each must show "Product " plus position+1, so
        // position 24 shows "Product 25", proving no row shifted.
        for (int position : new int[]{0, 23, 24, 29}) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            assertEquals("Product " + (position + 1),
                    ((TextView) holder.itemView.findViewById(R.id.product_item_name)).getText().toString());
        }
    }

    public static void add(String word) throws Exception {
        // A one-element array lets the lambda set a flag, since it can only capture effectively
        // final locals. idleUntil then blocks until the data listener runs.
        final boolean[] done = new boolean[1];
        MemberApi.addWord(word, listener -> {
            listener.setDataListener(data -> {
                done[0] = true;
                return Unit.INSTANCE;
            });
            // The listener lambdas are Kotlin functions, so each must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        BuyerSession.idleUntil(() -> done[0]);
    }

    /** The signed-in buyer's words as the server keeps them. */
    public static List<String> words() throws Exception {
        List<String> words = new ArrayList<>();
        boolean[] done = new boolean[1];
        MemberApi.getWordList(listener -> {
            listener.setDataListener(data -> {
                // Words are collected in the order the server returns them.
                for (SubscriptionWord word : ((SubscriptionWordListResponse) data).getContent()) {
                    words.add(word.getAlertWord());
                }
                done[0] = true;
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        BuyerSession.idleUntil(() -> done[0]);
        return words;
    }

    private static Dialog typeInto(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edit_subscribe_word)).setText(text);
        // Returning the dialog lets a call be written as confirm(typeInto(dialog, text)).
        return dialog;
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.common_dialog_btn_confirm).performClick();
    }

    private static View row(RecyclerView list, int position) throws Exception {
        BuyerSession.idleUntil(() -> {
            // Robolectric does not lay out a RecyclerView by itself. A measure at 480 wide and up
            // to 4000 tall, followed by a layout, binds holders for the positions that fit. This
            // repeats until the requested position has one.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait, because idleUntil does not return the holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String wordAt(RecyclerView words, int position) throws Exception {
        return ((TextView) row(words, position).findViewById(R.id.tv_subscribed_word)).getText().toString();
    }
}
