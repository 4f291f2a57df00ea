/*
 * Drives the category browser, picking the "Lights & Lighting" top category and then its first
 * sub-level group, and opens the search result screen that the browser starts. After a product
 * appears there, it opens a fresh browser and checks that the "LED Lamps" chip among the recent
 * categories starts a category search again. The text helper finds the first TextView that
 * contains a string, searching the view tree depth-first. Each screen opened through the shared
 * OpenedScreens is closed after the test.
 */
package com.britevik.buyers.activity.search.category;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.category.Category;
import com.britevik.buyers.activity.search.result.SearchResultActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.britevik.components.constants.SearchType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category searched shows among the recent categories and opens again from there. (Choosing the
 * categories to follow, ChooseCategoriesActivity, is left untested: only the old videos tab, which is out of the
 * build, opens it.)
 */
@RunWith(RobolectricTestRunner.class)
public class RecentAndChosenCategoriesTest {

    /**
     * Screens opened through this are closed by closeTheScreens after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void closeTheScreens() {
        screens.closeAll();
    }

    /**
     * Pre-order walk in child order: the view itself is tested before its children. The match is a
     * substring match, and null comes back when nothing in the tree matches.
     */
    private static TextView text(View view, String wanted) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(wanted)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSearchedCategoryIsRecentAndOpensAgain() throws Exception {
        CategoryEntryIndicateActivity browse = screens.open(CategoryEntryIndicateActivity.class, null);
        ListView top = browse.findViewById(R.id.lv_top_category);
        // The ListView creates child views only after layout, so the row clicked below needs this
        // step.
        Views.layOut(top, 1080, 1920);
        // The loop keeps the index of the last matching row, and -1 remains if no row matches.
        int lighting = -1;
        for (int i = 0; i < top.getAdapter().getCount(); i++) {
            if (top.getAdapter().getItem(i) instanceof Category && "Lights & Lighting".equals(((Category) top.getAdapter().getItem(i)).getCatNameByLanguage())) {
                lighting = i;
            }
        }
        // ListView children exist only for visible rows, so the child index is the adapter
        // position minus the first visible position.
        top.performItemClick(top.getChildAt(lighting - top.getFirstVisiblePosition()), lighting, lighting);
        // Runs the work posted by the click so that the sub-level list fills in before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView sub = browse.findViewById(R.id.lv_sub_level_cateogry);
        sub.performItemClick(null, 0, sub.getExpandableListAdapter().getGroupId(0));
        // The browser's start is only recorded. The test opens the result screen itself with this
        // intent.
        Intent search = shadowOf(browse).getNextStartedActivity();

        // The category's products shown, the category is kept as a recent one.
        SearchResultActivity result = screens.open(SearchResultActivity.class, search);
        // Results arrive asynchronously, so each round lays the screen out again before searching
        // for the product's text.
        BuyerSession.idleUntil(() -> {
            Views.layOut(result.getWindow().getDecorView(), 1080, 1920);
            return text(result.getWindow().getDecorView(), "LED Bulb 9W E27") != null;
        });

        // A new browser instance, which must show the category that the search just saved as
        // recent.
        CategoryEntryIndicateActivity again = screens.open(CategoryEntryIndicateActivity.class, null);
        View recent = again.findViewById(R.id.recent_category_flow_layout);
        Views.layOut(again.getWindow().getDecorView(), 1080, 1920);
        TextView chip = text(recent, "LED Lamps");
        assertTrue("no recent category", chip != null);
        chip.performClick();
        Intent reopened = shadowOf(again).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(SearchType.Category.getValue(), reopened.getStringExtra("searchType"));
        // The chip carries the category code as an extra, beside the category search type.
        assertEquals("0201", reopened.getStringExtra("category"));
    }
}
