/*
 * On a tap, turns the travel card of a shown message into a new outgoing travel-card message. It
 * copies the card's fields into a TMFootprintItemInfo, creates an intent text message through
 * ChatUtils to get its client id, then stores the new message in the memory cache and appends it
 * to the adapter. Nothing is created when AppHolder is not initialized.
 */
package cn.pelmelix.adapter;

import android.view.View;

import app.session.AppHolder;
import cn.pelmelix.model.TMFootprintItemInfo;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.ChatUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FootprintSendClickListener implements View.OnClickListener {
    final TMXyzMessage message;
    final ChatMessageAdapter adapter;

    FootprintSendClickListener(final ChatMessageAdapter adapter,
                               final TMXyzMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        if (!AppHolder.initialized) {
            // The click is still reported to tracking before the early return, as on the normal
            // path.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        final TMXyzMessage tmXyzMessage = new TMXyzMessage();
        tmXyzMessage.setMsgSendFlag(TMXyzMessage.FALG_SEND);
        tmXyzMessage.setMsgType(TMXyzMessage.MSG_TYPE_TRAVEL_CARD);
        final TMFootprintItemInfo itemInfo = new TMFootprintItemInfo(message.getTravelCard().getIntentJson(), message.getTravelCard().getImageUrl(),
                message.getTravelCard().getProdName(), message.getTravelCard().getPeriod(), message.getTravelCard().getInsuredAge(),
                message.getTravelCard().getPrice(), message.getTravelCard().getProdUrlHttp(), message.getTravelCard().getProdUrlApp(),
                message.getTravelCard().getOneLineName());
        tmXyzMessage.setEnableRotbot(true);
        // The text is the card's one-line name, or the product name when that is null; the client
        // id string must parse as a long, or this throws NumberFormatException.
        tmXyzMessage.setmClientMsgId(Long.parseLong(ChatUtils.createIntentTextMessage((itemInfo.getOneLineName() == null) ? itemInfo.getProdName() : itemInfo.getOneLineName(), itemInfo.getIntentJson()).getClientId()));
        tmXyzMessage.setTravelCard(itemInfo);
        TMMessageCacheData.getInstance().addXyzMsgToMemory(tmXyzMessage);
        this.adapter.appendMessage(tmXyzMessage);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
