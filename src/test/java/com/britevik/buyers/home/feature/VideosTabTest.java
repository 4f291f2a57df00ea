/*
 * Exercises the home screen's video tab under Robolectric. The setup signs in, opens HomeActivity,
 * switches the bottom navigation to the video item and keeps the ViewPager in a field for the
 * tests. rowsOf selects a page and polls until that page's RecyclerView is laid out with a row of
 * the wanted kind, and started() takes the next intent HomeActivity launched. One test pages the
 * video list, plays a video off Wi-Fi and favourites its product; the other follows a discover
 * supplier card to keyword search, image viewer and product page. Screens opened through
 * OpenedScreens are closed after each test.
 */
package com.britevik.buyers.home.feature;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.buyers.home.R;
import com.britevik.buyers.home.data.HomeDataRepository;
import com.britevik.buyers.home.feature.discover.viewimage.DiscoverViewImageActivity;
import com.britevik.buyers.home.feature.video.play.VideoPlayActivity;
import com.britevik.buyers.home.module.video.VideoItem;
import com.britevik.buyers.home.view.HomeVideoPlayer;
import com.britevik.buyers.testing.BuyerSession;
import com.britevik.buyers.testing.OpenedScreens;
import com.britevik.buyers.testing.Recorder;
import com.britevik.buyers.testing.Tap;
import com.britevik.buyers.testing.Views;
import com.britevik.components.module.CheckResult;
import com.britevik.components.module.FavouriteType;
import com.britevik.videoplayer.JZVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The videos tab pages its videos with their pictures, a video plays and is kept as a favourite; discover shows suppliers and a supplier's image. */
@RunWith(RobolectricTestRunner.class)
public class VideosTabTest {

    private final OpenedScreens screens = new OpenedScreens();
    /**
     * Set before each test; started() reads the intents it launched.
     */
    private HomeActivity home;
    private ViewPager pager;

    @Before
    public void openTheVideosTab() throws Exception {
        BuyerSession.signIn();
        home = screens.open(HomeActivity.class, null);
        BottomNavigationView nav = home.findViewById(com.britevik.buyers.activity.R.id.home_bottom_nav_view);
        nav.setSelectedItemId(com.britevik.buyers.activity.R.id.nav_video);
        // Runs the main-looper tasks queued by the selection before the pager is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        pager = home.findViewById(R.id.pager_content);
    }

    @After
    public void closeTheScreens() {
        screens.closeAll();
    }

    /** The page's list, laid out, once it shows a row that has the given view. */
    private RecyclerView rowsOf(int page, int rowView) throws Exception {
        // Page 0 is the videos list and page 1 the discover suppliers, as the tests use them.
        pager.setCurrentItem(page);
        // A one-element array lets the polling lambda hand the list back, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        BuyerSession.idleUntil(() -> {
            // The page is looked up as the pager's child at the page index; until that child
            // exists, the poll returns false.
            list[0] = pager.getChildAt(page) == null ? null : pager.getChildAt(page).findViewById(R.id.list);
            if (list[0] == null) {
                return false;
            }
            // Lays the list out at 1080 x 1920 on every poll, so rows bound since the last poll
            // become child views.
            Views.layOut(list[0], 1080, 1920);
            // Done only when the first row holds rowView, which tells the caller's kind of row
            // apart.
            return list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(rowView) != null;
        });
        return list[0];
    }

    private Intent started() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails with "nothing opened" when HomeActivity launched nothing; each call consumes one
        // recorded intent.
        assertNotNull("nothing opened", intent);
        return intent;
    }

    @Test
    public void theVideosPageAndOnePlaysAndIsKeptAsAFavourite() throws Exception {
        RecyclerView videos = rowsOf(0, R.id.tv_name);
        assertEquals("Automatic Liquid Filling Machine", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.iv_video_img).getVisibility());
        // The seed has 11 videos: scrolled to its end, the list of 10 gets the second page appended.
        videos.scrollToPosition(videos.getAdapter().getItemCount() - 1);
        // Position 10 is the eleventh video. Finding it with the expected name proves the second
        // page was fetched and appended, and layout is redone on each poll to bind the new rows.
        BuyerSession.idleUntil(() -> {
            videos.layout(0, 0, 1080, 1920);
            View last = videos.getLayoutManager().findViewByPosition(10);
            return last != null && last.findViewById(R.id.tv_name) != null
                    && "Knitted Vest 08".equals(((TextView) last.findViewById(R.id.tv_name)).getText().toString());
        });
        videos.scrollToPosition(0);
        // Back at the top, layout binds position 0 again so findViewByPosition returns a view to
        // click.
        videos.layout(0, 0, 1080, 1920);
        videos.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = started();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player gets the whole VideoItem as a parcelable, and its product id must be the
        // first row's.
        VideoItem item = intent.getParcelableExtra("videoItem");
        assertEquals("1001", item.getProdId());

        // Off Wi-Fi the screen asks first; the user's yes plays the video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getAzureVideoUrl()), new ShadowMediaPlayer.MediaInfo(60000, 10));
        // With no-Wi-Fi play not allowed, the screen shows its tip before playback.
        JZVideoPlayer.allowNoWifiPlay = false;
        VideoPlayActivity play = screens.open(VideoPlayActivity.class, intent);
        assertEquals("Automatic Liquid Filling Machine", ((TextView) play.findViewById(R.id.prodName)).getText().toString());
        // ll_tips is the question, and tv_btn below is the user's yes.
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_tips).getVisibility());
        Tap.on(play.findViewById(R.id.tv_btn));
        HomeVideoPlayer player = play.findViewById(R.id.videoplayer);
        // The player's clip is prepared 10 ms after it is asked for.
        BuyerSession.idleUntil(() -> {
            // Each poll moves the main looper's clock 100 ms, past the 10 ms preparation delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return player.getCurrentState() == JZVideoPlayer.CURRENT_STATE_PLAYING;
        });

        // A third into the video, the product's card shows: its star keeps the product, the card opens its page.
        View card = play.findViewById(R.id.productLayout);
        // For the 60000 ms clip, a third is 20000 ms, about 20 one-second steps of the clock
        // before the card turns visible.
        BuyerSession.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return card.getVisibility() == View.VISIBLE;
        });
        Tap.on(play.findViewById(R.id.favorite));
        ImageView star = play.findViewById(R.id.favorite);
        // The star's drawable is matched by the resource id Robolectric records at its creation;
        // the full star means the product is kept.
        BuyerSession.idleUntil(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.widget_home_favorite_normal_full);
        Recorder kept = new Recorder();
        // Asks the repository directly whether product 1001 is a favourite; its answer goes to the
        // Recorder and is read with heard().
        HomeDataRepository.checkSource(kept, "1001", FavouriteType.Product.toString());
        assertTrue("the server keeps the favourite", ((CheckResult) kept.heard()).result);
        Tap.on(card);
        Intent detail = shadowOf(play).getNextStartedActivity();
        // The class is matched by name suffix, and the intent is the failure message, so a wrong
        // target shows what was started.
        assertTrue(String.valueOf(detail), detail.getComponent().getClassName().endsWith("ProductDetailActivity"));
        assertEquals("1001", detail.getStringExtra("productId"));
    }

    @Test
    public void discoverShowsSuppliersAndASuppliersImage() throws Exception {
        // Page 1 is ready once its first row has the image container.
        RecyclerView suppliers = rowsOf(1, R.id.fl_img_content);
        View card = suppliers.getChildAt(0);
        assertEquals("Harbor Pack Machinery Co., Ltd.", ((TextView) card.findViewById(R.id.tv_company_name)).getText().toString());
        ViewGroup images = card.findViewById(R.id.fl_img_content);
        // The first supplier card must show four images.
        assertEquals(4, images.getChildCount());
        // A keyword of the supplier searches its products.
        ViewGroup keywords = card.findViewById(R.id.fl_tag_content);
        // The first keyword tag is clicked, and its text must come back as the search intent's
        // keyword extra.
        keywords.getChildAt(0).performClick();
        Intent search = started();
        assertTrue(search.getComponent().getClassName().endsWith("SearchResultActivity"));
        assertEquals("filling machine", search.getStringExtra("keyword"));

        // Index 1 is the second image, whose product the viewer must show.
        images.getChildAt(1).performClick();
        Intent intent = started();
        assertEquals(DiscoverViewImageActivity.class.getName(), intent.getComponent().getClassName());

        DiscoverViewImageActivity viewer = screens.open(DiscoverViewImageActivity.class, intent);
        // Runs the viewer's queued main-looper work so the product name is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The image tapped is shown with its product, which opens from there.
        assertEquals("Semi-automatic Paste Filling Machine", ((TextView) viewer.findViewById(R.id.tv_product_name)).getText().toString());
        Tap.on(viewer.findViewById(R.id.ll_view_product));
        Intent detail = shadowOf(viewer).getNextStartedActivity();
        assertTrue(String.valueOf(detail), detail.getComponent().getClassName().endsWith("ProductDetailActivity"));
        assertEquals("1002", detail.getStringExtra("productId"));
    }
}
