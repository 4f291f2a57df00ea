/*
 * Adapts an HTTP JSON listener onto a TranslateListener. a(String) turns the response text into a
 * Translate through ParamsTranslateTask.parseTranslate, with no query passed, and reports either a
 * result or an error code. a(HttpErrorCode) logs the failure and reports HTTP_REQUEST_ERROR. The
 * query and tag given at construction are echoed back to the listener, and a null listener makes
 * both methods do nothing.
 */
package app.translate.callback;

import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;

final class TranslateResponseCallback implements HttpHelper.HttpJsonListener {
    final TranslateListener listener;
    final String query;
    final String tag;

    TranslateResponseCallback(TranslateListener translateListener, String query, String tag) {
        this.listener = translateListener;
        this.query = query;
        this.tag = tag;
    }

    public void a(String response) {
        if (this.listener != null) {
            Translate translate = ParamsTranslateTask.parseTranslate(response, null);
            // There are two failure paths: no Translate at all maps straight to
            // HTTP_REQUEST_ERROR, while an unsuccessful one maps its own error code.
            if (translate == null) {
                this.listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, this.tag);
            } else if (translate.success()) {
                this.listener.onResult(translate, this.query, this.tag);
            } else {
                this.listener.onError(ListenerTranslateTask.toErrorCode(translate.getErrorCode()), this.tag);
            }
        }
    }

    public void a(HttpErrorCode errorCode) {
        YouDaoLog.w("recogniz voice  http error:" + errorCode.name());
        if (this.listener != null) {
            this.listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, this.tag);
        }
    }
}
