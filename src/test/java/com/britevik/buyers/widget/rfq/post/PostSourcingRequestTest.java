/*
 * Fills the post form through its views as a signed-in buyer, and opens each screen the form
 * starts from its recorded intent, passing that screen's result back. The first test sends the
 * form, checks the result screen's two buttons, and then reads the buyer's list from the server to
 * confirm every field that was filled in. The second test leaves the quantity empty and checks
 * that an error shows and that no screen is started.
 */
package com.britevik.buyers.widget.rfq.post;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.http.rfq.RFQList;
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity;
import com.britevik.buyers.widget.rfq.post.result.PostSourcingRequestResultActivity;
import com.britevik.buyers.widget.rfq.post.unit.QuantityUnitActivity;
import com.britevik.buyers.widget.rfq.request.RfqRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a sourcing request (its category from the product, a unit from the unit list, a file attached), then the result screen, whose buttons open a new form and the buyer's requests; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class PostSourcingRequestTest {

    @Before
    public void signIn() throws Exception {
        // Every test posts as a signed-in buyer, so the session is set up before each one.
        BuyerSession.signIn();
    }

    @Test
    public void postsTheRequestAndOpensTheResult() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        // The buyer types the product in the field the form focuses; leaving it asks the server for the product's
        // category.
        Tap.type(screen.findViewById(R.id.widget_rfq_post_product), "LED bulb");
        screen.findViewById(R.id.widget_rfq_post_product).clearFocus();
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.widget_rfq_post_container);
        // categoryId is a private field of the form fragment, read by reflection; waiting on it
        // makes sure the lookup's answer arrived before the test goes on.
        BuyerSession.idleUntil(() -> "0201".equals(ReflectionHelpers.getField(form, "categoryId")));
        Tap.type(screen.findViewById(R.id.widget_rfq_post_quantity_required), "500");

        // The unit field opens the list of units; the buyer picks Carton(s).
        Tap.on(screen.findViewById(R.id.widget_rfq_post_unit_layout));
        // Removes the unit list's entry from the plain started-activity queue too, so later reads
        // of that queue skip it; the for-result entry is the one whose result must be returned.
        shadowOf(screen).getNextStartedActivity();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The unit screen is built from the same intent the form started, so the result answers
        // the form's request.
        QuantityUnitActivity units = Robolectric.buildActivity(QuantityUnitActivity.class, pick.intent).setup().get();
        RecyclerView list = units.findViewById(R.id.widget_rfq_post_unit_list);
        Views.layOut(list, 480, 4000);
        // Position 4 is the unit Carton(s), as the label checked below shows.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        assertEquals("Carton(s)", ((TextView) screen.findViewById(R.id.widget_rfq_post_unit)).getText().toString());

        Tap.type(screen.findViewById(R.id.widget_rfq_post_description_required), "20W warm white bulbs, E27 base");

        // The valid-to row opens a date picker; the date picked shows in the row.
        Tap.on(screen.findViewById(R.id.widget_rfq_post_valid_date_layout));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is January, the month the row is expected
        // to show.
        date.updateDate(2030, 0, 31);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the work the date listener posted, before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Jan 31, 2030", ((TextView) screen.findViewById(R.id.widget_rfq_post_valid_date)).getText().toString());

        // An attachment: the empty place, "from file", the document the phone's file picker returns. Its delete button
        // takes it out again, and the buyer attaches it once more.
        File spec = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bulb-spec.txt");
        // A real file in the app's files directory; the picker's answer points at it by URI.
        Files.write(spec.toPath(), "E27, 20W, 3000K".getBytes(StandardCharsets.UTF_8));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The attach flow runs with storage mounted and these three permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView places = screen.findViewById(R.id.widget_rfq_post_attachment_list);
        attach(screen, places, spec);
        // Laid out again so the view holder of the newly attached file exists before its delete
        // button is tapped.
        Views.layOut(screen.getWindow().getDecorView(), 1080, 1920);
        Tap.on(places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        // After the delete only the empty place is left, so the adapter counts 1.
        assertEquals(1, places.getAdapter().getItemCount());
        attach(screen, places, spec);

        Tap.on(screen.findViewById(R.id.common_complete_btn));

        // The post finishes only after the server answers, so the test waits for a started
        // activity to show up.
        BuyerSession.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostSourcingRequestResultActivity.class.getName(), next.getComponent().getClassName());
        // The result's buttons show their words: "post new" opens a new form, "manage" the buyer's requests.
        PostSourcingRequestResultActivity result = Robolectric.buildActivity(PostSourcingRequestResultActivity.class, next).setup().get();
        Views.layOut(result.getWindow().getDecorView(), 480, 800);
        TextView create = result.findViewById(R.id.widget_rfq_post_result_new);
        TextView manage = result.findViewById(R.id.widget_rfq_post_result_manage);
        assertEquals("Post a New Request", create.getText().toString());
        assertEquals("Manage Sourcing Requests", manage.getText().toString());
        // Both buttons must have a width after layout, so their words actually show.
        assertTrue(create.getWidth() > 0 && manage.getWidth() > 0);
        create.performClick();
        assertEquals(PostSourcingRequestActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        manage.performClick();
        assertEquals(MySourcingRequestListActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        // The server keeps it among the buyer's requests, in the product's category.
        Recorder mine = new Recorder();
        // The buyer posted only this one request, so index 0 below is the request just sent.
        RfqRequests.queryRfqListByStatus(mine, "all", 1);
        RFQList requests = (RFQList) mine.heard();
        assertEquals("LED bulb", requests.content.dataList.get(0).subject);
        assertEquals("500", requests.content.dataList.get(0).estimatedQuantity);
        assertEquals("Carton(s)", requests.content.dataList.get(0).estimatedQuantityType);
        // 0201 is the category the product lookup returned while the form was being filled.
        assertEquals("0201", requests.content.dataList.get(0).categoryId);
        assertEquals("bulb-spec.txt", requests.content.dataList.get(0).rfqAttachmentDataList.get(0).getFileName());
        // There is one attachment, not two, because the first one added was deleted before the
        // form was sent.
        assertEquals(1, requests.content.dataList.get(0).rfqAttachmentDataList.size());
    }

    /** The empty place of the attachments, "from file", the document the phone's file picker returns. */
    private static void attach(PostSourcingRequestActivity screen, RecyclerView places, File file) {
        // Lays the screen out so that the attachment list's last view holder exists to be tapped.
        Views.layOut(screen.getWindow().getDecorView(), 1080, 1920);
        // The last adapter position is always the empty place that starts a new attachment.
        Tap.on(places.findViewHolderForAdapterPosition(places.getAdapter().getItemCount() - 1).itemView);
        // Item 2 of the chooser dialog is "from file".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Pops the plain queue's entry for the file picker, so that only the for-result entry is
        // used below.
        shadowOf(screen).getNextStartedActivity();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Answers the picker with RESULT_OK and the file's URI, the way a document picker returns
        // a choice.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void anEmptyQuantityIsRefused() throws Exception {
        PostSourcingRequestActivity screen = Robolectric.buildActivity(PostSourcingRequestActivity.class).setup().get();
        Tap.type(screen.findViewById(R.id.widget_rfq_post_product), "LED bulb");
        Tap.type(screen.findViewById(R.id.widget_rfq_post_description_required), "20W warm white bulbs, E27 base");
        Tap.on(screen.findViewById(R.id.common_complete_btn));
        // Lets the form's check of its fields run on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.widget_rfq_post_quantity_error).getVisibility());
        // Nothing was started, so an empty quantity stops the post before it reaches the server.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
