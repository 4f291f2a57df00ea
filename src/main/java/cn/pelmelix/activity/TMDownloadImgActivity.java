/*
 * Shows a full-screen, swipeable set of images named in the launching intent and lets the user
 * download them or switch a page to its raw version. The fileIds list drives the pages, and
 * rawFileIds is read position by position alongside it; a page shows its raw source once
 * finishedFlags marks it or the raw image is in the disk cache. initActivity picks the start page
 * by matching firstFileId, fills the page labels, builds the per-page flag arrays and installs the
 * pager, relying on the views that initViews binds. Download results arrive as event bus messages
 * and are shown as toasts.
 */
package cn.pelmelix.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.utils.AppFileUtils;
import cn.pelmelix.utils.DateUtils2;
import cn.pelmelix.utils.ImageLoadUtils;
import cn.pelmelix.utils.ToastUtils;
import cn.pelmelix.view.ViewPagerUtils;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.senab.photoview.PhotoView;

public class TMDownloadImgActivity extends BaseActivity2 {

    private final String TAG = TMDownloadImgActivity.class.getSimpleName();
    ViewPager viewPager;
    TextView currentPageView;
    Button downloadButton;
    TextView rawImageView;

    /**
     * Index of the page that the labels and the raw button refer to; getItemPosition compares page
     * tags against it.
     */
    int currentIndex = 0;
    List<String> fileIds;
    private List<String> rawFileIds;
    private boolean fromCourseImage = false;
    private String firstFileId;
    /**
     * These three arrays run parallel to fileIds with one slot per page; hasRawFlags[i] is true
     * when rawFileIds has a non-empty entry at i.
     */
    boolean[] loadedFlags;
    boolean[] finishedFlags;
    private boolean[] hasRawFlags;
    /**
     * Screen height over width, e.g. a 1080 by 1920 display gives about 1.78.
     */
    float screenRatio;
    private View.OnClickListener clickListener = new PhotoDownloadClickListener(this);

    private void initViews() {
        viewPager = (ViewPager) this.findViewById(R.id.viewpager1);
        currentPageView = (TextView) this.findViewById(R.id.currentPage);
        downloadButton = (Button) this.findViewById(R.id.activity_notice_images_download);
        downloadButton.setOnClickListener(clickListener);
        rawImageView = (TextView) this.findViewById(R.id.activity_raw_image);
        rawImageView.setOnClickListener(clickListener);
    }

    private int findFirstFileIndex() {
        final int size = fileIds.size();
        int firstIndex = 0;
        for (int k = 0; k < size; k++) {
            if (firstFileId.contains(fileIds.get(k)) || fileIds.get(k).contains(firstFileId)) {
                firstIndex = k;
                break;
            }
        }
        return firstIndex;
    }

    private void computeScreenRatio() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        screenRatio = point.y * 1.0f / point.x;
    }

    private boolean hasRawFileIds() {
        return rawFileIds != null && rawFileIds.size() > 0;
    }

    private void hideRawButton() {
        rawImageView.setVisibility(View.GONE);
    }

    /**
     * rawFileIds must be no longer than fileIds, since its positions index these arrays; a shorter
     * list leaves the remaining pages without a raw flag.
     */
    private void initDownloadFlags() {
        loadedFlags = new boolean[fileIds.size()];
        hasRawFlags = new boolean[fileIds.size()];
        finishedFlags = new boolean[fileIds.size()];
        int index = 0;
        if (rawFileIds != null) {
            for (String i : rawFileIds) {
                if (!StringUtils.isEmpty(i)) {
                    hasRawFlags[index] = true;
                }
                index++;
            }
        }
    }

    /**
     * Makes the same choice as getImageSourceAt, but a raw id gets "(1)" appended, e.g. "r.jpg"
     * becomes "r.jpg(1)".
     */
    private String getFileNameAt(int index) {
        int realIndex = index;
        String fileId;
        if (hasRawFileIds()) {
            if (finishedFlags[realIndex] || isRawCached(realIndex)) {
                fileId = rawFileIds.get(realIndex) + "(1)";
            } else {
                fileId = fileIds.get(realIndex);
            }
        } else {
            fileId = fileIds.get(realIndex);
        }
        return fileId;
    }

    private boolean isSingleFile() {
        return fileIds != null && fileIds.size() == 1;
    }

    /**
     * Uses the raw source for a page once it is marked finished or its raw image is disk cached,
     * and the normal id otherwise or when there is no raw list; e.g. with a cached raw "r.jpg" at
     * position 2, page 2 loads "r.jpg".
     */
    final String getImageSourceAt(int index) {
        String imageSource;
        if (hasRawFileIds()) {
            if (finishedFlags[index] || isRawCached(index)) {
                imageSource = rawFileIds.get(index);
            } else {
                imageSource = fileIds.get(index);
            }
        } else {
            imageSource = fileIds.get(index);
        }
        return imageSource;
    }

    private void showRawButton() {
        rawImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Positions past the end of rawFileIds count as not cached; callers reach this only when
     * rawFileIds is non-null, through hasRawFileIds or a true hasRawFlags entry.
     */
    private boolean isRawCached(int index) {
        if (index >= rawFileIds.size()) {
            return false;
        }
        String url = rawFileIds.get(index);
        return ImageLoadUtils.isDiskCached(url);
    }

    /**
     * Shows the raw button only for a page that has a raw id not yet in the disk cache; pages with
     * no raw id, or with it already cached, hide it.
     */
    final void updateRawButton(int index) {
        if (hasRawFlags[index]) {
            if (isRawCached(index)) {
                hideRawButton();
            } else {
                showRawButton();
            }
        } else {
            hideRawButton();
        }
    }

    /**
     * An id containing the download prefix is saved under the rest of the id (every occurrence of
     * the prefix is removed), with "(1)" added when the album folder already holds that name; e.g.
     * prefix plus "a.jpg" gives "a.jpg", or "a.jpg(1)" if a.jpg exists. Any other id is named by
     * the current timestamp.
     */
    final String resolveLocalFileName(String fileId) {
        String downloadFileUrlPre = TMAPPConfiguration.getDownloadFileUrlPre();
        String fileName;
        if (fileId.contains(downloadFileUrlPre)) {
            fileName = fileId.replace(downloadFileUrlPre, "");
            String filePath = AppFileUtils.getAlbumDir(this) + "/" + fileName;
            File f = new File(filePath);
            if (f.exists()) {
                fileName += "(1)";
            }
        } else {
            fileName = "" + DateUtils2.currentTimestamp();
        }
        return fileName;
    }

    /**
     * fileIds and firstFileId read here are needed by every later step of initActivity.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        this.fromCourseImage = bundle.getBoolean("fromCourseImage");
        fileIds = bundle.getStringArrayList("fileIds");
        rawFileIds = bundle.getStringArrayList("rawFileIds");
        firstFileId = bundle.getString("firstFileId");
    }

    /**
     * Uses the same two-way substring match as findFirstFileIndex, but returns -1 when nothing
     * matches.
     */
    private int indexOfFileId(String fileId, List<String> fileIds) {
        int currentIndex = -1;
        final int size = fileIds.size();
        for (int i = 0; i < size; i++) {
            if (fileId.contains(fileIds.get(i)) || fileIds.get(i).contains(fileId)) {
                currentIndex = i;
                break;
            }
        }
        return currentIndex;
    }

    @Override
    public void initActivity() {
        readIntentExtras();

        LinearLayout tipsBox = (LinearLayout) findViewById(R.id.tipsBox);
        TextView totalPageView = (TextView) findViewById(R.id.totalPage);

        // The page tips box is hidden when exactly one image is shown.
        if (isSingleFile()) {
            tipsBox.setVisibility(View.GONE);
        }

        // The label index comes from here. Like the pager's start page from findFirstFileIndex,
        // it falls back to 0 when nothing matches.
        this.currentIndex = indexOfFileId(firstFileId, fileIds);
        if (this.currentIndex < 0) {
            this.currentIndex = 0;
        }
        currentPageView.setText(String.valueOf(currentIndex + 1));
        totalPageView.setText(String.valueOf(fileIds.size()));

        initDownloadFlags();
        // Must follow initDownloadFlags, which fills the hasRawFlags array this reads.
        updateRawButton(currentIndex);

        computeScreenRatio();
        DownloadPagerAdapter adapter = new DownloadPagerAdapter();
        viewPager.setAdapter(adapter);
        int firstIndex = findFirstFileIndex();
        viewPager.setCurrentItem(firstIndex);

        ViewPagerUtils.configure(viewPager);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));

    }

    /**
     * The fullscreen flag is set before super.onCreate, so the window already has it when the base
     * class setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread so the toasts can be shown directly; any other event is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TMEventBusBean event) {
        switch (event.getEvent()) {
            case NOTICE_IMAGES_DOWNLOAG_SUCCESS:
                // Post success toast
                ToastUtils.showShortResToast(this, R.string.tm_save_pic_to_local_success);
                break;
            case NOTICE_IMAGES_DOWNLOAG_FAIL:
                // Post failure toast
                ToastUtils.showShortResToast(this, R.string.tm_save_fail_retry);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.kefu_tm_activity_download_images;
    }

    @Override
    public void onViewReady(Context context, View rootView) {
        initViews();
    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Builds one page per fileIds entry; its activity field gives the tap and loading listeners
     * access to the outer activity.
     */
    class DownloadPagerAdapter extends PagerAdapter {
        final TMDownloadImgActivity activity = TMDownloadImgActivity.this;

        private DownloadPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TMDownloadImgActivity.this.fileIds.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The page whose tag equals currentIndex is reported as changed, so
            // notifyDataSetChanged rebuilds only that page, e.g. to reload it from its raw source;
            // all other pages stay as they are.
            View v = (View) object;
            return TMDownloadImgActivity.this.currentIndex == ((Integer) v.getTag()).intValue() ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = LayoutInflater.from(TMDownloadImgActivity.this).inflate(R.layout.kefu_tm_item_pre_photo_view,
                    container, false);
            // getItemPosition reads this position tag back as an Integer.
            itemView.setTag(position);
            final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            final PhotoView image = (PhotoView) itemView.findViewById(R.id.photoview);
            image.setOnPhotoTapListener(new PhotoViewTapListener(this));

            String path = getImageSourceAt(position);

            // Display image
            ImageLoadUtils.displayFileCached(path, image, Bitmap.Config.ARGB_8888, ImageScaleType.EXACTLY, true, new PhotoLoadingListener(this, progressBar, image, position));

            container.addView(itemView);
            return itemView;
        }
    }

}
