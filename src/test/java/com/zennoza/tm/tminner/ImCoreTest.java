/*
 * Exercises the IM SDK end to end against the stub IM server. It covers login and reconnect,
 * sending and receiving text, offline sync and history, friends and groups, blacklist moves,
 * picture upload, a large message, and how request timers are tied to the handlers that sent them.
 * The test registers itself on the default EventBus to collect MessageModel posts, and before each
 * test it waits until the core service's TCP connection is up. await polls a condition while
 * draining the main looper, and login moves the SDK to the wanted user, logging any other user out
 * first. ImPeer acts as a second client on the server.
 */
package com.zennoza.tm.tminner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britevik.tm.PelmeLixManager;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.FileInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.ForwardMsgModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;

import com.prirator.android.lib.util.json.JsonUtils;
import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.android.pojo.message.MessageMeta;
import com.zennoza.tm.tminner.android.pojo.message.PictureExtend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import greendao.gen.Friend;
import greendao.gen.Group;
import greendao.gen.PersonMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.im.ImPeer;
import stubs.server.im.ImServer;

/**
 * The IM SDK as the app's start (BuyerApplication through PelmeLixManager.init, union mode on) configured and
 * bound it, logged in as the app logs in (PelmeLixManager.login), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ImCoreTest {

    /** What the app's MessageConsumer passes on from the SDK's RxBus to the default EventBus. */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    /**
     * EventBus calls this for each posted MessageModel, possibly off the test thread, which is why
     * the target is a thread-safe queue.
     */
    @Subscribe
    public void onMessage(MessageModel model) {
        events.add(model);
    }

    /** Waits up to 15 s, running what the SDK posts to the main thread meanwhile. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        // A wall-clock deadline, because the SDK threads and the stub server run for real while
        // the looper is only idled.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check runs what the SDK has posted to the main thread so far, so
            // results delivered there become visible to the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            // With a 50 ms pause between checks, a condition is evaluated at most about 300 times
            // in the 15 s.
            Thread.sleep(50);
        }
        // False on timeout; callers wrap the call in assertTrue.
        return false;
    }

    @Before
    public void connected() throws Exception {
        // Registered before the wait so posts made while the connection comes up are not missed.
        EventBus.getDefault().register(this);
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // getService() is null until the core service exists, so it is checked before its
                // TCP service is used.
                return MTCoreService.getService() != null && MTCoreService.getService().getTcpService().isConnected();
            }
        }));
    }

    @After
    public void unregister() {
        // Without this, the instance of a finished test would stay subscribed and keep collecting
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the SDK to the given user. It logs out only when a different user is online, and logs
     * in only when not online or when the login status is not 2. It then waits until the self
     * info, the reconnect flag and the login status all agree.
     */
    private void login(String user, String password, final String userId) throws Exception {
        if (MTCoreService.isReconnectSuccess() && !userId.equals(MTCoreData.getDefault().getUserid())) {
            // another user of an earlier test is logged in: the app logs out before a new login
            PelmeLixManager.INSTANCE.logout();
            // The new login waits until the old session has dropped.
            assertTrue(await(new Callable<Boolean>() {
                public Boolean call() {
                    return !MTCoreService.isReconnectSuccess();
                }
            }));
        }
        // Skips a second login when the wanted user is already online with status 2, as when the
        // previous test left buyer1 logged in.
        if (!MTCoreService.isReconnectSuccess() || MTDtManager.getDefault().getLoginStatus() != 2) {
            // the login the app's sign-in makes (CredentialLoginMapper)
            PelmeLixManager.INSTANCE.login(user, password);
        }
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                UserInfoModel self = MTCoreData.getDefault().getSelfInfo();
                // Compares the account's user id and not just the presence of a self info, so a
                // stale self info from the previous user cannot end the wait.
                return self != null && self.getAccount() != null && userId.equals(self.getAccount().getUserId())
                        && MTCoreService.isReconnectSuccess() && MTDtManager.getDefault().getLoginStatus() == 2;
            }
        }));
    }

    @Test
    public void logsInAndReconnectsAfterTheConnectionDrops() throws Exception {
        login("buyer1", "pass1", "u1001");
        assertEquals("u1001", MTCoreData.getDefault().getUserid());
        // The stub server drops u1001's connection; the SDK has to notice this first and then come
        // back by itself.
        ImServer.disconnect("u1001");
        // Waiting for the drop first keeps the next wait from passing on the old connection.
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return !MTCoreService.isReconnectSuccess();
            }
        }));
        // the SDK connects again and the server takes the reconnect with the session's token
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // Both sides must agree: the SDK's flag and the server seeing u1001 online again.
                return MTCoreService.isReconnectSuccess() && ImServer.isOnline("u1001");
            }
        }));
    }

    @Test
    public void sentTextGetsItsReceiptAndIsStored() throws Exception {
        login("buyer1", "pass1", "u1001");
        final MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.TEXT);
        info.setFromUserId("u1001");
        info.setToUserId("u2001");
        info.setContactType(0);
        info.resetMediaAsText("");
        info.setMessage("Do you ship to Lisbon?");
        info.setTimestamp(System.currentTimeMillis());
        info.setResend(false);
        assertTrue(MTSDKCore.getDefault().asyncSendMessage(info));
        // A stored row with this text and a true send status is taken as the sign that the receipt
        // came back.
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // The conversation is read back with 50 as the count argument; the text identifies
                // the row.
                for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 50)) {
                    if ("Do you ship to Lisbon?".equals(m.getMsg()) && Boolean.TRUE.equals(m.getSendStatus())) {
                        return true;
                    }
                }
                return false;
            }
        }));
    }

    /**
     * Finds a message of the self/peer conversation by exact text, or null when none matches.
     */
    private static PersonMessage stored(String self, String peer, String text) {
        for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages(self, peer, 50)) {
            if (text.equals(m.getMsg())) {
                return m;
            }
        }
        return null;
    }

    /**
     * Looks among the collected events for a MessageModel of type 103 whose message text matches.
     */
    private boolean posted(String text) {
        // Iterating a LinkedBlockingQueue is weakly consistent, so this can run while the
        // subscriber keeps adding events.
        for (Object o : events) {
            if (o instanceof MessageModel && ((MessageModel) o).getType() == 103 && ((MessageModel) o).getMessage() != null
                    && text.equals(((MessageModel) o).getMessage().getMessage())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void messageFromAnotherUserIsStoredAndPosted() throws Exception {
        login("buyer1", "pass1", "u1001");
        // Waits until the server, not just the SDK, has u1001 online before the peer sends.
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return ImServer.isOnline("u1001");
            }
        }));
        // A second client logged in as supplier1; assertNotNull fails the test if the named reply
        // does not arrive.
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", "We can ship 500 pieces");
        // The receipt to the sender shows the server accepted the message.
        assertNotNull(supplier.await("ReceptNty"));
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // supplier1's text is expected in the u1001/u2001 conversation, and it must be
                // both in the database and posted on the bus.
                return stored("u1001", "u2001", "We can ship 500 pieces") != null && posted("We can ship 500 pieces");
            }
        }));
        supplier.close();
    }

    @Test
    public void syncsWhatArrivedOfflineAndLoadsHistory() throws Exception {
        // buyer1 sends through ImPeer rather than the SDK, so the SDK can then log in as the
        // recipient.
        ImPeer buyer = new ImPeer("buyer1", "pass1");
        assertNotNull(buyer.await("LoginRsp"));
        // supplier2 is not logged in: the server keeps the message for its next sync
        buyer.sendText("u2002", "Is the sample ready?");
        assertNotNull(buyer.await("ReceptNty"));
        buyer.close();
        // Logging in as supplier2 must bring in the kept message with no new send from anyone.
        login("supplier2", "pass2", "u2002");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return stored("u2002", "u1001", "Is the sample ready?") != null;
            }
        }));
        // history: the conversation again from the server, after the local copy is gone
        DBHelper.getDefault().getPersonMessagService().clearMessage("u2002", "u1001", "u2002");
        // Asks for the u2002–u1001 conversation with a timestamp one second ahead, so the message
        // sent above falls before it.
        LoadMessage load = new LoadMessage();
        load.setContactType(0);
        load.setRecentId("u1001");
        load.setUserId("u2002");
        load.setTimeStamp(System.currentTimeMillis() + 1000);
        // The request is passed to the SDK as the JSON form of the LoadMessage.
        assertTrue(MTSDKCore.getDefault().asyncloadEarlyMsgFromSever(JsonUtils.toJson(load)));
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return stored("u2002", "u1001", "Is the sample ready?") != null;
            }
        }));
    }

    @Test
    public void friendsGroupsAndContactInfoComeFromTheServer() throws Exception {
        // in union mode the login asks for the friends, the groups and the friend groups
        login("buyer1", "pass1", "u1001");
        // Group g3001 must be stored for u1001 under its server name.
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                Group g = DBHelper.getDefault().getGroupService().get("u1001", "g3001");
                return g != null && "Sourcing Group".equals(g.getGroupName());
            }
        }));
        // the friend group lists each friend with the info the friends' answer stored
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // Collected as a set, so order does not matter but any missing or extra friend
                // fails; a group not loaded yet counts as empty.
                FriendGroupsModel group = MTCoreData.getDefault().getAllFriendGroupsModel().getGroupByGroupId("u1001_friends");
                java.util.Set<String> names = new java.util.HashSet<String>();
                for (FriendModel f : group == null ? java.util.Collections.<FriendModel>emptyList() : group.getFriendsList()) {
                    names.add(f.getFriend().getUserNickName());
                }
                return names.equals(new java.util.HashSet<String>(java.util.Arrays.asList("Supplier One", "Supplier Two", "Supplier Four")));
            }
        }));
        // contact info of one who is not a friend
        MTSDKCore.getDefault().asyncGetFriendInfo("u2003");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                Friend f = DBHelper.getDefault().getFriendDb().getFriend("u1001", "u2003");
                return f != null && "Supplier Three".equals(f.getUserNickName());
            }
        }));
    }

    @Test
    public void friendMovedToTheBlacklistAndBackIsStoredInItsGroup() throws Exception {
        login("buyer1", "pass1", "u1001");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // u2002 must be known as a friend in the friends group before it is moved.
                return MTDtManager.getDefault().findFriendModelByFriendUid("u2002") != null
                        && "u1001_friends".equals(DBHelper.getDefault().getFriendRelationshipDB().getFriendGroupId("u1001", "u2002"));
            }
        }));
        // Both moves use the same request; only the target group id differs.
        MTSDKCore.getDefault().asyncMoveFriendToBlackListReq("u2002", "u1001_blacklist");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                Friend f = DBHelper.getDefault().getFriendDb().getFriend("u1001", "u2002");
                return f != null && "u1001_blacklist".equals(f.getFriendGroupId());
            }
        }));
        // the ordinary move back rewrites the friend and its relationship with the friends group
        MTSDKCore.getDefault().asyncMoveFriendToBlackListReq("u2002", "u1001_friends");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                Friend f = DBHelper.getDefault().getFriendDb().getFriend("u1001", "u2002");
                // Both the friend row and its relationship row must name the friends group again.
                return f != null && "u1001_friends".equals(f.getFriendGroupId())
                        && "u1001_friends".equals(DBHelper.getDefault().getFriendRelationshipDB().getFriendGroupId("u1001", "u2002"));
            }
        }));
    }

    @Test
    public void pictureIsUploadedThenSent() throws Exception {
        login("buyer1", "pass1", "u1001");
        File photo = File.createTempFile("photo", ".jpg");
        final byte[] bytes = {(byte) 0xff, (byte) 0xd8, 7, 8, 9};
        // The bytes are only compared byte for byte after the round trip, never decoded.
        Files.write(photo.toPath(), bytes);
        MessageInfo info = new MessageInfo();
        info.setMsgType(MTMessageType.MULTI_MEDIA);
        info.setFromUserId("u1001");
        info.setToUserId("u2001");
        info.setContactType(0);
        info.setMessage(AppFlags.getPictureMessageText());
        info.resetMediaAsPicture(photo.getPath(), PictureExtend.JPG, 2, 2);
        info.setTimestamp(System.currentTimeMillis());
        info.setResend(false);
        MTSDKCore.getDefault().asyncSendMessage(info);
        final String[] fileId = new String[1];
        // A sent row whose meta carries a file id shows the upload finished before the message
        // went out.
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                for (PersonMessage m : DBHelper.getDefault().getPersonMessagService().getMessages("u1001", "u2001", 50)) {
                    if (Boolean.TRUE.equals(m.getSendStatus()) && m.getMsgMeta() != null) {
                        MessageMeta meta = JsonUtils.parseObject(m.getMsgMeta(), MessageMeta.class);
                        // Rows without multimedia meta give null and are skipped.
                        String id = meta.getCustomMeta().getMultiMedias() == null ? null
                                : meta.getCustomMeta().getMultiMedias().get(0).getFileId();
                        if (id != null) {
                            fileId[0] = id;
                            return true;
                        }
                    }
                }
                return false;
            }
        }));
        // Downloads the file by that id from the stub server's image endpoint.
        InputStream in = new URL("http://127.0.0.1:18091/tm/image/comDownload?fileId=" + fileId[0]).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // read returns -1 at the end of the stream; 0 cannot occur with a non-empty buffer, so the
        // loop ends only there.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        // The downloaded bytes must equal those written, showing the upload kept the file intact.
        org.junit.Assert.assertArrayEquals(bytes, out.toByteArray());
    }

    @Test
    public void messageLargerThanHalfTheReadBufferArrivesWhole() throws Exception {
        login("buyer1", "pass1", "u1001");
        StringBuilder text = new StringBuilder("catalogue:");
        // Appends until the text has at least 700*1024 = 716,800 characters; each part carries the
        // current length, so the text is not one chunk repeated.
        while (text.length() < 700 * 1024) {
            text.append(" item ").append(text.length());
        }
        final String big = text.toString();
        ImPeer supplier = new ImPeer("supplier1", "pass1");
        assertNotNull(supplier.await("LoginRsp"));
        supplier.sendText("u1001", big);
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // The whole text must be stored as one message; a cut or split message would not
                // equal big.
                return stored("u1001", "u2001", big) != null;
            }
        }));
        supplier.close();
    }

    @Test
    public void timerOfARequestGoesToTheHandlerThatSentIt() throws Exception {
        login("buyer1", "pass1", "u1001");
        // GetLastChatTimeReq is sent by two handlers; this one asks for an official account's time
        MessageHandler official = MessageType3.REQ_GET_OFFICIAL_LASTCHATTIME.getHandler();
        // Sends the request with "o7001" as its param, the value used below to find its timer
        // entry.
        official.handle("o7001");
        // TimeoutChecker's entries map is private, so it is read by reflection.
        java.lang.reflect.Field field = TimeoutChecker.class.getDeclaredField("entries");
        field.setAccessible(true);
        TimerEntry entry = null;
        // If several entries have param "o7001", the last one iterated is kept.
        for (Object e : ((java.util.Map<?, ?>) field.get(TimeoutChecker.getInstance())).values()) {
            if ("o7001".equals(((TimerEntry) e).param)) {
                entry = (TimerEntry) e;
            }
        }
        assertNotNull(entry);
        // Reference equality: the entry must hold this exact handler, not the other handler that
        // sends the same request.
        assertTrue(entry.getHandler() == official);
    }

    @Test
    public void fileForwardedWithoutTextIsSent() throws Exception {
        login("buyer1", "pass1", "u1001");
        FileInfoModel file = new FileInfoModel();
        file.setFileId("f1");
        file.setFileName("price-list.pdf");
        ForwardMsgModel forward = new ForwardMsgModel();
        forward.setToUserIds("u2001");
        forward.setMessageType(MTMessageType.OFFLINE_FILE.value());
        forward.setFileInfo(file);
        MTSDKCore.getDefault().asyncSendForwardFileMessage(forward);
        // the request's timer is registered once it has been sent
        java.lang.reflect.Field field = TimeoutChecker.class.getDeclaredField("entries");
        field.setAccessible(true);
        // The entry is keyed by the request name ReqForwardMessage, and its param must be the same
        // ForwardMsgModel object that was passed in.
        TimerEntry entry = (TimerEntry) ((java.util.Map<?, ?>) field.get(TimeoutChecker.getInstance())).get("ReqForwardMessage");
        assertTrue(entry != null && entry.param == forward);
    }
}
