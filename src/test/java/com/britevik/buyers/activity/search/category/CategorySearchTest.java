/*
 * Robolectric tests use the category browser, CategoryEntryIndicateActivity, in two ways. In the
 * first it stands alone: a top category is found by name, its only sub-category is checked, and
 * tapping it must start SearchResultActivity as a category search for "0201". In the second it is
 * a picker started for a result by the customized sourcing request form. Its row showing the
 * product name opens SearchCategoryActivity, a keyword search there lists one category, and
 * tapping it must return RESULT_OK with that category's code and English name.
 */
package com.britevik.buyers.activity.search.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.category.Category;
import com.britevik.buyers.activity.search.category.result.SearchCategoryActivity;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.activity.sourcingrequest.my.send.PostCustomizedSourcingRequestActivity;
import com.britevik.buyers.activity.sourcingrequest.my.send.PostCustomizedSourcingRequestTest;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.britevik.components.constants.SearchType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the categories opens a category's products; searching a category by name (the sourcing request's product) picks it. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheScreens() {
        // Runs after every test, closing each screen opened through screens.
        screens.closeAll();
    }

    /**
     * The adapter is scanned from the top, skipping items that are not Category. The first
     * position whose display name matches is returned; if none matches, an AssertionError naming
     * the category fails the test.
     */
    private static int positionOf(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Category && name.equals(((Category) adapter.getItem(i)).getCatNameByLanguage())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aSubCategoryOpensItsProducts() {
        CategoryEntryIndicateActivity screen = screens.open(CategoryEntryIndicateActivity.class, new Intent());
        ListView top = screen.findViewById(R.id.lv_top_category);
        int lighting = positionOf(top.getAdapter(), "Lights & Lighting");
        // The list is laid out so its rows exist as children before one is clicked.
        Views.layOut(top, 1080, 1920);
        // getChildAt takes an index among visible rows, so the first visible position is
        // subtracted; with Lights & Lighting at 3 and row 0 visible, child 3 is clicked. The
        // position is also passed as the row id.
        top.performItemClick(top.getChildAt(lighting - top.getFirstVisiblePosition()), lighting, lighting);
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView sub = screen.findViewById(R.id.lv_sub_level_cateogry);
        // The stub gives Lights & Lighting exactly one sub-category group.
        assertEquals(1, sub.getExpandableListAdapter().getGroupCount());
        assertEquals("LED Lamps", ((Category) sub.getExpandableListAdapter().getGroup(0)).getCatNameByLanguage());
        // No row view is needed for the click; the group's id comes from the adapter.
        sub.performItemClick(null, 0, sub.getExpandableListAdapter().getGroupId(0));

        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The search is typed as a category search for code "0201", the same code the picker
        // returns in the next test.
        assertEquals(SearchType.Category.getValue(), result.getStringExtra("searchType"));
        assertEquals("0201", result.getStringExtra("category"));
    }

    /** The customized sourcing request's category row opens the categories with its product's name in the search box. */
    @Test
    public void aCategoryFoundByNameIsPicked() throws Exception {
        BuyerSession.signIn();
        PostCustomizedSourcingRequestActivity form = PostCustomizedSourcingRequestTest.openFromProduct(screens);
        form.findViewById(R.id.mic_rfq_category).performClick();
        // The form starts the picker for a result, and opening the picker with that intent puts it
        // in picking mode.
        CategoryEntryIndicateActivity picker = screens.open(CategoryEntryIndicateActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        ListView top = picker.findViewById(R.id.lv_top_category);
        Views.layOut(top, 1080, 1920);
        ((View) Views.withText(top, "LED Bulb 9W E27").getParent()).performClick();
        // The picker in turn starts SearchCategoryActivity for a result.
        SearchCategoryActivity search = screens.open(SearchCategoryActivity.class, shadowOf(picker).getNextStartedActivityForResult().intent);
        ListView list = search.findViewById(R.id.search_category_list);
        // The product's whole name finds no category; the buyer narrows it to its first word.
        ((EditText) search.findViewById(R.id.search_category_keyword)).setText("LED");
        search.findViewById(R.id.search_category_button).performClick();
        // Results arrive asynchronously; the test waits for any, then expects exactly one.
        BuyerSession.idleUntil(() -> list.getAdapter().getCount() != 0);
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the only result should finish the search screen with its category as the result.
        list.performItemClick(null, 0, 0);
        ShadowActivity shadow = shadowOf(search);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("0201", shadow.getResultIntent().getStringExtra("catCode"));
        // The English name needs only to contain LED Lamps, not equal it.
        assertTrue(shadow.getResultIntent().getStringExtra("catNameEn").contains("LED Lamps"));
    }
}
