/*
 * Handles a FAQ or promotion pick: builds a text message from the bean's title and detail id
 * through ChatUtils, marks it as sent by this side and still sending, stores it in the shared
 * memory cache, appends it to the adapter, then asks the handler to scroll to the bottom. The
 * group id is read before the send and compared afterwards.
 */
package cn.pelmelix.adapter;

import cn.pelmelix.listener.FaqPromotionListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMFaqPromotionBean;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.utils.ChatUtils;

import com.prirator.tm.android.db.gen.Message;

class FaqPromotionCallback implements FaqPromotionListener {
    final ChatMessageAdapter adapter;

    FaqPromotionCallback(final ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPromotion(final TMFaqPromotionBean tmFaqPromotionBean) {
        final String mGroupId = tmFaqPromotionBean.getmGroupId();
        final Message faqMessage = ChatUtils.sendFaqTextMessage(tmFaqPromotionBean.getmShowTitleText(), tmFaqPromotionBean.getmFaqDetailId());
        // When ChatUtils returns null nothing is cached or appended, but the scroll request below
        // is still sent.
        if (faqMessage != null) {
            final TMXyzMessage tmXyzMessage = new TMXyzMessage(faqMessage);
            tmXyzMessage.setMsgSendFlag(TMXyzMessage.FALG_SEND);
            tmXyzMessage.setSendState(TMXyzMessage.SENDING);
            TMMessageCacheData.getInstance().addXyzMsgToMemory(tmXyzMessage);
            this.adapter.appendMessage(tmXyzMessage);
        }
        // WHAT_LV_SCROLL_TO_BOTTOM switches the list to always-scroll and moves it to the end.
        this.adapter.handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);
        if (mGroupId.equals("faq")) {
            return;
        }
        if (mGroupId.equals("promotion")) {
            return;
        }
    }
}
