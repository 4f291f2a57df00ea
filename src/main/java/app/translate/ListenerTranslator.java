/*
 * Holds a TranslateRequest given once through create and forwards each translate call to
 * ListenerTranslateTask with the text, listener, application context and query. Only a null
 * listener stops the call, and that case is just logged.
 */
package app.translate;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.TranslateListener;

import app.translate.callback.ListenerTranslateTask;

public class ListenerTranslator {
    /**
     * Shared by every translate call on this instance and set only in the private constructor.
     */
    TranslateRequest request;

    private ListenerTranslator(TranslateRequest request) {
        this.request = request;
    }

    public static ListenerTranslator create(TranslateRequest request) {
        return new ListenerTranslator(request);
    }

    public void translate(String text, String query, TranslateListener translateListener) {
        if (translateListener == null) {
            YouDaoLog.e("translate result callback is null listener!");
            return;
        }
        Context applicationContext = YouDaoApplication.getApplicationContext();
        if (applicationContext == null) {
            YouDaoLog.e("This application may be not init,please use YouDaoApplication init");
        }
        ListenerTranslateTask.translate(text, translateListener, request, applicationContext, query);
    }
}
