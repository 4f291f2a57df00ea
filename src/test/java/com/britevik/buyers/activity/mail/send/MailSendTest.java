/*
 * Three Robolectric tests of the inquiry screen: a showroom inquiry carrying a picked file and a
 * tag phrase, a product-page inquiry with its prefilled subject and the later offer to reach other
 * suppliers, and an inquiry with a phrase saved on the phrases page. writeToSupplier opens
 * showroom "c200" and follows its contact button to the inquiry screen; sendResult waits until the
 * send has started the result screen. After sending, each test reads the stored mail through
 * MailBoxTest.detail by the intent's inquiry_id. Every activity goes through one OpenedScreens,
 * which close() shuts after each test.
 */
package com.britevik.buyers.activity.mail.send;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.company.CompanyDetailActivity;
import com.britevik.buyers.activity.company.CompanyDetailTest;
import com.britevik.buyers.activity.company.free.youmaylike.CompanyItem;
import com.britevik.buyers.activity.company.free.youmaylike.RecommendItem;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.buyers.activity.mail.shortcut.AddShortCutActivity;
import com.britevik.buyers.activity.mail.shortcut.MailShortCutActivity;
import com.britevik.buyers.activity.mail.sendresult.youmaylike.YouMayLikeCompanyListAdapter;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.product.detail.ProductDetailActivity;
import com.britevik.buyers.widget.product.detail.ProductDetailTest;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.activity.mail.list.MailBoxTest;
import com.britevik.components.module.MailDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An inquiry written from a supplier's contact button, with a picked file and a phrase,
 * reaches the supplier; the send result shows the companies the buyer may like.
 */
@RunWith(RobolectricTestRunner.class)
public class MailSendTest {

    /**
     * Tracks each activity opened in a test so close() can shut them; JUnit makes a new instance
     * per test method.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** The inquiry screen as the showroom's contact button starts it. */
    private MailSendActivity writeToSupplier() throws Exception {
        // Opens the showroom of company "c200", the supplier the inquiry is written to.
        CompanyDetailActivity showroom = screens.open(CompanyDetailActivity.class, CompanyDetailTest.showroom(CompanyDetailActivity.class, "c200"));
        TextView name = showroom.findViewById(R.id.name);
        // The name is set only once the company data has loaded; the contact button is used after
        // that.
        idleUntil(() -> name.getText().length() > 0);
        // The showroom's own bar, the last in its layout (the info page has a contact button of the same id).
        ViewGroup root = (ViewGroup) ((ViewGroup) showroom.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).findViewById(R.id.nav_contact_supplier).performClick();
        // getNextStartedActivity takes the inquiry screen's intent off the queue, so later reads
        // of the queue start after it.
        Intent write = shadowOf(showroom).getNextStartedActivity();
        MailSendActivity screen = screens.open(MailSendActivity.class, write);
        // Runs the inquiry screen's pending main-thread work before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Send tapped: the result screen that the sent inquiry starts. */
    private static Intent sendResult(MailSendActivity screen) throws Exception {
        // A one-element array lets the lambda below store the intent, since a lambda can only
        // capture effectively final locals.
        final Intent[] result = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, so the wait ends only when the result
        // screen's intent is at the head of the queue.
        idleUntil(() -> (result[0] = shadowOf(screen).peekNextStartedActivity()) != null
                && SendResultActivity.class.getName().equals(result[0].getComponent().getClassName()));
        return result[0];
    }

    @Test
    public void anInquiryWithAFileAndAPhraseReachesTheSupplier() throws Exception {
        // Signed in, so the send goes out as a member rather than a guest.
        BuyerSession.signIn();
        MailSendActivity screen = writeToSupplier();
        TextView recipient = screen.findViewById(R.id.tv_mail_to_value);
        // The recipient shows only after the supplier's data arrives.
        idleUntil(() -> recipient.getText().length() > 0);
        assertEquals("Bright Star Lighting Ltd.", recipient.getText().toString());

        // The add tile of the attachments opens the chooser; the folder picks a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage is reported as mounted and the two permissions are granted before the tiles are
        // tapped, so the chooser runs with camera and storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Opens the attachments view that holds the tiles.
        screen.findViewById(R.id.attachments_summary_layout).performClick();
        ViewGroup tiles = screen.findViewById(R.id.attachments_view).findViewById(R.id.attachments_container);
        // The last tile in the container is the add tile.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.content).performClick();
        // The tap on the add tile opens the chooser as the newest dialog.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.folder).performClick();
        // The folder choice starts a document picker for a result; this takes that request off the
        // queue.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A real temporary file with some bytes stands for the document the buyer picks.
        File file = File.createTempFile("price-request", ".pdf");
        Files.write(file.toPath(), "%PDF-1.4 price request".getBytes());
        // Hands the picker's answer back to the screen as an OK result carrying the file's uri,
        // the way the platform would return it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // A phrase from the inquiry tags.
        screen.findViewById(R.id.mail_send_short_cut_expand).performClick();
        // Adds the price phrase from the expanded tags to the body.
        screen.findViewById(R.id.mail_send_shortcut_price).performClick();
        screen.findViewById(R.id.title_send_button).performClick();

        // The file chooser's intent was started first.
        shadowOf(screen).getNextStartedActivity();
        final Intent[] result = new Intent[1];
        // With the chooser's intent gone, the next started activity is the one the send starts.
        idleUntil(() -> (result[0] = shadowOf(screen).peekNextStartedActivity()) != null);
        assertEquals(SendResultActivity.class.getName(), result[0].getComponent().getClassName());

        // Reads the mail the server stored for this inquiry id.
        MailDetail mail = MailBoxTest.detail(result[0].getStringExtra("inquiry_id"));
        assertEquals("Bright Star Lighting Ltd.", mail.receiverCompanyName);
        // The body is passed as the message so a failure shows what was sent.
        assertTrue(mail.mailContent, mail.mailContent.contains(screen.getString(R.string.mail_send_shortcut_price)));
        // The attachment keeps the temporary file's name.
        assertEquals(file.getName(), mail.attachList.get(0).name);

        // The result screen lists the companies the buyer may like.
        SendResultActivity sent = screens.open(SendResultActivity.class, result[0]);
        assertEquals(screen.getString(R.string.Sent_Successful), ((TextView) sent.findViewById(R.id.tv_send_result_title)).getText().toString());
        // The register prompt stays hidden for a signed-in buyer.
        assertEquals(View.GONE, sent.findViewById(R.id.tv_send_result_register).getVisibility());
        RecyclerView companies = sent.findViewById(R.id.rv_you_may_like);
        // The recommendations load after the screen opens, so the test waits until the adapter has
        // items.
        idleUntil(() -> companies.getAdapter().getItemCount() > 0);
        // Gives the list a size and lays it out so it binds view holders; without this
        // findViewHolderForAdapterPosition returns null.
        Views.layOut(companies, 480, 800);
        assertEquals("Harbor Pack Machinery Co., Ltd.", ((TextView) companies.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.companyname_textview)).getText().toString());
        // Other suppliers only, not the one just written to.
        for (RecommendItem item : ((YouMayLikeCompanyListAdapter) companies.getAdapter()).getData()) {
            // Each item is cast to CompanyItem to read the company id, which must never be the
            // supplier just written to.
            assertNotEquals("c200", ((CompanyItem) item).companyContent.companyId);
        }
    }

    /** A product page's contact button writes about that product: the inquiry carries the product and its subject. */
    @Test
    public void anInquiryFromAProductPageIsAboutTheProduct() throws Exception {
        BuyerSession.signIn();
        // Opens the page of product "1002".
        ProductDetailActivity page = ProductDetailTest.open(screens, "1002");
        page.findViewById(R.id.widget_product_detail_ll_contactsupplier).performClick();
        // The contact button's started intent opens the inquiry screen.
        MailSendActivity screen = screens.open(MailSendActivity.class, shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The subject is prefilled from the product's name.
        String subject = ((TextView) screen.findViewById(R.id.mail_send_subject_input)).getText().toString();
        assertEquals("Inquire about Semi-automatic Paste Filling Machine", subject);
        screen.findViewById(R.id.title_send_button).performClick();

        Intent result = sendResult(screen);
        MailDetail mail = MailBoxTest.detail(result.getStringExtra("inquiry_id"));
        // The stored mail keeps the product id and goes to that product's supplier.
        assertEquals("1002", mail.prodId);
        assertEquals("Harbor Pack Machinery Co., Ltd.", mail.receiverCompanyName);
        assertEquals(subject, mail.subject);

        // The result of a product's inquiry offers to send it to other suppliers (matchAdvance); the server looks
        // for another supplier of that kind of product for this inquiry and has none here.
        screens.open(SendResultActivity.class, result);
        // Opening the result of a product inquiry shows the offer dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof SendMailToAnotherDialog);
        // Accepting the offer asks the server to match the inquiry to other suppliers.
        offer.findViewById(R.id.yes_tv).performClick();
        // The answer arrives asynchronously as a toast, so the test waits for it.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No other supplier was found.", ShadowToast.getTextOfLatestToast());
        // With no other supplier found, the offer dialog stays open.
        assertTrue(offer.isShowing());
    }

    /** A phrase the buyer saves on the phrases page goes into the inquiry, which carries it to the supplier. */
    @Test
    public void aSavedPhraseGoesIntoTheInquiry() throws Exception {
        BuyerSession.signIn();
        MailSendActivity screen = writeToSupplier();
        // The second right title button opens the phrases page for a result.
        screen.findViewById(R.id.common_title_right_button2).performClick();
        // The request intent is kept so the phrases page's answer can be returned against it.
        Intent toPhrases = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Built as a controller rather than opened by class, so the test can later pause and
        // resume this same page.
        ActivityController<MailShortCutActivity> phrases = Robolectric.buildActivity(MailShortCutActivity.class, toPhrases);
        screens.open(phrases);
        phrases.get().findViewById(R.id.ll_add_new).performClick();
        AddShortCutActivity add = screens.open(AddShortCutActivity.class, shadowOf(phrases.get()).getNextStartedActivity());
        // The time suffix keeps the phrase unique, so the contains checks can only match this
        // run's phrase.
        String phrase = "Please quote FOB Ningbo for 2000 pieces, ref " + System.nanoTime();
        ((EditText) add.findViewById(R.id.mail_et_shortup_add)).setText(phrase);
        add.findViewById(R.id.title_register_button).performClick();
        // Saving finishes the add page.
        assertTrue(add.isFinishing());

        // back on the phrases page, the new phrase is ticked; confirmed, it goes into the inquiry
        phrases.pause().resume();
        phrases.get().findViewById(R.id.mail_shortcut_confirm).performClick();
        // Passes the phrases page's result code and intent back to the inquiry screen, as the
        // platform does when a page started for a result finishes.
        shadowOf(screen).receiveResult(toPhrases, shadowOf(phrases.get()).getResultCode(), shadowOf(phrases.get()).getResultIntent());
        assertTrue(((TextView) screen.findViewById(R.id.tv_mail_send_content)).getText().toString().contains(phrase));
        screen.findViewById(R.id.title_send_button).performClick();

        Intent result = sendResult(screen);
        MailDetail mail = MailBoxTest.detail(result.getStringExtra("inquiry_id"));
        // The stored body carries the saved phrase.
        assertTrue(mail.mailContent, mail.mailContent.contains(phrase));
    }
}
