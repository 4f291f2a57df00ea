package cn.pelmelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import app.bizcallback.BizInvokeService;
import app.session.AppHolder;
import cn.pelmelix.tm.PELMELIXCallback;
import com.google.gson.Gson;
import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.MTCoreService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.cs.CsAgent;
import stubs.server.cs.CsServer;

/**
 * The customer-service SDK as the app starts it (PELMELIXCore.init2, which TMCustomerAPI.init
 * runs), its core bound through mt.service.chat.core.boot, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {

    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    private static String await(BlockingQueue<String> queue, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        String m;
        while ((m = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (m.contains(part)) {
                return m;
            }
        }
        return null;
    }

    private static String text(String type, String txt) {
        Message msg = new Message();
        msg.setMsgType(type);
        msg.setTxtMsg(txt);
        return new Gson().toJson(msg);
    }

    private static String file(String type, File file) {
        Message msg = new Message();
        msg.setMsgType(type);
        msg.setClientId(type);
        msg.setFileMsg(file.getPath());
        return new Gson().toJson(msg);
    }

    private static byte[] download(String id) throws Exception {
        InputStream in = new URL("http://127.0.0.1:18101/file/" + id).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Before
    public void startSdk() throws Exception {
        CsServer.start();
        // each test is a new start of the app's process
        PELMELIXCore.service = null;
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the service the manifest names for the action answers the bind.
        Intent intent = new Intent("mt.service.chat.core.boot").setPackage(app.getPackageName());
        MTCoreService core = Robolectric.setupService(MTCoreService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MTCoreService.class), core.onBind(intent));
        PELMELIXCallback.getInstance().setMsgCallback(new PELMELIXCallback.MsgCallback() {
            @Override
            public void onMsg(String msgJson) {
                received.add(msgJson);
            }
        });
        PELMELIXCore.getInstance().init2(app, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopCore() {
        if (AppHolder.getService() != null) {
            AppHolder.getService().close();
        }
    }

    private static boolean coreConnected() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!(AppHolder.getService() != null && AppHolder.getService().getTcpConnection().isConnected())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return AppHolder.getService().getTcpConnection().isConnected();
    }

    private BizInvokeService openChat(String visitor) throws Exception {
        assertTrue(coreConnected());
        BizInvokeService service = PELMELIXCore.getService();
        service.getPrivateUserInfo(visitor, "{}", "buyer", "home", "");
        assertNotNull(await(received, "service robot"));
        return service;
    }

    @Test
    public void sdkStartBindsCoreWhichConnects() throws Exception {
        assertNotNull(PELMELIXCore.getService());
        assertTrue(coreConnected());
    }

    @Test
    public void robotAnswersFromItsQuestionsAndAnswers() throws Exception {
        BizInvokeService service = openChat("buyer1");
        service.newRecMsg(text("TXT", "How many days does shipping take?"));
        assertNotNull(await(received, "7 to 15 days by sea"));
    }

    @Test
    public void agentTakesOverAndMessagesGoBothWays() throws Exception {
        BizInvokeService service = openChat("buyer2");
        CsAgent agent = new CsAgent("Anna");
        service.transferToManual(1);
        assertNotNull(await(received, "talking with Anna"));
        agent.say("Hello, how can I help?");
        assertNotNull(await(received, "how can I help"));
        service.newMsg(text("TXT", "I need 500 pieces"));
        assertNotNull(agent.await("MSG_CHAT", "500 pieces"));
        agent.close();
    }

    @Test
    public void photoAndVoiceAreUploadedAndReachTheAgent() throws Exception {
        BizInvokeService service = openChat("buyer3");
        CsAgent agent = new CsAgent("Ben");
        service.transferToManual(1);
        assertNotNull(await(received, "talking with Ben"));
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        File voice = File.createTempFile("voice", ".amr");
        Files.write(voice.toPath(), "#!AMR\n4".getBytes("UTF-8"));

        service.newMsg(file("PIC", photo));
        String pic = agent.await("MSG_PICTURE", "f");
        assertNotNull(pic);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(pic.substring(pic.indexOf(' ') + 1)));
        service.newMsg(file("VOICE", voice));
        String sound = agent.await("MSG_VOICE", "f");
        assertNotNull(sound);
        assertArrayEquals(Files.readAllBytes(voice.toPath()), download(sound.substring(sound.indexOf(' ') + 1)));
        agent.close();
    }

    @Test
    public void logoutClosesTheSession() throws Exception {
        BizInvokeService service = openChat("buyer4");
        CsAgent agent = new CsAgent("Cleo");
        service.transferToManual(1);
        assertNotNull(await(received, "talking with Cleo"));
        // what ChatUtils.closeSession("logout") asks of the core
        service.closeSession("logout");
        assertNotNull(await(received, "session has ended"));
        assertNotNull(agent.await("BNTY_SESSION_CLOSED", ""));
        // the core closes its connection once it has passed the notice on
        long end = System.currentTimeMillis() + 5000;
        while (AppHolder.getService().getTcpConnection().isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(AppHolder.getService().getTcpConnection().isConnected());
        agent.close();
    }

    @Test
    public void aDeadCoreIsDroppedAndTheNextOneTakesTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        ComponentName name = new ComponentName(app, MTCoreService.class);
        connection.onServiceDisconnected(name);
        IBinder restarted = Robolectric.setupService(MTCoreService.class).onBind(new Intent("mt.service.chat.core.boot"));
        connection.onServiceConnected(name, restarted);
        assertSame(restarted, PELMELIXCore.getService().asBinder());
        assertNotNull(openChat("buyer5"));
    }
}
