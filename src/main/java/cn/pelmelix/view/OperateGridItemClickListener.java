/*
 * Passes a tap on an operation grid cell to the owning page view's listener as the item's id and
 * name plus the tapped position.
 */
package cn.pelmelix.view;

import android.view.View;
import android.widget.AdapterView;

import cn.pelmelix.model.TMOperation;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 页卡内操作项点击监听
 */
class OperateGridItemClickListener implements AdapterView.OnItemClickListener {

    OperateGridItemClickListener(TMBottomOperatePageView pageView) {
        this.pageView = pageView;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (pageView.itemClickListener != null){
            // The item comes from the tapped grid's own adapter, so no page offset is added, and
            // the position passed on is the index within that page only, e.g. 3 for the fourth
            // cell on any page.
            TMOperation tmOperation = (TMOperation)parent.getItemAtPosition(position);
            pageView.itemClickListener.onItemClick(tmOperation.getId(),tmOperation.getName(),position);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    final TMBottomOperatePageView pageView;

}
