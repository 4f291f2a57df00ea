/*
 * Receives the product lookup that MessageHelper.sendProductCard starts. On a product result it
 * clears the pending key and queues a cache update through MessageHelper's handler. It then turns
 * the in-memory message into a goods message for the listener. Errors and failures give the
 * listener the original message instead.
 */
package cn.pelmelix.utils;

import android.os.Bundle;
import android.os.Message;

import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.listener.XyzProductListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.presenter.ServicePresenter;

class ProductDetailCallback implements ServicePresenter.Callback2 {
    final MessageHelper manager;
    final TMXyzMessage message;
    final XyzProductListener productListener;
    final ChatMessageAdapter.ViewHolder sendCallback;

    ProductDetailCallback(final MessageHelper manager, final TMXyzMessage message, final XyzProductListener productListener, final ChatMessageAdapter.ViewHolder callback) {
        this.manager=manager;
        this.message=message;
        this.productListener=productListener;
        this.sendCallback=callback;
    }


    @Override
    public void onSuccess(ServicePresenter.DataType type, Object data) {
        // Only ProductDetail results are handled. Other types change nothing, and the key stays
        // pending.
        switch (type) {
            case ProductDetail:

                try {
                    // Data of another type throws ClassCastException, which the catch turns into a
                    // plain onMessage.
                    TMIMXYZData.Product bean = (TMIMXYZData.Product) data;
                    manager.removePending(message);
                    // A null product clears the key but calls no listener.
                    if (bean != null) {
                        // The cache is updated through the handler as the goods info success, while the
                        // in-memory message is updated here.
                        Message msg = manager.handler.obtainMessage();
                        msg.what = TMConstants.WHAT_GET_GOODS_INFO_SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsBean", bean);
                        bundle.putInt("sendType", message.getMsgSendFlag());
                        bundle.putString("serverMsgId", message.getSvrMsgId());
                        bundle.putLong("clientMsgId", message.getmClientMsgId());
                        msg.setData(bundle);
                        manager.handler.sendMessage(msg);

                        message.setMsgType(TMXyzMessage.MSG_TYPE_GOODS);
                        message.setBean(bean);
                        productListener.onProductMessage(message, sendCallback, bean);
                    }
                } catch (Exception e) {
                    productListener.onMessage(message);
                    manager.removePending(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ServicePresenter.DataType type, Error error) {
        manager.removePending(message);
        productListener.onMessage(message);
    }


}
