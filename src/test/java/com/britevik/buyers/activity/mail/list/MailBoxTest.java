/*
 * Seeds the stubbed member API with mails, through MemberApi calls and a direct post to the stub's
 * supplier endpoint, then drives the mail list, search and detail screens under Robolectric. Each
 * MemberApi helper passes a Recorder as the callback and reads the reply with heard() before any
 * screen opens. inquiryAndAnswer and detail are public static, so other tests can reuse the same
 * seed and read back what a screen sent. The tests cover listing, searching, paging that loses a
 * page, opening attachments, replying, deleting and a long press.
 */
package com.britevik.buyers.activity.mail.list;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.mail.detail.MailDetailActivity;
import com.britevik.buyers.activity.mail.search.MailSearchActivity;
import com.britevik.buyers.activity.mail.send.MailSendActivity;
import com.britevik.buyers.activity.mail.sendresult.SendResultActivity;
import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.buyers.activity.module.mail.MailDetails;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.components.module.MailDetail;
import com.britevik.buyers.activity.module.mail.Mails;
import com.britevik.buyers.activity.module.mail.OperateMail;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.widget.rfq.module.http.rfq.UploadFile;
import com.britevik.components.imagepreview.ImageBrowserActivity;
import com.britevik.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import stubs.server.api.ApiServerState;

import static com.britevik.buyers.testing.BuyerSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mail entry lists the inbox and the sent inquiries, searches them, shows an inquiry with its
 * attachments and previews its picture, and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MailBoxTest {

    /**
     * Screens opened through this are closed after each test.
     */
    private final OpenedScreens screens = new OpenedScreens();

    @After
    public void close() {
        screens.closeAll();
    }

    private static String upload(File file) throws Exception {
        Recorder uploaded = new Recorder();
        // The Recorder is the upload's callback. The content of the UploadFile it heard is used as
        // the file's id when the inquiry is sent.
        MemberApi.uploadFile(uploaded, file.getPath());
        return ((UploadFile) uploaded.heard()).content;
    }

    /** The buyer's inquiry with a text file and a picture to a supplier, and the supplier's answer. */
    public static void inquiryAndAnswer() throws Exception {
        File terms = File.createTempFile("terms", ".txt");
        Files.write(terms.toPath(), "FOB Shenzhen, 30 days".getBytes(StandardCharsets.UTF_8));
        File picture = File.createTempFile("sample", ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A 4 by 4 ARGB bitmap compressed as PNG makes a real picture file for the image
            // attachment.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The ids are joined with a comma in upload order: the text file first, the picture
        // second. The detail test relies on that order, reading the file at attachment position 0
        // and the picture at 1.
        final String[] fileId = {upload(terms) + "," + upload(picture)};
        Recorder sent = new Recorder();
        // Only the supplier id c200, the joined file ids and the text are given; the other
        // arguments are null or false.
        MemberApi.sendInquiry(sent, null, null, "c200", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, fileId[0], "Price for 500 desk lamps?", null, null, null, false);
        // The mail id in the reply is what the supplier's answer below refers to.
        String mailId = ((OperateMail) sent.heard()).mailId;
        // The answer is posted straight to the stub server's supplier endpoint rather than through
        // MemberApi.
        HttpURLConnection supplier = (HttpURLConnection) new URL("http://127.0.0.1:18080/supplier/replyInquiry").openConnection();
        // setDoOutput makes the HttpURLConnection send a body, so the request goes out as a POST.
        supplier.setDoOutput(true);
        try (OutputStream out = supplier.getOutputStream()) {
            // The form-encoded content Our+price+is+USD+4 decodes to the text the reply test later
            // finds quoted.
            out.write(("mailId=" + mailId + "&content=Our+price+is+USD+4").getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails the seed at once instead of leaving a test without its
        // answer.
        assertEquals(200, supplier.getResponseCode());
    }

    private static View page(MailListActivity box, Class<?> tab) {
        View page = null;
        for (android.support.v4.app.Fragment fragment : box.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last fragment of the class and never stops early. The result is
            // null if no such fragment exists, or if its view is not created yet.
            page = tab.isInstance(fragment) ? fragment.getView() : page;
        }
        return page;
    }

    private static ListView rows(MailListActivity box, Class<?> tab) throws Exception {
        // The pull-to-refresh wrapper is unwrapped to its ListView, and the wait lasts until the
        // adapter holds at least one mail.
        ListView list = ((PullToRefreshListView) page(box, tab).findViewById(R.id.lv_mail_list)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** A mail as the server keeps it (MailSendTest reads the inquiries it sends with it too). */
    public static MailDetail detail(String mailId) throws Exception {
        // Reads a mail back from the server by its id; the caller blocks on heard() for the reply.
        Recorder read = new Recorder();
        MemberApi.getMailDetail(read, mailId, false);
        return ((MailDetails) read.heard()).content;
    }

    private static List<Mail> sent() throws Exception {
        final List<Mail> mails = new ArrayList<>();
        Recorder loaded = new Recorder();
        // Loads the first page of 20 sent mails with the parameters given here.
        MemberApi.loadMails(loaded, "", "1", "20", "0", "1");
        Mails data = (Mails) loaded.heard();
        // Content that is null is read as no mails, so the count check gets 0 instead of failing.
        if (data.content != null) {
            mails.addAll(data.content);
        }
        return mails;
    }

    @Test
    public void theInboxSentSearchDetailPreviewAndDelete() throws Exception {
        BuyerSession.signIn();
        inquiryAndAnswer();
        MailListActivity box = screens.open(MailListActivity.class, new Intent());

        ListView inbox = rows(box, MailListFragment.class);
        // The inbox's first mail is the supplier's answer, and it is still unread.
        assertEquals("Re: Inquiry", ((Mail) inbox.getAdapter().getItem(0)).subject);
        assertEquals("true", ((Mail) inbox.getAdapter().getItem(0)).isUnread);
        box.findViewById(R.id.tv_sent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sentRows = rows(box, SentMailListFragment.class);
        // The sent tab holds the single inquiry from the seed.
        assertEquals(1, sentRows.getAdapter().getCount());

        // Search the sent inquiries.
        box.findViewById(R.id.common_title_right_button1).performClick();
        // The title's right button started MailSearchActivity; that started intent is opened as
        // its own screen.
        MailSearchActivity search = screens.open(MailSearchActivity.class, shadowOf(box).getNextStartedActivity());
        // the type's pop-up: "Recipient" is chosen and shown
        Tap.on(search.findViewById(R.id.mail_search_type_layout));
        // The type pop-up is added to the window manager as its own window rather than to the
        // activity's views, so the newest window, last in the shadow's list, is the pop-up.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(search.getWindowManager())).getViews();
        // The Recipient text's parent is tapped, as the clickable row.
        Tap.on((View) Views.withText(windows.get(windows.size() - 1), "Recipient").getParent());
        assertEquals("Recipient", ((TextView) search.findViewById(R.id.mail_search_type_text)).getText().toString());
        Tap.type(search.findViewById(R.id.mail_search_keywords_edittext), "lamps");
        Tap.on(search.findViewById(R.id.mail_search_button));
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.mail_search_list)).getRefreshableView();
        // With Recipient as the type, the keyword lamps matches exactly one sent mail.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);

        // The detail with its file and picture; the picture opens the preview of the pictures.
        sentRows.performItemClick(sentRows.getChildAt(0), 0, 0);
        // The row opens the detail for a result, so the intent is read with
        // getNextStartedActivityForResult and kept as opened for the receiveResult further down.
        Intent opened = shadowOf(box).getNextStartedActivityForResult().intent;
        MailDetailActivity detail = screens.open(MailDetailActivity.class, opened);
        TextView content = detail.findViewById(R.id.tv_mail_content);
        idleUntil(() -> content.getText().length() > 0);
        assertEquals("Price for 500 desk lamps?", content.getText().toString());
        RecyclerView attachments = detail.findViewById(R.id.rv_mail_attachments);
        // A layout of 480 by 800 creates both attachment holders: position 1 is the picture and
        // position 0 the text file, in the order of the seed's upload.
        Views.layOut(attachments, 480, 800);
        attachments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_image_item).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), preview.getComponent().getClassName());
        // Only pictures reach the preview: imageList has one entry and starts at position 0,
        // though the picture is the second attachment.
        assertEquals(1, preview.getStringArrayListExtra("imageList").size());
        assertEquals(0, preview.getIntExtra("position", -1));

        // The file is downloaded to the storage.
        com.britevik.testing.FileProviders.forgetRoots();
        // The download needs WRITE_EXTERNAL_STORAGE, which is granted on the application before
        // the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_file_item).performClick();
        TextView fileName = attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // The expected path is built from the row's shown file name under external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "Made-in-China.com/" + fileName.getText());
        // A toast naming that path is the sign that the download finished; the file must then hold
        // the text the seed wrote.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(saved.getPath()));
        assertEquals("FOB Shenzhen, 30 days", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // Downloaded, it opens in a viewer of its type.
        attachments.layout(0, 0, 480, 800);
        attachments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_file_item).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());

        // Deleted, it leaves the sent inquiries: back on the list, the sent tab reloads and shows none.
        detail.findViewById(R.id.ic_bottom_bar4).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_dialog_btn_confirm).performClick();
        idleUntil(detail::isFinishing);
        // Robolectric does not hand the detail's result to the list by itself, so receiveResult
        // passes on its code and data for the original intent.
        shadowOf(box).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        String none = box.getString(R.string.empty_page_no_inquiries_tip1);
        // After that result the sent tab reloads and shows the empty-list tip.
        idleUntil(() -> Views.withText(page(box, SentMailListFragment.class), none) != null);
        assertTrue(Views.withText(page(box, SentMailListFragment.class), none).isShown());
    }

    /** The supplier's answer, opened from the inbox, is replied to above its quote. */
    @Test
    public void theSuppliersAnswerIsRepliedTo() throws Exception {
        BuyerSession.signIn();
        inquiryAndAnswer();
        MailListActivity box = screens.open(MailListActivity.class, new Intent());
        ListView inbox = rows(box, MailListFragment.class);
        // The inbox's first row, the supplier's answer, opens its detail for a result.
        inbox.performItemClick(inbox.getChildAt(0), 0, 0);
        MailDetailActivity answer = screens.open(MailDetailActivity.class, shadowOf(box).getNextStartedActivityForResult().intent);
        TextView content = answer.findViewById(R.id.tv_mail_content);
        // The wait lasts until the answer's text has loaded, before the reply button is used.
        idleUntil(() -> content.getText().length() > 0);

        // The third bottom button starts the reply form.
        answer.findViewById(R.id.ic_bottom_bar3).performClick();
        MailSendActivity reply = screens.open(MailSendActivity.class, shadowOf(answer).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = reply.findViewById(R.id.tv_mail_send_content);
        // The reply body already quotes the answer.
        assertTrue(text.getText().toString().contains("Our price is USD 4"));
        // The new text goes in at index 0, so it sits above the quote.
        text.getText().insert(0, "Please send 500 at that price.");
        // The title's third right button sends the reply.
        reply.findViewById(R.id.common_title_right_button3).performClick();

        final Intent[] result = new Intent[1];
        // peekNextStartedActivity does not consume the intent, so the wait can check each started
        // intent until it is SendResultActivity. The assignment keeps that intent for the next
        // line.
        idleUntil(() -> (result[0] = shadowOf(reply).peekNextStartedActivity()) != null
                && SendResultActivity.class.getName().equals(result[0].getComponent().getClassName()));
        // The inquiry_id extra names the sent mail, which is read back from the server with
        // detail.
        MailDetail sent = detail(result[0].getStringExtra("inquiry_id"));
        // Replying adds one more Re: to the answer's subject.
        assertEquals("Re: Re: Inquiry", sent.subject);
        assertEquals("Bright Star Lighting Ltd.", sent.receiverCompanyName);
        assertTrue(sent.mailContent, sent.mailContent.startsWith("Please send 500 at that price.")
                && sent.mailContent.contains("Our price is USD 4"));
        // The sent list now holds two mails: the seed's inquiry and this reply.
        assertEquals(2, sent().size());
    }

    /** The buyer's inquiry to supplier c200 with text alone. */
    private static void inquire(String content) throws Exception {
        Recorder sent = new Recorder();
        MemberApi.sendInquiry(sent, null, null, "c200", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, false, "", content, null, null, null, false);
        // heard() only waits until the send finishes; the reply itself is not used.
        sent.heard();
    }

    /** Searched again after a further page was pulled, a new keyword shows its own first page. */
    @Test
    public void aNewSearchAfterAFurtherPageShowsTheNewKeywordsMails() throws Exception {
        BuyerSession.signIn();
        inquiryAndAnswer();
        // Now two sent inquiries exist: the lamps one from the seed and this chairs one.
        inquire("Price for 300 oak chairs?");
        MailSearchActivity search = screens.open(MailSearchActivity.class, new Intent().putExtra("action", "1"));
        EditText keyword = search.findViewById(R.id.mail_search_keywords_edittext);
        PullToRefreshListView pull = search.findViewById(R.id.mail_search_list);
        ListView found = pull.getRefreshableView();
        Tap.type(keyword, "lamps");
        Tap.on(search.findViewById(R.id.mail_search_button));
        // The lamps search matches one mail on its first page.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // pulled up for a further page, which has no more mails
        pull.setRefreshing();
        // The pull-up asks for a further page, which has no lamps mails; the wait lasts until the
        // refresh stops.
        idleUntil(() -> !pull.isRefreshing());

        Tap.type(keyword, "chairs");
        Tap.on(search.findViewById(R.id.mail_search_button));
        // The new keyword must start again from page 1: the wait lasts until the first row is a
        // chairs mail.
        idleUntil(() -> ((Mail) found.getAdapter().getItem(0)).summary.contains("chairs"));
        // Exactly one row remains, with no lamps row carried over from the earlier search.
        assertEquals(1, found.getAdapter().getCount());
    }

    /** A further page lost to the network is asked for again by the next pull-up, so its mails still show. */
    @Test
    public void aFurtherPageThatFailedComesWithTheNextPullUp() throws Exception {
        BuyerSession.signIn();
        // 21 chairs inquiries, from 100 to 2100 oak chairs. A first page holds 20, so exactly one
        // is left for page 2.
        for (int i = 1; i <= 21; i++) {
            inquire("Price for " + i + "00 oak chairs?");
        }
        MailSearchActivity search = screens.open(MailSearchActivity.class, new Intent().putExtra("action", "1"));
        PullToRefreshListView pull = search.findViewById(R.id.mail_search_list);
        ListView found = pull.getRefreshableView();
        Tap.type(search.findViewById(R.id.mail_search_keywords_edittext), "chairs");
        Tap.on(search.findViewById(R.id.mail_search_button));
        // The first page is in when it shows 20 mails.
        idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 20);

        // Pulled up for the second page, and the connection is lost before the answer.
        Dispatcher calls = BuyerSession.memberApiCalls();
        // The page 2 request is cancelled inside holdingAnswers, before any answer comes.
        ApiServerState.holdingAnswers(() -> {
            pull.setRefreshing();
            calls.cancelAll();
        });
        // The refresh stops after the failure, and the first 20 rows stay.
        idleUntil(() -> !pull.isRefreshing());
        assertEquals(20, found.getAdapter().getCount());

        // The next pull-up asks for page 2 again, not page 3, so the 21st mail arrives.
        pull.setRefreshing();
        idleUntil(() -> !pull.isRefreshing());
        assertEquals(21, found.getAdapter().getCount());
    }

    /** A long press on a mail shows the delete bar to choose mails; lifting the finger opens none. */
    @Test
    public void aLongPressOnAMailChoosesItForDeletingAndOpensNone() throws Exception {
        BuyerSession.signIn();
        inquiryAndAnswer();
        MailListActivity box = screens.open(MailListActivity.class, new Intent());
        ListView inbox = rows(box, MailListFragment.class);
        View row = inbox.getChildAt(0);
        int x = row.getWidth() / 2;
        // The touch point is the middle of the first row, in the list's coordinates.
        int y = row.getTop() + row.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        // The down and up events share the same down time, so the ListView reads them as one
        // gesture.
        inbox.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling for the tap timeout plus the long-press timeout plus 100 ms lets the long press
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        inbox.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The delete bar must show after the long press.
        assertTrue(page(box, MailListFragment.class).findViewById(R.id.mail_delete_layout).isShown());
        // Lifting the finger must not start a detail screen.
        assertNull(shadowOf(box).getNextStartedActivity());
    }
}
