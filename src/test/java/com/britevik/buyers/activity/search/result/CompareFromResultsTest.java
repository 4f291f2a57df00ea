package com.britevik.buyers.activity.search.result;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.components.constants.SearchType;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.view.comparetableview.CompareTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 6: a product of the results is added to the comparison, and the comparison opens from the results. */
@RunWith(RobolectricTestRunner.class)
public class CompareFromResultsTest {

    private ActivityController<SearchResultActivity> controller;

    @After
    public void closeTheScreen() throws Exception {
        controller.pause().stop().destroy();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static View first(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            group.layout(0, 0, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aProductAddedToCompareOpensTheComparison() throws Exception {
        BuyerSession.signIn();
        // As the home screen does at the app's start: the server says whether comparing is on.
        CompareConfig.INSTANCE.checkCompareConfig();
        BuyerSession.idleUntil(CompareConfig.INSTANCE::isEnabled);
        int before = CompareConfig.INSTANCE.getCount();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchType", SearchType.Keyword.getValue())
                .putExtra("keyword", "LED")
                .putExtra("searchTag", "product")
                .putExtra("associatePosition", -1);
        controller = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        SearchResultActivity page = controller.get();
        View root = page.getWindow().getDecorView();
        View[] compare = new View[1];
        BuyerSession.idleUntil(() -> (compare[0] = first(root, R.id.product_item_add_compare)) != null);

        compare[0].performClick();
        BuyerSession.idleUntil(() -> page.compareAddedLayout.getVisibility() == View.VISIBLE);
        assertEquals(before + 1, CompareConfig.INSTANCE.getCount());

        page.compareAddedLayout.performClick();
        Intent table = shadowOf(page).getNextStartedActivity();
        assertNotNull(table);
        assertEquals(CompareTableActivity.class.getName(), table.getComponent().getClassName());
    }
}
