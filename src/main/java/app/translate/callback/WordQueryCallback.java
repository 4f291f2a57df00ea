/*
 * Adapts an HTTP JSON listener onto a TranslateListener for a single query. a(String) parses the
 * response with the query attached and reports either the Translate or an error code from
 * ParamsTranslateTask.toErrorCode. a(HttpErrorCode) logs the query along with the failure and
 * reports HTTP_REQUEST_ERROR.
 */
package app.translate.callback;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

final class WordQueryCallback implements HttpHelper.HttpJsonListener {
    final TranslateListener listener;
    final String query;
    final String tag;

    WordQueryCallback(String query, TranslateListener translateListener, String tag) {
        this.query = query;
        this.listener = translateListener;
        this.tag = tag;
    }

    public void a(String response) {
        Translate translate = ParamsTranslateTask.parseTranslate(response, this.query);
        // A null parse result and an unsuccessful one share this error path; in the null case the
        // code 1 is fed into toErrorCode.
        if (translate == null || !translate.success()) {
            this.listener.onError(ParamsTranslateTask.toErrorCode(translate == null ? 1 : translate.getErrorCode()), this.tag);
            return;
        }
        this.listener.onResult(translate, this.query, this.tag);
    }

    public void a(HttpErrorCode errorCode) {
        YouDaoLog.e("query word " + this.query + " http error:" + errorCode.name());
        if (this.listener != null) {
            this.listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, this.tag);
        }
    }
}
