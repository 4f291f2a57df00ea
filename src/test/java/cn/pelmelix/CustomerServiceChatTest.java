/*
 * Exercises the customer-service SDK's start-up and session life under Robolectric. Before each
 * test, startSdk starts CsServer, clears the SDK's static service and registers a fresh
 * MTCoreService binder as the answer to the "mt.service.chat.core.boot" bind. It then installs a
 * message callback that feeds the received queue and calls PELMELIXCore.init. coreConnected and
 * openChat wait for the core's TCP connection and for the robot's greeting before a test acts, and
 * await reads the queue until a message holds the wanted text. stopCore closes the core's service
 * after each test, so the next start binds a new core.
 */
package cn.pelmelix;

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
import com.prirator.tm.android.service.MTCoreService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.server.cs.CsAgent;
import stubs.server.cs.CsServer;

/**
 * The customer-service SDK as the app starts it (PELMELIXCore.init, which TMCustomerAPI.init
 * runs), its core bound through mt.service.chat.core.boot, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerServiceChatTest {

    /**
     * Every JSON message the SDK passes to the registered MsgCallback, in arrival order; tests
     * read it only through await, which consumes the messages it skips.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    /**
     * Returns the first queued message containing part, dropping non-matching ones on the way, or
     * null once 15 seconds have passed in total.
     */
    private static String await(BlockingQueue<String> queue, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        String m;
        // The poll timeout is recomputed from one fixed deadline, so a stream of non-matching
        // messages cannot stretch the wait; once the remaining time is zero or negative, poll
        // returns null at once on an empty queue.
        while ((m = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (m.contains(part)) {
                return m;
            }
        }
        return null;
    }

    @Before
    public void startSdk() throws Exception {
        CsServer.start();
        // each test is a new start of the app's process
        PELMELIXCore.service = null;
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the service the manifest names for the action answers the bind.
        Intent intent = new Intent("mt.service.chat.core.boot").setPackage(app.getPackageName());
        // setupService runs the service through creation, so its onBind can be called directly to
        // get the binder the bind will receive.
        MTCoreService core = Robolectric.setupService(MTCoreService.class);
        // Registered before init, because the shadow application answers a bindService for this
        // intent only with what is already set up here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, MTCoreService.class), core.onBind(intent));
        // Registered before init, so messages delivered from init onward also land in the queue.
        PELMELIXCallback.getInstance().setMsgCallback(new PELMELIXCallback.MsgCallback() {
            @Override
            public void onMsg(String msgJson) {
                received.add(msgJson);
            }
        });
        PELMELIXCore.getInstance().init(app, true);
        // Runs the main looper's pending tasks, which delivers the posted onServiceConnected;
        // after that, PELMELIXCore.getService returns the bound core.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopCore() {
        // Guarded because a test can end before the core's service exists.
        if (AppHolder.getService() != null) {
            AppHolder.getService().close();
        }
    }

    /**
     * Polls every 50 ms for up to 10 seconds until the core's service exists and its TCP
     * connection reports connected; the caller asserts on the final read.
     */
    private static boolean coreConnected() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!(AppHolder.getService() != null && AppHolder.getService().getTcpConnection().isConnected())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return AppHolder.getService().getTcpConnection().isConnected();
    }

    /**
     * Requires a connected core, then calls getPrivateUserInfo for the visitor; the chat counts as
     * open only once a message containing "service robot" has arrived.
     */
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
    public void logoutClosesTheSession() throws Exception {
        BizInvokeService service = openChat("buyer4");
        CsAgent agent = new CsAgent("Cleo");
        // Asks for a human agent; the agent created just before is expected to answer, as the
        // message naming it shows.
        service.transferToManual(1);
        assertNotNull(await(received, "talking with Cleo"));
        // the app's logout paths close the chat this way
        cn.pelmelix.utils.ChatUtils.closeSession("logout");
        assertNotNull(await(received, "session has ended"));
        // Both ends must see the close: the customer receives the end notice and the agent
        // receives the closed-session event.
        assertNotNull(agent.await("BNTY_SESSION_CLOSED", ""));
        // the core closes its connection once it has passed the notice on
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds, because the disconnect follows the notice rather than
        // happening inside closeSession.
        while (AppHolder.getService().getTcpConnection().isConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(AppHolder.getService().getTcpConnection().isConnected());
        agent.close();
    }

    /**
     * For two times twelve hours apart on the same day (1:30 and 13:30), a pattern with a 12-hour
     * hour field and no AM/PM marker would print the same name; the assertion requires
     * COMPACT_FORMAT to tell them apart.
     */
    @Test
    public void voiceFilesRecordedTwelveHoursApartGetTheirOwnNames() throws Exception {
        // the recorder names each voice file after the time it starts (AudioState.startRecording)
        java.text.SimpleDateFormat names = new java.text.SimpleDateFormat(cn.pelmelix.utils.DateUtils2.COMPACT_FORMAT);
        java.util.Calendar night = new java.util.GregorianCalendar(2026, 0, 5, 1, 30, 0);
        java.util.Calendar afternoon = new java.util.GregorianCalendar(2026, 0, 5, 13, 30, 0);
        assertFalse(names.format(night.getTime()).equals(names.format(afternoon.getTime())));
    }

    @Test
    public void aDeadCoreIsDroppedAndTheNextOneTakesTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first recorded connection is the one the SDK's init bound; calling its disconnect
        // and then its connect with a new core's binder mimics the core dying and coming back.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        ComponentName name = new ComponentName(app, MTCoreService.class);
        connection.onServiceDisconnected(name);
        IBinder restarted = Robolectric.setupService(MTCoreService.class).onBind(new Intent("mt.service.chat.core.boot"));
        connection.onServiceConnected(name, restarted);
        // The SDK must switch to the new binder, and a chat must still open through it.
        assertSame(restarted, PELMELIXCore.getService().asBinder());
        assertNotNull(openChat("buyer5"));
    }
}
