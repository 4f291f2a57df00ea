/*
 * Applies a translation response for one message on the chat activity's handler. It leaves
 * translating state, then either routes listed error codes to onError or saves the translation
 * onto the message, updates its status and may scroll to the end.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.json.JsonUtils;
import com.tm.support.mic.tmsupmicsdk.bean.BaiduTranslateData;
import com.tm.support.mic.tmsupmicsdk.translate.TranslateErrorResponse;

class SearchContactTranslateResultTask implements Runnable {
    SearchContactTranslateResultTask(SearchContactTranslateListener owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.owner.activity.operationPanel.setTranslating(false);
        try {
            // A substring test on the raw text. The codes "52001" and "52002" go to onError, which
            // posts the network-error task; other codes end silently.
            if (response.contains("error_code")) {
                TranslateErrorResponse errorResponse = JsonUtils.parseObject(response, TranslateErrorResponse.class);
                if (errorResponse.getErrorCode().equals("52001")) {
                    owner.onError(errorResponse.getErrorCode());
                } else if (errorResponse.getErrorCode().equals("52002")) {
                    owner.onError(errorResponse.getErrorCode());
                }
            } else {
                BaiduTranslateData translateData = JsonUtils.parseObject(response, BaiduTranslateData.class);
                if (StringUtils2.isNotNull(translateData)) {
                    String answer = translateData.getTransResult();
                    owner.owner.activity.saveTranslation(owner.owner.info, answer);
                }
                // Runs even when parsing yielded null, so the message's status is refreshed with
                // no saved translation.
                owner.owner.activity.updateMessageStatus(owner.owner.info);

                // ChatListTouchListener sets autoScroll on moves and ChatListResizeListener sets
                // it on resize. When it is true, the list jumps to its last item.
                if (owner.owner.activity.autoScroll) {
                    owner.owner.activity.listView.setSelection(owner.owner.activity.listView.getCount() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final SearchContactTranslateListener owner;
    final String response;
}
