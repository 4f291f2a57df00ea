/*
 * Full-screen pager for browsing a list of image attachments, with a counter such as "2/5" and a
 * title-bar button that saves the current image. onCreate reads the list and start position from
 * the intent, then initViews injects the views, feeds the attachment URLs to an
 * ImageBrowserAdapter and installs a PreviewPageChangeListener that receives this activity. Saving
 * first checks that external storage is mounted, then requests write permission through
 * PreviewPermissionCallback; downloadCurrentImage writes into DOWNLOAD_DIR and reports on the main
 * thread to PreviewSuccessConsumer or PreviewErrorConsumer. currentPosition, updateIndexText and
 * downloadCurrentImage are package-visible, so those same-package helpers can reach them.
 */
package com.britevik.buyers.activity.mail.detail;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.module.mail.MailDetail;
import com.britevik.buyers.activity.network.ClientManager;
import com.britevik.business.inject.InjectView;
import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.imagepreview.ImageBrowserAdapter;
import com.britevik.components.view.ViewPagerFixed;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.tools.download.rx.FileDownloadConsumer;
import app.permission.PermissionManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends BaseCompatActivity {
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_CURRENT_POSITION = "currentPosition";
    /**
     * Built once when the class loads, from the external storage root.
     */
    private static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/samplecorp/buyer/download/";
    @InjectView(R.id.common_title_back_button)
    protected ImageView backButton;
    @InjectView(R.id.common_title_name)
    protected TextView titleText;
    @InjectView(R.id.common_title_right_button3)
    protected ImageView rightButton;
    @InjectView(R.id.bootom_textView)
    protected TextView bottomText;
    @InjectView(R.id.image_pager)
    protected ViewPagerFixed imagePager;
    /**
     * Index of the shown image in attachments; it must stay a valid index for
     * downloadCurrentImage.
     */
    int currentPosition;
    private ArrayList<MailDetail.Attachment> attachments;
    private ImageBrowserAdapter imageAdapter;
    private Disposable downloadDisposable;

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // Missing position defaults to the first image.
        currentPosition = extras.getInt(EXTRA_CURRENT_POSITION, 0);
        // The list must hold Parcelable MailDetail.Attachment items under EXTRA_IMAGE_LIST.
        attachments = extras.getParcelableArrayList(EXTRA_IMAGE_LIST);
    }

    private void initViews() {
        ViewInjector.inject(this);
        backButton.setImageResource(R.drawable.ic_title_back);
        titleText.setText(R.string.image_preview);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.ic_image_download);
        // Both title buttons route to this activity's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        ArrayList<String> images = new ArrayList<>();
        for (MailDetail.Attachment attachment : attachments) {
            images.add(attachment.url);
        }
        imageAdapter = new ImageBrowserAdapter(this, images);
        imagePager.setAdapter(imageAdapter);
        // The start page is set before the page change listener is added, so this jump does not
        // notify it; the index text is set by the direct call below instead.
        imagePager.setCurrentItem(currentPosition);
        imagePager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        updateIndexText();
    }


    final void downloadCurrentImage() {
        // A save still in progress is cancelled, so tapping the button again restarts the
        // download.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        MailDetail.Attachment attachment = attachments.get(currentPosition);
        // Naming by current milliseconds plus extension, such as "<millis>.jpg", keeps repeated
        // saves of the same image from overwriting each other unless they fall in the same
        // millisecond.
        File outputFile = new File(DOWNLOAD_DIR, System.currentTimeMillis() + "." + attachment.extend);
        downloadDisposable = ClientManager.getInstance().getClient().b(attachment.url)
                .a(new FileDownloadConsumer(outputFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewSuccessConsumer(this), new PreviewErrorConsumer(this));
        // The analytics event is sent when the download is started, before it succeeds or fails.
        AnalyticsTracker.instance.buildRequestFromPairs("130035", "T0038", attachment.extend);
    }

    final void updateIndexText() {
        // Positions are 0-based but shown 1-based: position 0 of 5 images reads "1/5".
        bottomText.setText(String.valueOf(currentPosition + 1) + "/" + String.valueOf(attachments.size()));
    }


    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base activity also handles the click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_back_button:
                finish();
                break;
            case R.id.common_title_right_button3:
                // Without mounted external storage, no permission is requested and only a toast is
                // shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    PermissionManager.with(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .requestPermissions(new PreviewPermissionCallback(this));
                } else {
                    ToastUtil.showShortToastRes(this, R.string.sd_card_undetected);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_scan);
        readIntentExtras();
        initViews();
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the consumers, which hold this activity, from running after it is
        // destroyed.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        // The closing analytics event is sent before the base class tears down.
        AnalyticsTracker.instance.buildRequestFromPairs("130039");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is tracked on every resume, including a return from the background.
        AnalyticsTracker.instance.trackPageView("P0079");
    }
}
