/*
 * Turns a tap on an expression grid cell into an id and name callback on the owning page view. It
 * maps the cell's position on the current page to an index in the page view's flat operations
 * list.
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
 * 页卡内表情触摸监听
 */
class ExpressionGridItemClickListener implements AdapterView.OnItemClickListener {

    ExpressionGridItemClickListener(TMBottomExpressionPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (pageView.itemClickListener != null){
            // The operations list spans all pages, so the page offset is added: with pageSize 20,
            // a tap on cell 3 of page 2 reads item 43.
            int realPosition = pageView.viewPager.getCurrentItem()*pageView.pageSize + position;
            TMOperation tmOperation = (TMOperation) pageView.operations.get(realPosition);
            pageView.itemClickListener.onItemClick(tmOperation.getId(),tmOperation.getName());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    final TMBottomExpressionPageView pageView;
}
