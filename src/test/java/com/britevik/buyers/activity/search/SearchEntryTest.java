/*
 * Robolectric tests drive the search entry screen. Typing into the keyword field fetches
 * suggestions from the stubbed server. Picking a suggestion or pressing search starts
 * SearchResultActivity with keyword, searchTag and, in some cases, category extras. Searches are
 * stored, so a later open() in the same test shows them as recent words on the matching tab.
 * Clear-all or a long press on a word removes words after a confirm dialog. open() idles the main
 * looper so work posted during creation is done before views are read.
 */
package com.britevik.buyers.activity.search;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.history.SearchHistoryFragment2;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search entry suggests products as the user types, and keeps what was searched, products and suppliers apart, until cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchEntryTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheScreens() {
        // Runs after every test, closing each screen opened through screens.
        screens.closeAll();
    }

    /** The search entry as the home screen's search bar opens it (no extras). */
    private SearchEntryActivity open() {
        SearchEntryActivity entry = screens.open(SearchEntryActivity.class, null);
        // Work posted while the screen is created, such as the tabs and the history words, runs
        // here before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void typingSuggestsProductsAndAPickedSuggestionIsSearchedAndKept() throws Exception {
        SearchEntryActivity entry = open();
        ((EditText) entry.findViewById(R.id.keyword_edit_text)).setText("LED");

        RecyclerView words = entry.findViewById(R.id.search_associational_word_list);
        // Suggestions arrive asynchronously; once any have arrived the stub is expected to have
        // sent exactly three.
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() != 0);
        assertEquals(3, words.getAdapter().getItemCount());
        // The RecyclerView creates no children until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        words.measure(0, 0);
        words.layout(0, 0, 1080, 1920);
        TextView first = words.getChildAt(0).findViewById(R.id.search_association_word);
        String word = first.getText().toString();
        // The suggestion is passed as the message, so a failure shows which word came back.
        assertTrue(word, word.contains("LED"));

        // Picking a suggestion searches it: the result page opens with that keyword.
        words.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(word, result.getStringExtra("keyword"));
        // With no tab chosen, the products tab is current, so the search is tagged "product".
        assertEquals("product", result.getStringExtra("searchTag"));

        // The next visit lists it among the recent product searches.
        SearchEntryActivity again = open();
        // This later open reads the history stored by the search above; the first child is the
        // most recent word.
        ViewGroup recent = again.findViewById(R.id.search_recent_prodcut_keyword_flowLayout);
        assertEquals(word, ((TextView) recent.getChildAt(0)).getText().toString());

        // "Clear all", then yes: the words are no longer shown.
        assertTrue(recent.isShown());
        // isShown is true only when the view and all its parents are visible, so clearing the
        // words hides the flow layout itself.
        again.findViewById(R.id.clear_all_history).performClick();
        // Clearing waits for the confirm button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_confirm).performClick();
        assertFalse(recent.isShown());
    }

    /** A picked suggestion searches in its category; another word typed afterwards is searched in none. */
    @Test
    public void aWordTypedAfterAPickedSuggestionIsSearchedWithoutItsCategory() throws Exception {
        SearchEntryActivity entry = open();
        EditText field = entry.findViewById(R.id.keyword_edit_text);
        Tap.type(field, "LED");
        RecyclerView words = entry.findViewById(R.id.search_associational_word_list);
        BuyerSession.idleUntil(() -> words.getAdapter().getItemCount() != 0);
        words.measure(0, 0);
        words.layout(0, 0, 1080, 1920);
        words.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picked = shadowOf(entry).getNextStartedActivity();
        assertTrue(picked.hasExtra("category"));

        Tap.type(field, "Bright Star");
        Tap.on(entry.findViewById(R.id.search_btn));
        shadowOf(Looper.getMainLooper()).idle();
        Intent typed = shadowOf(entry).getNextStartedActivity();
        assertEquals("Bright Star", typed.getStringExtra("keyword"));
        assertFalse(typed.hasExtra("category"));
    }

    /** A recent word held down asks to delete it, and lifting the finger searches nothing; yes deletes it. */
    @Test
    public void aRecentWordHeldDownIsDeletedNotSearched() {
        SearchEntryActivity entry = open();
        Tap.type(entry.findViewById(R.id.keyword_edit_text), "Pump");
        Tap.on(entry.findViewById(R.id.search_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchResultActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        SearchEntryActivity again = open();
        ViewGroup recent = again.findViewById(R.id.search_recent_prodcut_keyword_flowLayout);
        View word = recent.getChildAt(0);
        assertEquals("Pump", ((TextView) word).getText().toString());
        // The whole window is laid out so the word has a size and the touch at (5, 5) lands inside
        // it.
        Views.layOut(again.getWindow().getDecorView(), 1080, 1920);
        long down = SystemClock.uptimeMillis();
        word.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding for one second outlasts Android's long-press timeout, so the later ACTION_UP
        // follows a long press instead of a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        word.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means the lifted finger searched nothing, and the entry stays open.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());

        // Confirming the dialog that the long press opened deletes the word.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pump was the only recent word, so removing it hides the flow layout.
        assertFalse(recent.isShown());
    }

    @Test
    public void theTitleBarSearchesByPictureClearsTheWordAndGoesBack() {
        SearchEntryActivity entry = open();
        // An empty field offers the search by picture.
        Tap.on(entry.findViewById(R.id.home_pic_search));
        // The picture search class is checked by the end of its name; the intent itself is the
        // assertion message.
        Intent picture = shadowOf(entry).getNextStartedActivity();
        assertTrue(String.valueOf(picture), picture.getComponent().getClassName().endsWith("PicSearchActivity"));
        EditText field = entry.findViewById(R.id.keyword_edit_text);
        Tap.type(field, "LED");
        Tap.on(entry.findViewById(R.id.clear_keyword));
        // The clear button empties the field entirely rather than deleting one character.
        assertEquals("", field.getText().toString());
        Tap.on(entry.findViewById(R.id.title_back_button));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aSupplierSearchIsKeptOnTheSuppliersTab() {
        SearchEntryActivity entry = open();
        ((ViewPager) entry.findViewById(R.id.search_viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) entry.findViewById(R.id.keyword_edit_text)).setText("Bright Star");
        Tap.on(entry.findViewById(R.id.search_btn));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Bright Star", result.getStringExtra("keyword"));
        // A search from the suppliers tab is tagged "company" instead of "product".
        assertEquals("company", result.getStringExtra("searchTag"));

        // The next visit lists it on the suppliers' tab, and not among the products.
        SearchEntryActivity again = open();
        ((ViewPager) again.findViewById(R.id.search_viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab fragment has its own flow layout under the same id, so each one is searched
        // inside its own view.
        for (Fragment tab : again.getSupportFragmentManager().getFragments()) {
            ViewGroup recent = tab.getView().findViewById(R.id.search_recent_prodcut_keyword_flowLayout);
            List<String> words = new ArrayList<>();
            for (int i = 0; i < recent.getChildCount(); i++) {
                words.add(((TextView) recent.getChildAt(i)).getText().toString());
            }
            // The assertion passes only if Bright Star is listed by SearchHistoryFragment2 and by
            // no other tab; the fragment's class name is the failure message.
            assertEquals(tab.getClass().getSimpleName(), tab instanceof SearchHistoryFragment2, words.contains("Bright Star"));
        }
    }
}
