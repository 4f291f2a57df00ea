/*
 * Handles the preview screen's done button. If at least one photo is selected, it returns the
 * selected paths to the caller under the "selectList" extra with RESULT_OK and closes the preview.
 * With nothing selected, it only tracks the click.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DoneClickListener implements View.OnClickListener {
    final PreViewPhotoActivity activity;

    DoneClickListener(PreViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (activity.selectedList.size() > 0) {
            Activity previewActivity = activity;
            // The result intent is the one that started this activity, with the list added to it.
            previewActivity.setResult(-1, previewActivity.getIntent().putStringArrayListExtra("selectList", activity.selectedList));
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
