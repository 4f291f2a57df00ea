package com.britevik.buyers.activity.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.search.result.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 5: the search entry suggests products as the user types, and keeps what was searched. */
@RunWith(RobolectricTestRunner.class)
public class SearchEntryTest {

    @Test
    public void typingSuggestsProductsAndAPickedSuggestionIsSearchedAndKept() throws Exception {
        SearchEntryActivity entry = Robolectric.buildActivity(SearchEntryActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.keyword_edit_text)).setText("LED");

        RecyclerView words = entry.findViewById(R.id.search_associational_word_list);
        for (int i = 0; i < 300 && (words.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, words.getAdapter().getItemCount());
        words.measure(0, 0);
        words.layout(0, 0, 1080, 1920);
        TextView first = words.getChildAt(0).findViewById(R.id.search_association_word);
        String word = first.getText().toString();
        assertTrue(word, word.contains("LED"));

        // Picking a suggestion searches it: the result page opens with that keyword.
        words.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(word, result.getStringExtra("keyword"));
        assertEquals("product", result.getStringExtra("searchTag"));

        // The next visit lists it among the recent product searches.
        SearchEntryActivity again = Robolectric.buildActivity(SearchEntryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup recent = again.findViewById(R.id.search_recent_prodcut_keyword_flowLayout);
        assertEquals(word, ((TextView) recent.getChildAt(0)).getText().toString());
    }
}
