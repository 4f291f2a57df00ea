package com.prirator.tm.android.service;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import app.bizcallback.BizInvokeService;
import app.session.AppHolder;
import cn.pelmelix.tm.PELMELIXCallback;
import com.google.gson.Gson;
import com.prirator.tm.android.db.gen.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.cs.CsAgent;
import stubs.server.cs.CsServer;

/**
 * The chat client's calls into the core bound by mt.service.chat.core.boot, against the
 * customer-service server replacement: the robot answers from its data file, then an agent
 * connection takes the visitor and messages go both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceCoreTest {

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

    private static BizInvokeService bindCore() {
        Intent intent = new Intent("mt.service.chat.core.boot");
        return BizInvokeService.Stub.asInterface(Robolectric.setupService(MTCoreService.class).onBind(intent));
    }

    @Test
    public void robotAnswersThenAgentTakesOver() throws Exception {
        CsServer.start();
        final BlockingQueue<String> visitorMsgs = new LinkedBlockingQueue<String>();
        PELMELIXCallback.getInstance().setMsgCallback(new PELMELIXCallback.MsgCallback() {
            @Override
            public void onMsg(String msgJson) {
                visitorMsgs.add(msgJson);
            }
        });
        BizInvokeService core = bindCore();
        core.registerCallback("kefu-mt-sdk-pre.conf", PELMELIXCallback.getInstance());
        core.getPrivateUserInfo("buyer1", "{}", "buyer", "home", "");
        assertNotNull(await(visitorMsgs, "service robot"));

        Message question = new Message();
        question.setMsgType("TXT");
        question.setTxtMsg("How many days does shipping take?");
        core.newRecMsg(new Gson().toJson(question));
        assertNotNull(await(visitorMsgs, "7 to 15 days by sea"));

        // an agent connects as a second client of the server
        CsAgent agent = new CsAgent("Anna");
        core.transferToManual(1);
        assertNotNull(await(visitorMsgs, "talking with Anna"));

        agent.say("Hello, how can I help?");
        assertNotNull(await(visitorMsgs, "how can I help"));

        Message text = new Message();
        text.setMsgType("TXT");
        text.setTxtMsg("I need 500 pieces");
        core.newMsg(new Gson().toJson(text));
        assertNotNull(agent.await("MSG_CHAT", "500 pieces"));
        AppHolder.getService().close();
        agent.close();
    }
}
