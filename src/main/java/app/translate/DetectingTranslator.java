/*
 * Wraps one TranslateOptions and checks each text-translation call before delegating to
 * TextTranslateTask. Instances come only from create. translate stops at the first failed check
 * and logs it or reports it through the callback, so the task runs only with a non-null callback,
 * an application context and a concrete target language.
 */
package app.translate;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import app.translate.callback.TextTranslateTask;

public class DetectingTranslator {
    TranslateOptions options;

    private DetectingTranslator(TranslateOptions options) {
        this.options = options;
    }

    public static DetectingTranslator create(TranslateOptions options) {
        return new DetectingTranslator(options);
    }

    /**
     * Checks the callback, the application context and the target language,
     * then hands the text to the translate task.
     */
    public void translate(String text, String query, TranslateCallback callback) {
        // A null callback cannot be told of the failure, so the call ends after logging.
        if (callback == null) {
            YouDaoLog.e("translate result callback is null listener!");
            return;
        }
        Context applicationContext = YouDaoApplication.getApplicationContext();
        if (applicationContext == null) {
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
            callback.onError(TranslateErrorCode.CONTEXT_ERROR, query);
            return;
        }
        // A target of AUTO is rejected before any task starts, and TRANS_LANGUAGE_ERROR is
        // reported together with the query.
        if (options.getTo() == LanguageType2.AUTO) {
            callback.onError(TranslateErrorCode.TRANS_LANGUAGE_ERROR, query);
            return;
        }
        TextTranslateTask.translate(text, callback, options, applicationContext, query);
    }
}
