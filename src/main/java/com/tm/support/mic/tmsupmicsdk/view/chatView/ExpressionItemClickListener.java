/*
 * Maps a tap in one page's grid to the matching emoji in the page view's flat item list. It then
 * hands that emoji's drawable id and name to the page view's listener, such as the input box's
 * emoji handler.
 */
package com.tm.support.mic.tmsupmicsdk.view.chatView;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tm.support.mic.tmsupmicsdk.bean.OperationModel;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    ExpressionItemClickListener(BottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (this.pageView.listener != null) {
            // Each grid is taken to hold itemsPerPage cells in list order. On page 2 with 21 per
            // page, cell 3 maps to index 45.
            int index = this.pageView.viewPager.getCurrentItem() * this.pageView.itemsPerPage + position;
            OperationModel item = this.pageView.items.get(index);
            this.pageView.listener.onExpressionClick(item.getId(), item.getName());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    final BottomExpressionPageView pageView;
}
