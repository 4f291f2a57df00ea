/*
 * Full-screen, swipeable viewer for a list of image attachments passed in the intent, with a page
 * indicator and a save button. It reads the list and start position, builds a pager adapter from
 * the attachments' URLs, and keeps currentPosition in step through PageChangeListener. Saving
 * first asks for storage permission, then PreviewPermissionListener calls saveCurrentImage. Its
 * result goes to SaveSuccessConsumer or SaveFailureConsumer on the main thread. The single save
 * subscription is disposed before each new save and when the activity is destroyed.
 */
package com.britevik.components.view.loadfilebytype;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevik.business.inject.ViewInjector;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.R;
import com.britevik.components.api.HttpClientManager;
import com.britevik.components.imagepreview.ImageBrowserAdapter;
import com.britevik.components.module.MailDetail;
import com.britevik.components.view.ViewPagerFixed;
import com.britevik.widget.common.activity.BaseCompatActivity;
import com.britevik.widget.common.analytics.AnalyticsTracker;

import app.permission.PermissionManager;
import app.lib.request.download.FileDownloadConsumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends BaseCompatActivity {

    /**
     * Callers put a parcelable ArrayList of attachments under this key and an int start index
     * under the next one.
     */
    public static final String EXTRA_IMAGE_LIST = "image_list";
    public static final String EXTRA_CURRENT_POSITION = "currentPosition";

    /**
     * Computed once when the class loads; saved images go into this folder under a timestamp name.
     */
    private static final String SAVE_DIRECTORY = Environment.getExternalStorageDirectory() + "/prirator/mic/download/";

    protected ImageView backButton;
    protected TextView titleView;
    protected ImageView rightButton;
    protected TextView bottomText;
    protected ViewPagerFixed imagePager;

    /**
     * Package-private so PageChangeListener can update it; it indexes both the pager and the
     * attachments list.
     */
    int currentPosition;

    private ArrayList<MailDetail.Attachment> attachments;
    private ImageBrowserAdapter previewAdapter;
    private Disposable saveDisposable;

    /**
     * A missing bundle finishes the activity and leaves attachments null, which onCreate checks
     * before building any views.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // When the extra is absent, the position falls back to the first image.
        currentPosition = bundle.getInt(EXTRA_CURRENT_POSITION, 0);
        attachments = bundle.getParcelableArrayList(EXTRA_IMAGE_LIST);
    }

    private void initViews() {
        ViewInjector.inject(this);
        backButton = findViewById(R.id.common_title_back_button);
        titleView = findViewById(R.id.common_title_name);
        rightButton = findViewById(R.id.common_title_right_button3);
        rightButton.setVisibility(View.VISIBLE);
        bottomText = findViewById(R.id.bootom_textView);
        imagePager = findViewById(R.id.image_pager);

        backButton.setImageResource(R.drawable.ic_title_back);
        titleView.setText(R.string.image_preview);
        rightButton.setImageResource(R.drawable.ic_image_download);

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Only URLs go to the pager adapter, so page i shows attachments.get(i).url.
        ArrayList list = new ArrayList();
        for (MailDetail.Attachment attachment : attachments) {
            list.add(attachment.url);
        }
        previewAdapter = new ImageBrowserAdapter(this, list);
        imagePager.setAdapter(previewAdapter);
        imagePager.setCurrentItem(currentPosition);
        imagePager.addOnPageChangeListener(new PageChangeListener(this));

        // Called directly because the page listener is added after setCurrentItem, so it does not
        // fire for the starting page.
        updateIndicator();
    }

    /**
     * 保存当前图片
     */
    final void saveCurrentImage() {
        // Only one save runs at a time; a new tap disposes the previous one.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        MailDetail.Attachment attachment = attachments.get(currentPosition);
        // For an extend of "png", the file name is the current millisecond count followed by
        // ".png", so repeated saves of one image get different names.
        File target = new File(SAVE_DIRECTORY, System.currentTimeMillis() + "." + lastPathSegment(attachment.extend));
        saveDisposable = HttpClientManager.getInstance().getClient()
                .download(attachment.url)
                .saveTo(new FileDownloadConsumer(target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveSuccessConsumer(this), new SaveFailureConsumer(this));
        // The analytics event is sent with the extension as soon as the save starts, before its
        // result is known.
        AnalyticsTracker.instance.buildRequestFromPairs("130035", "T0038", attachment.extend);
    }

    private static String lastPathSegment(String name) {
        return new File(String.valueOf(name)).getName();
    }

    /**
     * 更新指示器
     */
    final void updateIndicator() {
        // Shows the one-based page over the total, so position 0 of a five-image list reads "1/5".
        bottomText.setText(String.valueOf(currentPosition + 1) + "/" + String.valueOf(attachments.size()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        if (R.id.common_title_back_button == id) {
            finish();
        } else if (R.id.common_title_right_button3 == id) {
            // Saving requires mounted external storage; otherwise no permission is requested and a
            // short toast is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                PermissionManager.with(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestPermissions(new PreviewPermissionListener(this));
            } else {
                ToastUtil.showShortToastRes(this, R.string.sd_card_undetected);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.components_activity_product_image_scan);
        readIntentExtras();
        // Covers both a missing bundle and a missing list extra. finish() does not end onCreate,
        // so the return keeps initViews from iterating a null list.
        if (attachments == null) {
            finish();
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        // The close event is sent on every destroy, whether or not anything was saved.
        AnalyticsTracker.instance.buildRequestFromPairs("130039");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is tracked on every resume, not only the first.
        AnalyticsTracker.instance.trackPage("P0079");
    }
}
