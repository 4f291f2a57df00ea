/*
 * Opens other buyers' requests as a signed-in buyer, narrows them through the filter screen by
 * country or by category, and opens one request's detail. pick() performs the filter round trip:
 * the list starts the filter activity, the test opens it, clicks an option by name and returns its
 * result to the list. The counts waited on follow the server's requests: two in all, one of them
 * from Germany in LED Lamps, and no LED Lamps request from the United States.
 */
package com.britevik.buyers.widget.rfq.other.list;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQBuyerRequestOption;
import com.britevik.buyers.widget.rfq.other.detail.OtherSourcingRequestDetailActivity;
import com.britevik.buyers.widget.rfq.other.filter.SourcingRequestFilterActivity;
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other buyers' requests, narrowed by their country filter, and one request's detail. */
@RunWith(RobolectricTestRunner.class)
public class OtherSourcingRequestListTest {

    /**
     * Keeps the screens each test opens, so close() can shut them all after it.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** Taps a filter of the list, picks the option of this name on the filter screen and hands the choice back. */
    private void pick(OtherSourcingRequestListActivity screen, int filter, String name) throws Exception {
        Tap.on(screen.findViewById(filter));
        // The tap only records the filter screen's intent; the test opens that screen itself next.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SourcingRequestFilterActivity.class.getName(), opened.getComponent().getClassName());
        SourcingRequestFilterActivity choices = screens.open(SourcingRequestFilterActivity.class, opened);
        ListView options = choices.findViewById(R.id.rfq_buyerrequest_filter_ListView);
        // Finds the option's position by its name; if names repeat, the last match is taken.
        int chosen = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (name.equals(((RFQBuyerRequestOption) options.getAdapter().getItem(i)).name)) {
                chosen = i;
            }
        }
        options.performItemClick(options, chosen, chosen);
        // The filter screen's result code and intent, set by the click above, are passed back as
        // if the list had received them.
        shadowOf(screen).receiveResult(opened, shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());
    }

    @Test
    public void theCountryFilterNarrowsTheListAndARequestOpensItsDetail() throws Exception {
        BuyerSession.signIn();
        // Without an intent the list starts with no category chosen and shows both requests.
        OtherSourcingRequestListActivity screen = screens.open(OtherSourcingRequestListActivity.class, null);
        idleUntil(() -> screen.adapter.getCount() == 2);

        // The country filter offers the requests' countries; picking one lists its requests only.
        pick(screen, R.id.rfq_buyerrequest_country_LinearLayout, "Germany");
        // The country label and the row count both change only after the list has taken the
        // returned choice.
        idleUntil(() -> screen.adapter.getCount() == 1);
        assertEquals("Germany", ((TextView) screen.findViewById(R.id.rfq_buyerrequest_countryTextView)).getText().toString());

        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.rfq_buyerrequest_ListView)).getRefreshableView();
        list.performItemClick(list, 0, 0);
        // The detail is opened from the intent that the row click recorded.
        OtherSourcingRequestDetailActivity detail = screens.open(OtherSourcingRequestDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        TextView subject = detail.findViewById(R.id.rfq_buyerrequest_detail_subjectTextView);
        // The subject arrives from the server after the screen opens, so the test waits for its
        // text.
        idleUntil(() -> "LED bulbs for retail chain".equals(subject.getText().toString()));
        // Its post button opens the request form with this request's name; back closes the detail.
        Tap.on(detail.findViewById(R.id.rfq_buyerrequest_detail_post_TextView));
        Intent post = shadowOf(detail).getNextStartedActivity();
        assertEquals(PostSourcingRequestActivity.class.getName(), post.getComponent().getClassName());
        // The form receives this request's subject under the "rfqname" extra.
        assertEquals("LED bulbs for retail chain", post.getStringExtra("rfqname"));
        Tap.on(detail.findViewById(R.id.common_title_back_button));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aCountryWithNoRequestInTheCategoryEmptiesTheList() throws Exception {
        BuyerSession.signIn();
        // Opens the list already narrowed to category 0201 under the name LED Lamps, which leaves
        // only the German request.
        Intent ledLamps = new Intent().putExtra("category", "0201").putExtra("categoryname", "LED Lamps");
        OtherSourcingRequestListActivity screen = screens.open(OtherSourcingRequestListActivity.class, ledLamps);
        idleUntil(() -> screen.adapter.getCount() == 1);

        // No LED lamp request comes from the United States: the German one leaves the list.
        pick(screen, R.id.rfq_buyerrequest_country_LinearLayout, "United States");
        assertEquals("United States", ((TextView) screen.findViewById(R.id.rfq_buyerrequest_countryTextView)).getText().toString());
        // The label shows the United States straight away, while the emptied list appears only
        // after the reload.
        idleUntil(() -> screen.adapter.getCount() == 0);
    }

    @Test
    public void theCategoryFilterNarrowsTheList() throws Exception {
        BuyerSession.signIn();
        OtherSourcingRequestListActivity screen = screens.open(OtherSourcingRequestListActivity.class, null);
        // The category test starts from the same two requests as the country test.
        idleUntil(() -> screen.adapter.getCount() == 2);

        // The category filter offers the requests' categories; picking one lists its requests only.
        pick(screen, R.id.rfq_buyerrequest_category_LinearLayout, "LED Lamps");
        assertEquals("LED Lamps", ((TextView) screen.findViewById(R.id.rfq_buyerrequest_categoryTextView)).getText().toString());
        // Only one of the two requests belongs to LED Lamps.
        idleUntil(() -> screen.adapter.getCount() == 1);
    }
}
