/*
 * Builds the search filter drawer on a plain Activity and drives it through its own views. A done
 * listener stores the condition it is given in a one-slot array, and the test reads the condition
 * from there. One test types values, clicks done and checks the normalized condition. The other
 * opens each row's choice panel, checks the panel's title and its first choice, and clears the
 * form with reset.
 */
package com.britevik.buyers.activity.search.result.filter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.search.SearchFilterCondition;
import com.britevik.buyers.testing.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search filter drawer's rules: what done hands on, and which choices each row opens. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    private Activity activity;
    private FilterLayout filter;
    /**
     * The lambda cannot assign to a local variable, so the condition is stored in a one-element
     * array field. Each done click overwrites the slot.
     */
    private final SearchFilterCondition[] done = new SearchFilterCondition[1];

    /** The app's start as far as the drawer needs it (BuyerApplication's configuration). */
    @Before
    public void startTheApp() {
        // The drawer needs no search screen, only a host Activity for its context and resources.
        activity = Robolectric.setupActivity(Activity.class);
        filter = new FilterLayout(activity);
    }

    private void type(int id, String text) {
        ((EditText) filter.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) filter.findViewById(id)).getText().toString();
    }

    @Test
    public void doneNormalizesTheNumbersAndPutsTheLowerPriceFirst() {
        // The listener is a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        filter.setOnDoneClickListener(condition -> {
            done[0] = condition;
            return Unit.INSTANCE;
        });
        // Worked case: "007" becomes "7", "0050" becomes "50" and "12.50" becomes "12.5". The
        // minimum of 50 is above the maximum of 12.5, so the two prices are swapped.
        type(R.id.min_order_value, "007");
        type(R.id.min_price_value, "0050");
        type(R.id.max_price_value, "12.50");
        filter.findViewById(R.id.search_filter_function_tv_done).performClick();
        assertEquals("7", done[0].minOrder);
        assertEquals("12.5", done[0].minPrice);
        assertEquals("50", done[0].maxPrice);

        // A zero order quantity and a price that is not a number both become empty strings. The
        // maximum keeps "12.50" from the first round, and the test does not check it.
        type(R.id.min_order_value, "0");
        type(R.id.min_price_value, "abc");
        // A second done click replaces the condition checked above.
        filter.findViewById(R.id.search_filter_function_tv_done).performClick();
        assertEquals("", done[0].minOrder);
        assertEquals("", done[0].minPrice);
    }

    @Test
    public void eachRowOpensItsOwnChoicesAndResetClearsTheForm() {
        // All three rows open this same panel, and only its title and its choices change.
        View panel = filter.findViewById(R.id.filter_choose_value);
        filter.findViewById(R.id.filter_member_type).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(activity.getString(R.string.filter_member_type), ((TextView) panel.findViewById(R.id.title)).getText().toString());
        RecyclerView values = panel.findViewById(R.id.value_recycler_view);
        assertTrue(values.getAdapter().getItemCount() >= 3);
        // Its first choice, "Any", shows without an icon.
        Views.layOut(values, 1080, 1920);
        TextView any = values.getChildAt(0).findViewById(R.id.filter_value_name);
        assertEquals(activity.getString(R.string.Any), any.getText().toString());
        assertNull(any.getCompoundDrawables()[0]);

        filter.findViewById(R.id.filter_catalog_layout).performClick();
        assertEquals(activity.getString(R.string.filter_category), ((TextView) panel.findViewById(R.id.title)).getText().toString());
        filter.findViewById(R.id.filter_location).performClick();
        assertEquals(activity.getString(R.string.filter_location), ((TextView) panel.findViewById(R.id.title)).getText().toString());

        type(R.id.min_price_value, "5");
        // After reset, the price typed a moment earlier reads as an empty string.
        filter.findViewById(R.id.search_filter_function_tv_reset).performClick();
        assertEquals("", text(R.id.min_price_value));
    }
}
