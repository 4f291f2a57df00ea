/*
 * Click listener for one footprint item: only a click on the send view reaches the owner's
 * listener, passing the item captured at creation. The owner's listener is read at click time, so
 * it may be set or cleared after binding; the analytics calls before and after run for every
 * click.
 */
package cn.pelmelix.adapter;

import android.view.View;

import cn.pelmelix.R;
import cn.pelmelix.model.TMFootprintItemInfo;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FootprintClickListener implements View.OnClickListener {
    final TMFootprintItemInfo info ;
    final FootprintAdapter owner;

    FootprintClickListener(FootprintAdapter owner, TMFootprintItemInfo itemInfo) {
        this.owner = owner;
        this.info = itemInfo;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.footprint_item_send) {
            if (owner.listener != null) {
                owner.listener.onFootprintSelected(info);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
