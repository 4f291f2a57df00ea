/*
 * Drives the picture-search result screen under Robolectric. resultsOfABlueGreyPicture writes a
 * one-colour JPEG to the app cache and opens the screen with its path in the "picPath" extra. It
 * then runs the main looper until the first pager page's list has items, and lays that list out.
 * Each test signs a buyer in first, clicks controls in the laid-out rows, and reads the screen's
 * started intents through started(). The compare test needs CompareConfig enabled before the
 * screen opens; the @After closes every screen opened through screens.
 */
package com.britevik.buyers.search.picsearch.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.britevik.buyers.search.R;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.components.launcher.CompareConfig;
import com.britevik.components.view.comparetableview.CompareTableActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the results by picture, a product's supplier is contacted, a sourcing request starts with the picture, and a product is compared. */
@RunWith(RobolectricTestRunner.class)
public class PicSearchResultClicksTest {

    /**
     * JUnit builds a new instance for each test, so this list of opened screens starts empty in
     * every test.
     */
    private final OpenedScreens screens = new OpenedScreens();
    private PicSearchResultActivity screen;
    /**
     * Kept so the sourcing test can check that the path handed on is exactly the file written
     * here.
     */
    private File picture;

    @After
    public void closeTheScreen() {
        screens.closeAll();
    }

    /** A blue-grey picture, as the camera screen hands it on: the four machines come up, the sourcing request's row before the last two. */
    private RecyclerView resultsOfABlueGreyPicture() throws Exception {
        // A fixed name in the cache dir, so each call overwrites the previous picture.
        picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "machine.jpg");
        // The stream is closed before the screen opens, so the whole JPEG is on disk when it reads
        // the path.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(0x52, 0x7A, 0xA1));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicSearchResultActivity.class).putExtra("picPath", picture.getPath());
        screen = screens.open(PicSearchResultActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.vp_body);
        // A one-element array because the lambda can only capture effectively final locals, yet
        // must hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        BuyerSession.idleUntil(() -> {
            // The pager has no child until its adapter fills it, so this stays null until then;
            // idleUntil fails after about five seconds.
            list[0] = pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.listView);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
        });
        // A RecyclerView only binds rows that fit its height, so it is laid out tall enough for
        // all five rows to get views.
        Views.layOut(list[0], 1080, 3840);
        assertEquals("Machinery", pager.getAdapter().getPageTitle(0));
        assertEquals(5, list[0].getChildCount());
        assertEquals("Continuous Band Sealing Machine", ((TextView) list[0].getChildAt(0).findViewById(R.id.product_item_name)).getText().toString());
        return list[0];
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
     * next screen started after the one before.
     */
    private Intent started() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    @Test
    public void aSupplierIsContactedAndARequestStartsWithThePicture() throws Exception {
        BuyerSession.signIn();
        RecyclerView list = resultsOfABlueGreyPicture();

        list.getChildAt(0).findViewById(R.id.product_item_contact_supplier).performClick();
        Intent mail = started();
        assertTrue(mail.getComponent().getClassName().endsWith("MailSendActivity"));
        assertEquals("1003", mail.getStringExtra("productId"));

        // Tap.on, unlike performClick, first checks that the tip row is visible and has a size.
        Tap.on(list.getChildAt(2).findViewById(R.id.search_tip_LinearLayout));
        Intent post = started();
        assertTrue(post.getComponent().getClassName().endsWith("PostSourcingRequestActivity"));
        assertEquals(picture.getPath(), post.getStringExtra("imgPath"));
    }

    @Test
    public void aProductIsComparedAndTheComparisonOpens() throws Exception {
        BuyerSession.signIn();
        // As the home screen does at the app's start: the server says whether comparing is on.
        CompareConfig.INSTANCE.checkCompareConfig();
        BuyerSession.idleUntil(CompareConfig.INSTANCE::isEnabled);
        // The count may already be nonzero, so the test expects one more than before: from 0 the
        // badge must read "1".
        int before = CompareConfig.INSTANCE.getCount();
        RecyclerView list = resultsOfABlueGreyPicture();

        list.getChildAt(0).findViewById(R.id.product_item_add_compare).performClick();
        TextView compared = screen.findViewById(R.id.compare_num);
        // The count change and the badge showing may land in separate looper passes, so both are
        // waited for.
        BuyerSession.idleUntil(() -> CompareConfig.INSTANCE.getCount() == before + 1 && compared.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(before + 1), compared.getText().toString());
        screen.findViewById(R.id.compare_num_layout).performClick();
        assertEquals(CompareTableActivity.class.getName(), started().getComponent().getClassName());
    }
}
