package com.britevik.testing;

import android.content.ComponentName;
import android.content.Intent;

import com.britevik.buyers.activity.application.BuyerApplication;
import com.prirator.tm.android.service.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKService;

import org.robolectric.Robolectric;

import stubs.server.api.ApiServer;
import stubs.server.cs.CsServer;
import stubs.server.im.ImServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The manifest's BuyerApplication with the one thing Android does that Robolectric does not: a bind to a service
 * of the manifest (the IM SDK's MTSDKService, the customer-service chat's core) gets that service's binder.
 * Named in robolectric.properties for every test.
 */
public class HostApplication extends BuyerApplication {

    @Override
    public void onCreate() {
        // the servers are up before the app starts, as on a device
        ApiServer.start();
        ImServer.start();
        CsServer.start();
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
