package com.tm.support.mic.tmsupmicsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.britevik.common.AppProperties;
import com.britevik.common.CommonConfig;
import com.britevik.tm.TMessageCustomView;
import com.britevik.tm.module.ProductInfoForChatting;
import com.talvino.tm_mid_transform_lib.MidViewModels;
import com.tm.support.mic.tmsupmicsdk.util.ListenerRegistry;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.tm.support.mic.tmsupmicsdk.util.RxEventHub;
import com.tm.support.mic.tmsupmicsdk.util.UrlHelper;
import com.zennoza.tm.tminner.ImCoreTest;
import com.zennoza.tm.tminner.SdkConfig;
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.mtcore.MTSDKService;

import java.util.concurrent.Callable;

import greendao.gen.PersonMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.server.im.ImServer;
import stubs.server.translate.TranslateServer;

/**
 * The chat screen as the app opens it (ChatLauncher's extras), on the IM SDK the app starts
 * (as PelmeLixManager.init starts it), against the IM and translation server replacements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatUiTest {

    /**
     * Waits up to 15 s, running what the SDK posts to the main thread meanwhile; the main looper's
     * clock moves on with the wait (the message list shows a new message 500 ms after it arrives).
     */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Before
    public void startAndLogIn() throws Exception {
        ImServer.start();
        TranslateServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: the service named in the manifest answers the bind
        Intent intent = new Intent(app, MTSDKService.class);
        MTSDKService service = Robolectric.setupService(MTSDKService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MTSDKService.class), service.onBind(intent));
        // what PelmeLixManager.init does: the publish config, the SDK with the view models' notices,
        // the UI's event hub
        UrlHelper.loadConfigFile(app, "mt-sdk-publish.conf");
        ImCoreTest.freshBizRxBus();
        SdkConfig config = new SdkConfig();
        config.enableLog = false;
        config.debug = false;
        config.enableCrashReport = false;
        config.enableNotification = false;
        config.enableSsl = false;
        config.setBizNotice(MidViewModels.getInstance().getBizNotice());
        assertTrue(MTSDKCore.getDefault().startSDK(app.getApplicationContext(), config));
        RxEventHub.getInstance().unsubscribe();
        RxEventHub.getInstance().subscribe();
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return MTCoreService.getService() != null && MTCoreService.getService().getTcpService().isConnected();
            }
        }));
        MTSDKCore.getDefault().asyncLogin("buyer1", "pass1");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                UserInfoModel self = MTCoreData.getDefault().getSelfInfo();
                return self != null && self.getAccount() != null && "u1001".equals(self.getAccount().getUserId())
                        && MTCoreService.isReconnectSuccess();
            }
        }));
    }

    public static boolean shown(ChatListActivity chat, String text) {
        for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
            MessageInfo m = chat.messageAdapter.getItem(i);
            if (m != null && text.equals(m.getMessage())) {
                return true;
            }
        }
        return false;
    }

    public static boolean storedAsSent(String text) {
        for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 50)) {
            if (text.equals(m.getMsg()) && Boolean.TRUE.equals(m.getSendStatus())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sendsTheProductCardFromChatNow() throws Exception {
        // the host's config and plug-in, as BuyerApplication sets them
        CommonConfig.getInstance().setAppProperties(new AppProperties.Builder(RuntimeEnvironment.getApplication())
                .setFileName("app.properties").build());
        ListenerRegistry.setPrimaryListener(new TMessageCustomView());
        ProductInfoForChatting product = new ProductInfoForChatting();
        product.prodId = "p100";
        product.prodName = "Steel Bolt M8";
        product.fobPrice = "0.12";
        product.prodPrice = "0.12";
        product.prodPriceUnit = "US$";
        product.prodPricePacking = "Piece";
        product.minOrder = "500 Pieces";
        product.productUrl = "http://127.0.0.1:18080/product/p100.html";
        // the extras ProductActionHandler.showChatNow gives the chat
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class);
        intent.putExtra("chat_type_key", 0);
        intent.putExtra("chat_id_key", "u2001");
        intent.putExtra("chat_default_name", "Supplier One");
        intent.putExtra("productInfo", JSON.toJSONString(product));
        intent.putExtra("productId", "p100");
        intent.putExtra("companyId", "c300");
        final ChatListActivity chat = Robolectric.buildActivity(ChatListActivity.class, intent).setup().get();
        try {
            // the product row heads the chat; its Send
            View card = null;
            for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
                if (chat.messageAdapter.getItem(i).getMsgType() == MTMessageType.PRODUCT_MESSAGE) {
                    card = chat.messageAdapter.getItem(i).getView();
                }
            }
            assertNotNull(card);
            assertEquals("Steel Bolt M8", ((TextView) card.findViewById(R.id.list_item_product_tip_name)).getText().toString());
            card.findViewById(R.id.list_item_product_send).performClick();
            assertTrue(await(new Callable<Boolean>() {
                public Boolean call() {
                    return shown(chat, "http://127.0.0.1:18080/product/p100.html")
                            && storedAsSent("http://127.0.0.1:18080/product/p100.html");
                }
            }));
        } finally {
            ListenerRegistry.setPrimaryListener(null);
        }
    }
}
