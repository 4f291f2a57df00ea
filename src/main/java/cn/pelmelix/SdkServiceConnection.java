/*
 * Receives the SDK service binder. On the first connection it wraps it as a BizInvokeService proxy
 * in PELMELIXCore.service, registers the callback with the config chosen by preEnv, and posts
 * SDK_INIT_SUCCESS on EventBus. A disconnect clears the proxy so the next connection registers
 * again.
 */
package cn.pelmelix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.bizcallback.BizInvokeService;
import app.bizcallback.util.Logger2;

import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.tm.PELMELIXCallback;

import org.greenrobot.eventbus.EventBus;

final class SdkServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Logger2.info(PELMELIXCore.TAG, "sdk service connected.");
		// A connection that arrives while a proxy is held keeps the first proxy and skips
		// registration.
		if (PELMELIXCore.service != null) {
			return;
		}
		PELMELIXCore.service = BizInvokeService.Stub.asInterface(service);
		try {
			if(PELMELIXCore.preEnv){
				PELMELIXCore.service.registerCallback("kefu-mt-sdk-pre.conf", PELMELIXCallback.getInstance());
			}else {
				PELMELIXCore.service.registerCallback("kefu-mt-sdk-publish.conf", PELMELIXCallback.getInstance());
			}
			EventBus.getDefault().post(new TMEventBusBean(TMEvent.SDK_INIT_SUCCESS));
			Logger2.info(PELMELIXCore.TAG, "sdk service callback bind successful.");
		} catch (Exception ex) {
			// If registration throws, the proxy stays set but no success event is posted.
			Logger2.error(PELMELIXCore.TAG, "sdk service callback bind fail.", ex);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Logger2.info(PELMELIXCore.TAG, "sdk service disconnected.");
		PELMELIXCore.service = null;
	}
}
