/*
 * Adapts an HTTP JSON listener onto a TranslateCallback. a(String) wraps the response text in a
 * TranslateResult, hands it to ResultDispatcher.dispatch, and then reports it as a result or as an
 * error code mapped by TextTranslateTask.toErrorCode. a(HttpErrorCode) logs the failure and
 * reports HTTP_REQUEST_ERROR. Both methods skip the listener when it is null, and query and tag
 * are echoed back.
 */
package app.translate.callback;

import app.translate.TranslateCallback;
import app.translate.TranslateResult;
import com.youdao.sdk.app.HttpErrorCode;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.network.HttpHelper;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

final class VoiceRecognizeCallback implements HttpHelper.HttpJsonListener {
    final TranslateCallback listener;
    final String query;
    final String tag;

    VoiceRecognizeCallback(TranslateCallback listener, String query, String tag) {
        this.listener = listener;
        this.query = query;
        this.tag = tag;
    }

    public void a(String response) {
        if (this.listener != null) {
            TranslateResult result = new TranslateResult(response);
            // Dispatch happens before the success check, so it sees failed results as well as
            // successful ones.
            ResultDispatcher.dispatch(result);
            if (result.isSuccessful()) {
                this.listener.onResult(result, this.query, this.tag);
            } else {
                this.listener.onError(TextTranslateTask.toErrorCode(result.getErrorCode()), this.tag);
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
