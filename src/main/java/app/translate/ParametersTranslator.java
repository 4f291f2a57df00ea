/*
 * Holds TranslateParameters for one translator instance and forwards text, query and listener to
 * ParamsTranslateTask once a listener and an application context are present. translate is
 * synchronized, so calls on the same instance do not overlap inside this method. A null listener
 * is only logged because there is nothing to notify.
 */
package app.translate;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import app.translate.callback.ParamsTranslateTask;

public class ParametersTranslator {
    TranslateParameters parameters;

    private ParametersTranslator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, and it keeps
     * a reference to the given parameters.
     */
    public static ParametersTranslator create(TranslateParameters parameters) {
        return new ParametersTranslator(parameters);
    }

    public synchronized void translate(String text, String query, TranslateListener translateListener) {
        // With no listener there is no one to report to, so the call ends after logging.
        if (translateListener == null) {
            YouDaoLog.e("translate result callback is null listener!");
            return;
        }
        if (translateListener == null) {
            YouDaoLog.e("translate result callback is null listener!");
            translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, query);
            return;
        }
        Context applicationContext = YouDaoApplication.getApplicationContext();
        // A missing context is logged and the listener is notified of the error.
        if (applicationContext == null) {
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
            translateListener.onError(TranslateErrorCode.CONTEXT_ERROR, query);
            return;
        }
        parameters.getFrom();
        parameters.getTo();
        ParamsTranslateTask.translate(text, translateListener, parameters, applicationContext, query);
    }
}
