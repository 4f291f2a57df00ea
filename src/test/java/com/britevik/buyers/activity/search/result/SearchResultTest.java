package com.britevik.buyers.activity.search.result;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.components.constants.SearchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, job 6: a keyword's products, then its suppliers; a keyword with no products offers a sourcing request form. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTest {

    /** The result page as the search entry opens it. */
    private static SearchResultActivity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("searchType", SearchType.Keyword.getValue())
                .putExtra("keyword", keyword)
                .putExtra("searchTag", "product")
                .putExtra("associatePosition", -1);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            group.layout(0, 0, 1080, 1920);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    texts(group.getChildAt(i), into);
                }
            }
        }
        return into;
    }

    private static List<String> awaitText(View root, String wanted) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 300 && !seen.contains(wanted); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            seen = texts(root, new ArrayList<>());
        }
        return seen;
    }

    @Test
    public void aKeywordShowsItsProductsThenItsSuppliers() throws Exception {
        SearchResultActivity page = search("LED");
        View root = page.getWindow().getDecorView();
        List<String> seen = awaitText(root, "LED Bulb 9W E27");
        assertTrue(seen.toString(), seen.contains("LED Bulb 9W E27") && seen.contains("Dimmable LED Bulb 12W"));
        assertTrue(seen.toString(), !seen.contains("Men's Cotton T-Shirt"));

        ViewPager pager = page.findViewById(R.id.search_result_vp);
        pager.setCurrentItem(1);
        seen = awaitText(root, "Bright Star Lighting Ltd.");
        assertTrue(seen.toString(), seen.contains("Bright Star Lighting Ltd."));
    }

    @Test
    public void aKeywordWithoutProductsOffersASourcingRequest() throws Exception {
        SearchResultActivity page = search("zqxv");
        View form = null;
        for (int i = 0; i < 300 && (form == null || form.getVisibility() != View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            form = page.getFragment(0).getView().findViewById(R.id.page_empty_fragment_container);
        }
        // No products: the sourcing request form shows in their place, with the keyword as the product's name.
        assertTrue(form != null && form.getVisibility() == View.VISIBLE);
        android.support.v4.app.Fragment post = page.getFragment(0).getChildFragmentManager().findFragmentById(R.id.page_empty_fragment_container);
        assertTrue(String.valueOf(post), post instanceof com.britevik.buyers.widget.rfq.post.form.PostInSearchResultFragment);
        assertTrue("zqxv".equals(post.getArguments().getString("productName")));
    }
}
