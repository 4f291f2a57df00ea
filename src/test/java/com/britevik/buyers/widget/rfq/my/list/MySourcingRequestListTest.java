/*
 * Signs a new buyer in, posts sourcing requests through RfqRequests, and opens the buyer's list,
 * then drives the list, a request's quotation page and a quotation's detail. postAndList is the
 * common start for every test. Answers from the server reach adapters later, so each step waits
 * with idleUntil before reading them. Started activities are only recorded, not run, so the test
 * builds each one from its intent and hands results back to the list itself.
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentValidateTimeEnd;
import com.britevik.buyers.widget.rfq.post.PostSourcingRequestActivity;
import com.britevik.buyers.widget.rfq.my.detail.quotation.MySourcingRequestQuotationDetailActivity;
import com.britevik.buyers.widget.rfq.my.detail.rfq.MyQuotationListActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My sourcing requests as the server keeps them, the newest first, a request's quotations, a quotation's reply, closing. */
@RunWith(RobolectricTestRunner.class)
public class MySourcingRequestListTest {

    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void listsTheRequestsTheBuyerPostedNewestFirst() throws Exception {
        // "LED bulbs" is posted second, so newest-first puts it above "Cotton T-shirts".
        MySourcingRequestListActivity screen = postAndList("Cotton T-shirts", "LED bulbs");
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.rfq_listView)).getRefreshableView();
        // Rows are read only after the list has been laid out at this size, so that its row views
        // exist.
        Views.layOut(list, 480, 2000);
        // Child indexes include the list's header views, so the first request row sits at
        // getHeaderViewsCount().
        assertEquals("LED bulbs", ((TextView) list.getChildAt(list.getHeaderViewsCount())
                .findViewById(R.id.listitem_rfq_all_titleTextView)).getText().toString());
        assertEquals("Cotton T-shirts", ((TextView) list.getChildAt(list.getHeaderViewsCount() + 1)
                .findViewById(R.id.listitem_rfq_all_titleTextView)).getText().toString());

        // The title bar's post entry opens the request form; its back closes the list.
        Tap.on(screen.findViewById(R.id.rfq_list_all_postTextView));
        assertEquals(PostSourcingRequestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        Tap.on(screen.findViewById(R.id.rfq_list_all_backImageView));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closesARequestFromItsPage() throws Exception {
        MySourcingRequestListActivity screen = postAndList("Cotton T-shirts");
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.rfq_listView)).getRefreshableView();
        // Position 0 is the only request this buyer posted.
        list.performItemClick(list, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        MyQuotationListActivity request = Robolectric.buildActivity(MyQuotationListActivity.class, opened).setup().get();
        View close = request.findViewById(R.id.rfq_detail_left_btn_TextView);
        // The test waits for the close button to turn visible before it taps it.
        BuyerSession.idleUntil(() -> close.getVisibility() == View.VISIBLE);

        Tap.on(close);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button's id comes from the shared widget library's R, not from the rfq
        // module's.
        confirm.findViewById(com.britevik.widget.R.id.common_dialog_btn_confirm).performClick();
        BuyerSession.idleUntil(request::isFinishing);
        // RESULT_OK is the result the list is then given, so it reloads the changed request.
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());

        // Hands the request page's result back to the list by hand; only after that does row 0's
        // status become "closed".
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        BuyerSession.idleUntil(() -> "closed".equals(screen.adapter.getItem(0).status));

        // The title's status menu counts it as closed; Pending lists none, Closed lists it.
        Tap.on(screen.findViewById(R.id.rfq_list_all_titleTextView));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The entry showing the closed status text must be the closed menu item, and its count
        // reads 1 for the one closed request.
        assertEquals(R.id.pp_rfq_category_closed, ((View) Views.withText(menu, screen.getString(R.string.widget_rfq_status_closed)).getParent()).getId());
        assertEquals("1", ((TextView) menu.findViewById(R.id.pp_rfq_category_closed_valueTextView)).getText().toString());
        // Pending now lists nothing, which shows as the visible status page rather than rows.
        menu.findViewById(R.id.pp_rfq_category_pending).performClick();
        BuyerSession.idleUntil(() -> screen.findViewById(R.id.broadcast_page_status).getVisibility() == View.VISIBLE);
        Tap.on(screen.findViewById(R.id.rfq_list_all_titleTextView));
        menu.findViewById(R.id.pp_rfq_category_closed).performClick();
        // Under Closed the status page is hidden again and the single row is the closed request.
        BuyerSession.idleUntil(() -> screen.findViewById(R.id.broadcast_page_status).getVisibility() != View.VISIBLE
                && screen.adapter.getCount() == 1 && "closed".equals(screen.adapter.getItem(0).status));
    }

    @Test
    public void opensAQuotationOfTheRequestAndRepliesToIt() throws Exception {
        MySourcingRequestListActivity screen = postAndList("Cotton T-shirts");
        // A supplier quotes on the request from its side of the platform.
        ApiServer.quote(screen.adapter.getItem(0).rfqId, "c300", "Men's Cotton T-Shirt", "2.30", "500");
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.rfq_listView)).getRefreshableView();
        list.performItemClick(list, 0, 0);
        MyQuotationListActivity request = screens.open(MyQuotationListActivity.class, shadowOf(screen).getNextStartedActivity());
        ListView quotations = request.findViewById(R.id.rfq_quotation_listView);
        // The list's header, then the quotation.
        BuyerSession.idleUntil(() -> quotations.getAdapter() != null && quotations.getAdapter().getCount() == 2);
        // The quotation's row shows the supplier's product.
        Views.layOut(quotations, 480, 2000);
        // Index 1 skips the list's header.
        assertEquals("Men's Cotton T-Shirt", ((TextView) quotations.getChildAt(1)
                .findViewById(R.id.listitem_rfq_quotation_product_nameTextView)).getText().toString());

        // The title folds the request's details open over the quotations; a tap on the details folds them again.
        Tap.on(request.findViewById(R.id.rfq_quotation_list_titleLinearLayout));
        // Folding the details open hides the quotations list completely (GONE, not just covered).
        assertEquals(View.GONE, quotations.getVisibility());
        Tap.on(request.findViewById(R.id.rfq_detail_infoLl));
        assertEquals(View.VISIBLE, quotations.getVisibility());

        // Position 1 is the quotation, because position 0 is the header.
        quotations.performItemClick(quotations, 1, 1);
        Intent opened = shadowOf(request).getNextStartedActivity();
        assertEquals(MySourcingRequestQuotationDetailActivity.class.getName(), opened.getComponent().getClassName());
        MySourcingRequestQuotationDetailActivity quotation = screens.open(MySourcingRequestQuotationDetailActivity.class, opened);
        assertEquals("Cotton Field Garments Co.", ((TextView) quotation.findViewById(R.id.tv_company_name)).getText().toString());

        // Reply: an inquiry to the supplier that answers this quotation.
        Tap.on(quotation.findViewById(R.id.tv_quotation_detail_reply));
        Intent reply = shadowOf(quotation).getNextStartedActivity();
        assertEquals(MailSendActivity.class.getName(), reply.getComponent().getClassName());
        // The reply is addressed to the quoting company, takes the request's subject, and is
        // flagged as a reply to a quotation.
        assertEquals("c300", reply.getStringExtra("companyId"));
        assertEquals("Cotton T-shirts", reply.getStringExtra("subject"));
        assertTrue(reply.getBooleanExtra("isReplayQuotation", false));
        // The supplier's card opens its company page; back closes the quotation.
        Tap.on(quotation.findViewById(R.id.ll_quotation_detail_company_info));
        assertEquals(CompanyDetailActivity.class.getName(), shadowOf(quotation).getNextStartedActivity().getComponent().getClassName());
        Tap.on(quotation.findViewById(R.id.common_title_back_button));
        assertTrue(quotation.isFinishing());
    }

    /** A new buyer posts these requests, one after the other, and opens the list of theirs. */
    private static MySourcingRequestListActivity postAndList(String... subjects) throws Exception {
        // Each call signs in again, so the list holds only the requests posted here.
        BuyerSession.signIn();
        for (String subject : subjects) {
            // Posts run one after another, so their order on the server matches the order of the
            // arguments.
            post(subject);
        }
        MySourcingRequestListActivity screen = Robolectric.buildActivity(MySourcingRequestListActivity.class).setup().get();
        // Returns once the first rows have arrived; callers wait again for anything that arrives
        // later.
        BuyerSession.idleUntil(() -> screen.adapter.getCount() > 0);
        return screen;
    }

    private static void post(String subject) throws Exception {
        // Only the subject varies between posts; quantity, unit, description and the end of
        // validity are the same for each.
        RFQContent rfq = new RFQContent();
        rfq.subject = subject;
        rfq.estimatedQuantity = "2000";
        rfq.estimatedQuantityType = "Pieces";
        rfq.detailDescription = "White crew neck, 180 gsm, sizes S to XL";
        rfq.validateTimeEnd = new RFQContentValidateTimeEnd();
        rfq.validateTimeEnd.time = "Jan 01, 2030";
        Recorder posted = new Recorder();
        RfqRequests.saveRfq(posted, true, rfq);
        // The answer is read but not checked, so a refused post shows up later only as a missing
        // row.
        posted.heard();
    }
}
