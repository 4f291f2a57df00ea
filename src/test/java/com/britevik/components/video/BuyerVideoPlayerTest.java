package com.britevik.components.video;

import android.app.Activity;
import android.os.Looper;

import com.britevik.videoplayer.JZVideoPlayer;
import com.britevik.videoplayer.MediaManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the video player plays a video. */
@RunWith(RobolectricTestRunner.class)
public class BuyerVideoPlayerTest {

    @Test
    public void playsTheVideoAndPausesOnTap() {
        String url = "http://127.0.0.1:18080/video/v1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 10));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuyerVideoPlayer player = new BuyerVideoPlayer(activity);
        activity.setContentView(player);
        JZVideoPlayer.allowNoWifiPlay = true;

        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL,
                new BuyerVideoPlayer.Companion.BuyerVideoInfo("Filling machine", "p1001", "1", false, "1", "1", true));
        player.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertTrue(MediaManager.instance().getMediaInterface().isPlaying());

        player.startButton.performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertFalse(MediaManager.instance().getMediaInterface().isPlaying());
    }
}
