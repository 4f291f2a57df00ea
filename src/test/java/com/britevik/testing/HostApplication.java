package com.britevik.testing;

import android.content.ComponentName;
import android.content.Intent;

import com.britevik.buyers.activity.application.BuyerApplication;
import com.britevik.buyers.activity.message.AutoLoginManager;
import com.britevik.httpclient.HttpCallHelper;
import com.britevik.httpclient.HttpClientFactory;
import com.britevik.httpclient.MicHttpClientConfig;
import com.prirator.tm.android.service.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKService;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import stubs.server.api.ApiServer;
import stubs.server.cs.CsServer;
import stubs.server.im.ImServer;
import stubs.server.translate.TranslateServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's BuyerApplication with what a device gives it and Robolectric does not: the servers are up before
 * the app starts, a bind to a service of the manifest (the IM SDK's MTSDKService, the customer-service chat's core)
 * gets that service's binder, an uncaught exception of a background thread reaches a platform handler
 * (Android's logs it and ends the process; here it is printed, as one JVM holds the tests), and the app gets a
 * fresh default EventBus and IM notice bus (BizRxBus), as a new process does: the last test's, whose main-thread
 * delivery waited on a message that Robolectric dropped with that test's main looper queue, would deliver no later
 * event to the main thread; nor are the last test's HTTP calls still in flight or their answers waiting for the main
 * thread (a late member refresh would sign the next test's user back in), nor does a dropped answer to an auto-login
 * leave every later expired session waiting for it, nor does each call go through every earlier test's interceptors.
 * Named in robolectric.properties for every test.
 */
public class HostApplication extends BuyerApplication {

    private static final java.util.Set<OkHttpClient> EARLIER_CLIENTS = new java.util.HashSet<>();

    @Override
    public void onCreate() {
        ApiServer.start();
        ImServer.start();
        CsServer.start();
        try {
            TranslateServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        try {
            java.lang.reflect.Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
            java.lang.reflect.Field client = HttpClientFactory.class.getDeclaredField("shared");
            client.setAccessible(true);
            // every earlier test's client: an API object (MemberApi) keeps the one that it first built with
            if (client.get(null) != null) {
                EARLIER_CLIENTS.add((OkHttpClient) client.get(null));
            }
            for (OkHttpClient earlier : EARLIER_CLIENTS) {
                earlier.dispatcher().cancelAll();
            }
            // answers that came before the cancel and wait for the main thread: a cancelled call's answer is dropped
            java.lang.reflect.Field main = HttpCallHelper.class.getDeclaredField("MAIN");
            main.setAccessible(true);
            java.lang.reflect.Field handler = main.get(null).getClass().getDeclaredField("handler");
            handler.setAccessible(true);
            ((android.os.Handler) handler.get(main.get(null))).removeCallbacksAndMessages(null);
            java.lang.reflect.Field loginCall = HttpCallHelper.class.getDeclaredField("loginCall");
            loginCall.setAccessible(true);
            loginCall.set(null, null);
            java.lang.reflect.Field waiting = HttpCallHelper.class.getDeclaredField("waiting");
            waiting.setAccessible(true);
            ((java.util.List<?>) waiting.get(null)).clear();
            java.lang.reflect.Field loggingIn = AutoLoginManager.class.getDeclaredField("loggingIn");
            loggingIn.setAccessible(true);
            loggingIn.set(null, false);
            MicHttpClientConfig.getInstance().getInterceptors().clear();
            // the IM SDK's bus to its notices, whose main-thread drain stalls the same way
            java.lang.reflect.Field bizBus = com.zennoza.tm.tminner.mtcore.BizRxBus.class.getDeclaredField("defaultInstance");
            bizBus.setAccessible(true);
            bizBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, MTSDKService.class);
        MTSDKService service = Robolectric.setupService(MTSDKService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, MTSDKService.class), service.onBind(intent));
        Intent core = new Intent("mt.service.chat.core.boot").setPackage(getPackageName());
        MTCoreService coreService = Robolectric.setupService(MTCoreService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(core,
                new ComponentName(this, MTCoreService.class), coreService.onBind(core));
        super.onCreate();
    }
}
