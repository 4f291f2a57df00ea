/*
 * Applies the results of background work to TMMessageCacheData on the handler's thread. Both cases
 * read the message ids from the bundle and choose the cache lookup by sendType: 0 looks up by
 * client id and 1 by server id. Any other value is ignored. A goods result with no product, or an
 * audio result with no local path, returns before the cache is touched.
 */
package cn.pelmelix.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMMessageCacheData;

import org.apache.commons.lang3.StringUtils;

class MsgUpdateHandler extends Handler {

    final MessageHelper owner;

    MsgUpdateHandler(final MessageHelper owner) {
        super();
        this.owner=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TMConstants.WHAT_GET_GOODS_INFO_SUCCESS: // 商品信息更新
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }

                // The keys match the ones ProductDetailCallback writes.
                TMIMXYZData.Product bean = (TMIMXYZData.Product) bundle.getSerializable("goodsBean");
                // A missing key reads as 0, which selects the client-id lookup.
                int sendType = bundle.getInt("sendType");
                String serverMsgId = bundle.getString("serverMsgId");
                long clientMsgId = bundle.getLong("clientMsgId");
                if (bean == null) {
                    return;
                }
                if (sendType == 0) {
                    TMMessageCacheData.getInstance().updateMsgGoodsInfoByClientMsgId(clientMsgId, bean);
                } else if (sendType == 1) {
                    TMMessageCacheData.getInstance().updateMsgGoodsInfoBySerMsgId(serverMsgId, bean);
                }
                break;
            // This message carries a downloaded audio file. Nothing is updated when the local path
            // is empty.
            case TMConstants.WHAT_GET_AUDIO_FILE_SUCCESS: // 音频下载完成
                Bundle audioBundle = msg.getData();
                if (audioBundle == null) {
                    return;
                }
                // The keys match the ones AudioDownloadCallback writes. The duration is in whole
                // seconds when that callback had to measure it from the file.
                long audioDuration = audioBundle.getLong("audioDuration");
                String localFilePath = audioBundle.getString("localFilePath");
                int audioSendType = audioBundle.getInt("sendType");
                String audioServerMsgId = audioBundle.getString("serverMsgId");
                long audioClientMsgId = audioBundle.getLong("clientMsgId");
                if (StringUtils.isNotEmpty(localFilePath)) {
                    if (audioSendType == 0) {
                        TMMessageCacheData.getInstance().updateAudioMsgInfoByClientMsgId(audioClientMsgId, localFilePath, audioDuration);
                    } else if (audioSendType == 1) {
                        TMMessageCacheData.getInstance().updateAudioMsgInfoBySerMsgId(audioServerMsgId, localFilePath, audioDuration);
                    }
                }
                break;
            default:

                break;
        }
    }

}
