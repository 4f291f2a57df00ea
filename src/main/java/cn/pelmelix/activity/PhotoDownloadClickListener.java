/*
 * Click handler for the image viewer's two buttons. The download button saves the image on the
 * current page. The raw-image button marks that page as finished, makes the pager rebuild its
 * pages and hides itself. Analytics hooks run at the start and end of the click.
 */
package cn.pelmelix.activity;

import android.view.View;

import cn.pelmelix.R;
import cn.pelmelix.utils.ImageLoadUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PhotoDownloadClickListener implements View.OnClickListener {
    final cn.pelmelix.activity.TMDownloadImgActivity activity;

    PhotoDownloadClickListener(cn.pelmelix.activity.TMDownloadImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int viewId = view.getId();
        if (viewId != R.id.activity_notice_images_download) {
            if (viewId == R.id.activity_raw_image) {
                // The flag is set before notifyDataSetChanged so the rebuilt pages see the page as
                // finished.
                activity.finishedFlags[activity.currentIndex] = true;
                activity.viewPager.getAdapter().notifyDataSetChanged();
                activity.rawImageView.setVisibility(View.GONE);
            }
        } else {
            if ((activity.currentIndex <= activity.fileIds.size()) && (activity.currentIndex >= 0)) {
                String imgSource = activity.getImageSourceAt(activity.currentIndex);
                String fileName = activity.resolveLocalFileName(imgSource);
                ImageLoadUtils mgr = new ImageLoadUtils();
                if (imgSource.contains("file:///")) {
                    mgr.saveMicImage(activity, imgSource.replaceAll("file://",""));
                } else {
                    mgr.downloadImage(activity, imgSource, false, fileName);
                }
            }
        }
        // No branch returns early, so the click is tracked whichever button was pressed, and also
        // for any other id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
    }
}
