/*
 * Applies a translation response on the chat activity's handler. It leaves translating state
 * first, then treats the text either as an error or as a result to show in the panel.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.json.JsonUtils;
import com.tm.support.mic.tmsupmicsdk.bean.BaiduTranslateData;
import com.tm.support.mic.tmsupmicsdk.translate.TranslateErrorResponse;

class ChatListTranslateResultTask implements Runnable {
    ChatListTranslateResultTask(ChatListTranslateListener owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.owner.activity.operationPanel.setTranslating(false);
        System.out.println("dddddd" + response);
        // Any exception, such as a null response, a parse failure or a missing error code, is
        // printed and swallowed. Translating has already been cleared above.
        try {
            // This is a substring test on the raw text, so any response containing that word takes
            // the error path.
            if (response.contains("error_code")) {
                TranslateErrorResponse errorResponse = JsonUtils.parseObject(response, TranslateErrorResponse.class);
                // Only these two codes reach onError, which posts the network-error task. Any
                // other code ends silently.
                if (errorResponse.getErrorCode().equals("52001")) {
                    owner.onError(errorResponse.getErrorCode());
                } else if (errorResponse.getErrorCode().equals("52002")) {
                    owner.onError(errorResponse.getErrorCode());
                }
            } else {
                BaiduTranslateData translateData = JsonUtils.parseObject(response, BaiduTranslateData.class);
                if (StringUtils2.isNotNull(translateData)) {
                    owner.owner.activity.operationPanel.transContentView.setText(translateData.getTransResult());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final ChatListTranslateListener owner;
    final String response;
}
