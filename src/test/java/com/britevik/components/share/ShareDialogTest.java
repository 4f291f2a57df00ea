package com.britevik.components.share;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.britevik.components.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the share dialog offers its channels, and the chosen one reaches the screen that shares. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void tappedChannelReachesTheListenerAndCancelToo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        ShareResultCallback listener = new ShareResultCallback() {
            @Override
            public void onComplete(SHARE_MEDIA platform) {
                heard.add(platform.name());
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };

        ShareDialog dialog = new ShareDialog(activity, listener);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView list = shown.findViewById(R.id.components_share_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.share_channel_email),
                ((TextView) list.getChildAt(5).findViewById(R.id.components_share_item_name)).getText().toString());
        list.getChildAt(5).performClick();
        assertFalse(shown.isShowing());

        ShareDialog second = new ShareDialog(activity, listener);
        second.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.components_share_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[EMAIL, cancel]", heard.toString());
    }
}
