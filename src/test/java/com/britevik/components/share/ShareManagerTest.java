package com.britevik.components.share;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.britevik.components.R;
import com.britevik.components.module.SourceContent;
import com.britevik.widget.dialog.LoadingDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: a product is shared through an intent channel, an app that is missing, and the Umeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void productSharesByEmailAndReportsMissingApps() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SourceContent product = new SourceContent();
        product.sourceTag = ShareType.PRODUCT.toString();
        product.productName = "Steel Pipe";
        product.companyName = "Harbor Metals";
        product.webUri = "http://127.0.0.1:18080/product/p1";
        ShareManager manager = new ShareManager(activity);
        manager.setShareInfo("Steel Pipe", product.webUri, product);

        manager.share(SHARE_MEDIA.EMAIL);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(activity.getString(R.string.email_share_title_product), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I found Steel Pipe by Harbor Metals: http://127.0.0.1:18080/product/p1",
                email.getStringExtra(Intent.EXTRA_TEXT));

        // No WhatsApp here: the share fails with a message.
        shadowOf(activity.getApplication()).checkActivities(true);
        manager.share(SHARE_MEDIA.WHATSAPP);
        assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());

        // Facebook goes through the Umeng package's stand-in, which has no client to share with.
        manager.share(SHARE_MEDIA.FACEBOOK);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoadingDialog.getInstance().isShowing());
    }
}
