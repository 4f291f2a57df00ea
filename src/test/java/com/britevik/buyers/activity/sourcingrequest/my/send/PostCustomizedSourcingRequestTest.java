/*
 * Runs the older customized sourcing request form against the test session's server. The form is
 * reached from product 2001's Customize button. It is filled in, given FOB shipment terms and a
 * port picked in the port search screen, and posted, and the newest request in the buyer's list is
 * then read back through RfqRequests. Other tests reopen the form for editing, either through my
 * requests list and the request's page or directly with a reedit intent. They recreate the form as
 * a configuration change would, and check the refusal of a zero quantity and the confirmation
 * asked on back. A buyer is signed in before each test, and the screens opened are closed after
 * it.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.buyers.widget.product.detail.ProductDetailTest;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContent;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.buyers.widget.rfq.my.detail.rfq.MyQuotationListActivity;
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity;
import com.britevik.buyers.widget.rfq.my.send.portname.PortNameSearchActivity;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older customized form: a customizable product's Customize button opens it, a port is chosen, a filled form is posted. */
@RunWith(RobolectricTestRunner.class)
public class PostCustomizedSourcingRequestTest {

    private final OpenedScreens screens = new OpenedScreens();

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so that posting and the list query act as a signed-in buyer.
        BuyerSession.signIn();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** A customizable product's page: its Customize button opens the form about the product. */
    public static PostCustomizedSourcingRequestActivity openFromProduct(OpenedScreens screens) throws Exception {
        // This helper is static and takes the caller's OpenedScreens, so other tests can reach the
        // form the same way. The VISIBLE check requires product 2001 to offer customizing.
        ProductDetailActivity product = ProductDetailTest.open(screens, "2001");
        View customize = product.findViewById(R.id.widget_product_detail_ll_customize);
        assertEquals(View.VISIBLE, customize.getVisibility());
        customize.performClick();
        // Opens the activity that the Customize click started, through the same screens, so it is
        // closed after the test.
        return screens.openStarted(product, PostCustomizedSourcingRequestActivity.class);
    }

    /**
     * The quantity changes from test to test, and the description is fixed.
     */
    private static void fill(PostCustomizedSourcingRequestActivity screen, String quantity) {
        ((EditText) screen.findViewById(R.id.mic_rfq_purchaseQuantity)).setText(quantity);
        ((EditText) screen.findViewById(R.id.mic_rfq_edit_description)).setText("Our logo printed on the box");
    }

    @Test
    public void aCustomizedRequestIsPostedAndOpensTheResult() throws Exception {
        PostCustomizedSourcingRequestActivity screen = openFromProduct(screens);
        // The product name is filled in from the product page.
        assertEquals("LED Bulb 9W E27", ((EditText) screen.findViewById(R.id.mic_rfq_edit_productName)).getText().toString());
        fill(screen, "500");
        // The shipment terms, FOB from their list; then the destination port that goes with them: its search finds
        // the port from the start of its name typed, and the one tapped comes back to the form.
        screen.findViewById(R.id.mic_rfq_shipmentTerms).performClick();
        // The terms list shows in a popup window rather than a dialog. Its item 0 is what the
        // server later records as FOB.
        ListView terms = Views.listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        terms.performItemClick(null, 0, 0);
        screen.findViewById(R.id.mic_rfq_edit_destinationPort).performClick();
        // Robolectric also records a for-result start as a plain started activity, and this call
        // pops that entry. The next line reads the same start with its request code.
        shadowOf(screen).getNextStartedActivity();
        ShadowActivity.IntentForResult port = shadowOf(screen).getNextStartedActivityForResult();
        // The port search is built with the form's own intent, so it keeps the extras and request
        // the form gave it.
        PortNameSearchActivity ports = Robolectric.buildActivity(PortNameSearchActivity.class, port.intent).setup().get();
        EditText keyword = ports.findViewById(R.id.keyword_edit_text);
        RecyclerView found = ports.findViewById(R.id.port_name_recycler_view);
        // The clear button of the keyword field shows once it holds text, and empties it.
        keyword.setText("ham");
        Tap.on(ports.findViewById(R.id.clear_keyword));
        assertEquals("", keyword.getText().toString());
        // The search answers asynchronously. Each round types "hamb" again until exactly one port
        // matches.
        BuyerSession.idleUntil(() -> {
            keyword.setText("hamb");
            return found.getAdapter().getItemCount() == 1;
        });
        // Layout creates the view holder for row 0 so that it can be clicked.
        Views.layOut(found, 480, 2000);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The port screen is built on its own, so its result is handed back to the form by hand
        // with the original request intent.
        shadowOf(screen).receiveResult(port.intent, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
        assertEquals("Hamburg", ((TextView) screen.findViewById(R.id.mic_rfq_edit_destinationPort)).getText().toString());
        // The form's customized switch: the buyer wants the product made to order.
        screen.findViewById(R.id.mic_rfq_customized_checkBox).performClick();
        // The title bar's third right button is the submit button. It must be clickable before it
        // is pressed.
        assertTrue(screen.findViewById(R.id.common_title_right_button3).isClickable());
        screen.findViewById(R.id.common_title_right_button3).performClick();

        // Posting is asynchronous. The result screen's start marks that the post has finished.
        BuyerSession.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PostSourcingRequestResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Reads page 1 of the buyer's requests of every status. Entry 0 is taken as the request
        // just posted.
        Recorder mine = new Recorder();
        RfqRequests.queryRfqListByStatus(mine, "all", 1);
        RFQList requests = (RFQList) mine.heard();
        RFQContent posted = requests.content.dataList.get(0);
        assertEquals("LED Bulb 9W E27", posted.subject);
        assertEquals("500", posted.estimatedQuantity);
        // Expected after the customized switch above was turned on.
        assertEquals("1", posted.customType);
        // The server got the product and supplier the request is about.
        assertEquals("2001", posted.targetProdId);
        // The product and supplier ids come from the product page's intent through the form.
        assertEquals("c200", posted.targetSupplierComId);
        assertEquals("FOB", posted.shipmentTerms);
        assertEquals("Hamburg", posted.destinationPort);
    }

    /** A customized request posted from the product's page, opened again from its page among my requests, to edit. */
    private PostCustomizedSourcingRequestActivity postAndEdit() throws Exception {
        // Posts with only the quantity and the description filled in, as in the other tests, and
        // waits until the form finishes.
        PostCustomizedSourcingRequestActivity posting = openFromProduct(screens);
        fill(posting, "500");
        posting.findViewById(R.id.common_title_right_button3).performClick();
        BuyerSession.idleUntil(posting::isFinishing);
        MySourcingRequestListActivity mine = screens.open(MySourcingRequestListActivity.class, null);
        ListView requests = ((PullToRefreshListView) mine.findViewById(R.id.rfq_listView)).getRefreshableView();
        // The adapter's count includes header views, so the list has loaded only once there are
        // more rows than headers.
        BuyerSession.idleUntil(() -> requests.getAdapter() != null && requests.getAdapter().getCount() > requests.getHeaderViewsCount());
        requests.performItemClick(requests, 0, 0);
        MyQuotationListActivity request = screens.openStarted(mine, MyQuotationListActivity.class);
        View edit = request.findViewById(R.id.rfq_detail_right_btn_TextView);
        // The edit button shows only after the request's details load.
        BuyerSession.idleUntil(() -> edit.getVisibility() == View.VISIBLE);
        Tap.on(edit);
        return screens.openStarted(request, PostCustomizedSourcingRequestActivity.class);
    }

    /**
     * The form opened for editing must show the name and quantity that were posted.
     */
    @Test
    public void aPostedCustomizedRequestOpensAgainToEditWithWhatItSaid() throws Exception {
        PostCustomizedSourcingRequestActivity screen = postAndEdit();
        assertEquals("LED Bulb 9W E27", ((EditText) screen.findViewById(R.id.mic_rfq_edit_productName)).getText().toString());
        assertEquals("500", ((EditText) screen.findViewById(R.id.mic_rfq_purchaseQuantity)).getText().toString());
    }

    /** A customized request saved with a supplier location and no business types opens again to edit with that location. */
    @Test
    public void aRequestWithALocationAndNoBusinessTypesOpensAgainToEdit() throws Exception {
        // A saved request with only a subject and a supplier location, passed in the "rfqDetail"
        // extra. No business type is set, so that field must read empty.
        RFQContent saved = new RFQContent();
        saved.subject = "LED Bulb 9W E27";
        saved.supplierLocation = "China";
        PostCustomizedSourcingRequestActivity screen = screens.open(PostCustomizedSourcingRequestActivity.class, new Intent()
                .putExtra("reedit", true).putExtra("customized", true).putExtra("rfqDetail", saved)
                .putExtra("targetSupplierComId", "c200").putExtra("targetProdId", "2001"));
        assertEquals("China", ((TextView) screen.findViewById(R.id.mic_rfq_location)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.mic_rfq_businessType)).getText().toString());
    }

    /** A request with a file, opened again to edit and turned, shows that file once and the add tile. */
    @Test
    public void aTurnedReeditedRequestShowsItsFileOnce() throws Exception {
        // A saved request that holds one file. Its URL is never opened here.
        RFQContent saved = new RFQContent();
        saved.subject = "LED Bulb 9W E27";
        RFQContentFiles file = new RFQContentFiles();
        file.fileUrl = "http://127.0.0.1/spec.pdf";
        saved.rfqFiles.add(file);
        ActivityController<PostCustomizedSourcingRequestActivity> form = Robolectric.buildActivity(
                PostCustomizedSourcingRequestActivity.class, new Intent().putExtra("reedit", true).putExtra("rfqDetail", saved));
        screens.open(form);
        // Recreating the form, as a configuration change does, rebuilds its views from the saved
        // state.
        form.recreate();
        // Two children, the file's tile and the add tile. The count must still be two after the
        // recreate.
        assertEquals(2, ((ViewGroup) form.get().findViewById(R.id.mic_rfq_capture_layout)).getChildCount());
    }

    /** Turned, the form is made anew from its saved state: it asks for no picture source's permission until one was chosen, then for that one's. */
    @Test
    public void aTurnedFormAsksOnlyForThePictureSourceChosen() throws Exception {
        ProductDetailActivity product = ProductDetailTest.open(screens, "2001");
        product.findViewById(R.id.widget_product_detail_ll_customize).performClick();
        // A controller, rather than an opened activity alone, is needed so that the test can call
        // recreate.
        ActivityController<PostCustomizedSourcingRequestActivity> form = Robolectric.buildActivity(
                PostCustomizedSourcingRequestActivity.class, shadowOf(product).getNextStartedActivity());
        screens.open(form);
        form.recreate();
        // Right after a recreate without any source chosen, no permission request is recorded.
        assertNull(shadowOf(form.get()).getLastRequestedPermission());

        Tap.on(form.get().findViewById(R.id.mic_rfq_gallery_LinearLayout));
        // Tapping the gallery area records a request with code 103. After the next recreate, the
        // last request recorded has code 105.
        assertEquals(103, shadowOf(form.get()).getLastRequestedPermission().requestCode);
        form.recreate();
        assertEquals(105, shadowOf(form.get()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aZeroQuantityIsRefused() throws Exception {
        PostCustomizedSourcingRequestActivity screen = openFromProduct(screens);
        fill(screen, "0");
        screen.findViewById(R.id.common_title_right_button3).performClick();

        // The zero quantity is refused with this toast, and no result screen starts.
        assertEquals(screen.getString(R.string.unvalid_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backWithTypedInputAsksBeforeLeaving() throws Exception {
        PostCustomizedSourcingRequestActivity screen = openFromProduct(screens);
        fill(screen, "500");
        // With typed input, the back button opens a confirmation dialog instead of finishing the
        // form. Confirming it finishes the form.
        screen.findViewById(R.id.common_title_back_button).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("the first back tap asks", confirm != null && confirm.isShowing());
        assertFalse(screen.isFinishing());
        confirm.findViewById(com.britevik.widget.R.id.common_dialog_btn_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
