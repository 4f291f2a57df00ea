/*
 * Serves a chat protocol over loopback TCP and a small file store over HTTP, holding every
 * account, friendship, message and file in memory after load() reads the im-accounts.txt resource.
 * Each connection thread reads frames of a type byte, head length, body length, head and
 * XOR-masked protobuf body, and on() dispatches them by the head's cmd; a type byte of 0x1b
 * instead reads a 48-byte time packet. Only LoginReq, ReconnectReq and HeartBeat are handled
 * before a login binds an Account to the Conn. Messages and friend notices are appended to a
 * per-user queue, and SyncNotify sends that queue's length so the client's Sync asks for the
 * entries after its last seqId. start() must run first, since the static helpers and the peer
 * client's xor calls go through the shared instance.
 */
package stubs.server.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.prirator.tm.open.sdk.messages.protobuf.Head;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.server.api.ApiServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the IM server of the buyer-to-supplier chat (TCP 127.0.0.1:18090, files over HTTP
 * on 127.0.0.1:18091). Frames are [0][headLen][bodyLen][head][body], the head and the bodies as in
 * src/main/proto/tm_*.proto, the bodies XORed with the key of im-accounts.txt. It logs the seeded
 * users in, keeps every person message, hands each to its recipient through SyncNotify and Sync
 * (at once when online, at the next login otherwise), answers history fetches and the friends,
 * friend groups, groups, user info, last chat times and recent contacts requests from what it
 * holds, keeps friend requests until the other user answers them (accepting makes both friends)
 * and each user's do-not-disturb choice per friend, receipts every other request, answers the
 * 48-byte time exchange on the same port, and takes and serves files over HTTP. The API server
 * replacement's accounts log in too, by their email and the password as the app sends it. A user
 * may move a friend to its blacklist group and back, or delete a friend (on both sides).
 */
public final class ImServer {

    public static final int PORT = 18090;
    public static final int HTTP_PORT = 18091;

    static ImServer instance;

    String key = "";
    // the API server replacement's accounts join these while other connections read them
    final Map<String, Account> byName = new ConcurrentHashMap<String, Account>();
    final Map<String, Account> byId = new ConcurrentHashMap<String, Account>();
    final Map<String, Set<String>> friends = new ConcurrentHashMap<String, Set<String>>();
    final Map<String, Group> groups = new LinkedHashMap<String, Group>();
    final Map<String, Conn> online = new ConcurrentHashMap<String, Conn>();
    final Map<String, List<byte[]>> queues = new ConcurrentHashMap<String, List<byte[]>>();
    final List<Stored> history = new ArrayList<Stored>();
    final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** Friend requests not answered yet, by the svrMsgId the answer names. */
    final Map<String, Messages.AddFriendSysNty> requests = new ConcurrentHashMap<String, Messages.AddFriendSysNty>();
    /** "userId friendUserId" of the friends a user muted. */
    final Set<String> noDisturb = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** "userId friendUserId" of the friends a user moved to its blacklist group. */
    final Set<String> blacklisted = java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    final AtomicLong ids = new AtomicLong(1);

    static final class Account {
        String userId, name, password, nick, token, domainUserId = "";
    }

    static final class Group {
        String id, name;
        final List<String> members = new ArrayList<String>();
    }

    static final class Stored {
        String from, to;
        Messages.Message message;
    }

    /**
     * Starts the server once per JVM, on daemon threads.
     */
    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        try {
            ImServer server = new ImServer();
            server.load();
            server.listen();
            instance = server;
        } catch (IOException e) {
            throw new IllegalStateException("IM server replacement failed to start", e);
        }
    }

    /**
     * Drops a user's connection, as a lost network would.
     */
    public static void disconnect(String userId) throws IOException {
        Conn c = instance.online.get(userId);
        if (c != null) {
            c.out.close();
        }
    }

    public static boolean isOnline(String userId) {
        return instance.online.containsKey(userId);
    }

    private void load() throws IOException {
        InputStream in = ImServer.class.getResourceAsStream("/im-accounts.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] f = line.trim().split("\\s+");
            if (f[0].isEmpty() || f[0].startsWith("#")) {
                continue;
            }
            if (f[0].equals("key")) {
                key = f[1];
            } else if (f[0].equals("user")) {
                Account a = new Account();
                a.name = f[1];
                a.password = f[2];
                a.userId = f[3];
                a.nick = f[4].replace('_', ' ');
                if (f.length > 5) {
                    a.domainUserId = f[5];
                }
                byName.put(a.name, a);
                byId.put(a.userId, a);
            } else if (f[0].equals("friend")) {
                friendsOf(f[1]).add(f[2]);
                friendsOf(f[2]).add(f[1]);
            } else if (f[0].equals("group")) {
                Group g = new Group();
                g.id = f[1];
                g.name = f[2].replace('_', ' ');
                for (int i = 3; i < f.length; i++) {
                    g.members.add(f[i]);
                }
                groups.put(g.id, g);
            }
        }
        reader.close();
    }

    private Set<String> friendsOf(String userId) {
        Set<String> set = friends.get(userId);
        if (set == null) {
            set = new LinkedHashSet<String>();
            friends.put(userId, set);
        }
        return set;
    }

    private void listen() throws IOException {
        final ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket s = socket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }, "im-conn");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 0);
        http.createContext("/tm/file/upload", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                upload(exchange);
            }
        });
        com.sun.net.httpserver.HttpHandler download = new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                download(exchange);
            }
        };
        http.createContext("/tm/image/comDownload", download);
        http.createContext("/tm/file/download", download);
        http.setExecutor(null);
        Thread httpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        }, "im-http");
        httpThread.setDaemon(true);
        httpThread.start();
    }

    // ---- one TCP connection ----

    final class Conn {
        final DataOutputStream out;
        Account account;

        Conn(DataOutputStream out) {
            this.out = out;
        }

        synchronized void send(byte[] frame) throws IOException {
            out.write(frame);
            out.flush();
        }
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            conn = new Conn(new DataOutputStream(socket.getOutputStream()));
            while (true) {
                int type = in.read();
                if (type < 0) {
                    break;
                }
                if (type == 0x1b) {
                    time(in, conn);
                    continue;
                }
                int headLen = in.readInt();
                int bodyLen = in.readInt();
                byte[] head = new byte[headLen];
                in.readFully(head);
                byte[] body = new byte[bodyLen];
                in.readFully(body);
                xor(body);
                on(conn, Head.TMHeadMessage.parseFrom(head), body);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (conn != null && conn.account != null && online.get(conn.account.userId) == conn) {
                online.remove(conn.account.userId);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    /**
     * The time exchange: 48 bytes in, the same back with the server's time at offsets 32 and 40.
     */
    private void time(DataInputStream in, Conn conn) throws IOException {
        byte[] packet = new byte[48];
        packet[0] = 0x1b;
        in.readFully(packet, 1, 47);
        long now = System.currentTimeMillis();
        ByteBuffer.wrap(packet).putLong(32, now).putLong(40, now);
        conn.send(packet);
    }

    private void on(Conn conn, Head.TMHeadMessage head, byte[] body) throws IOException {
        String cmd = head.getCmd();
        if (cmd.equals("HeartBeat")) {
            return;
        }
        if (cmd.equals("LoginReq")) {
            login(conn, head, Messages.LoginReq.parseFrom(body));
            return;
        }
        if (cmd.equals("ReconnectReq")) {
            reconnect(conn, head, Messages.ReconnectReq.parseFrom(body));
            return;
        }
        Account me = conn.account;
        if (me == null) {
            return;
        }
        if (cmd.equals("Message")) {
            message(conn, head, me, Messages.Message.parseFrom(body));
        } else if (cmd.equals("Sync")) {
            sync(conn, head, me, Messages.Sync.parseFrom(body));
        } else if (cmd.equals("FetchMessageReq")) {
            fetch(conn, head, me, Messages.FetchMessageReq.parseFrom(body));
        } else if (cmd.equals("FriendsReq")) {
            for (String id : friendsOf(me.userId)) {
                reply(conn, head, "FriendInfoRsp", friendInfo(me, byId.get(id)));
            }
            reply(conn, head, "FriendInfoEndRsp", Messages.FriendInfoEndRsp.newBuilder()
                    .setTimestamp(System.currentTimeMillis()).build());
        } else if (cmd.equals("FriendGroupsReq")) {
            reply(conn, head, "FriendGroupsRsp", friendGroups(me));
        } else if (cmd.equals("AddFriendReq")) {
            addFriend(conn, head, me, Messages.AddFriendReq.parseFrom(body));
        } else if (cmd.equals("AddFriendAnswerReq")) {
            answerFriend(conn, head, me, Messages.AddFriendAnswerReq.parseFrom(body));
        } else if (cmd.equals("UpdateFriendNoDisturbReq")) {
            Messages.UpdateFriendNoDisturbReq req = Messages.UpdateFriendNoDisturbReq.parseFrom(body);
            if (req.getNoDisturbSetting().getNumber() == 0) {
                noDisturb.remove(me.userId + " " + req.getFriendUserId());
            } else {
                noDisturb.add(me.userId + " " + req.getFriendUserId());
            }
            reply(conn, head, "UpdateFriendNoDisturbRsp", Messages.UpdateFriendNoDisturbRsp.newBuilder()
                    .setFriendUserId(req.getFriendUserId()).setNoDisturbSetting(req.getNoDisturbSetting()).build());
        } else if (cmd.equals("MoveFriendToReq")) {
            Messages.MoveFriendToReq req = Messages.MoveFriendToReq.parseFrom(body);
            if (req.getNewFriendGourpId().equals(me.userId + "_blacklist")) {
                blacklisted.add(me.userId + " " + req.getFriendUserId());
            } else {
                blacklisted.remove(me.userId + " " + req.getFriendUserId());
            }
            reply(conn, head, "MoveFriendToRsp", Messages.MoveFriendToRsp.newBuilder()
                    .setFriendUserId(req.getFriendUserId()).setNewFriendGourpId(req.getNewFriendGourpId()).build());
        } else if (cmd.equals("DeleteFriendReq")) {
            String friend = Messages.DeleteFriendReq.parseFrom(body).getFriendUserId();
            friendsOf(me.userId).remove(friend);
            friendsOf(friend).remove(me.userId);
            blacklisted.remove(me.userId + " " + friend);
            reply(conn, head, "DeleteFriendRsp", Messages.DeleteFriendRsp.newBuilder().setFriendUserId(friend).build());
        } else if (cmd.equals("GroupsReq")) {
            // the groups, then each group's info (which the client stores)
            Messages.GroupsRsp.Builder rsp = Messages.GroupsRsp.newBuilder();
            Messages.GroupsInfoRsp.Builder info = Messages.GroupsInfoRsp.newBuilder();
            for (Group g : groups.values()) {
                if (g.members.contains(me.userId)) {
                    rsp.addGroups(Messages.GroupRsp.newBuilder().setGroupId(g.id).setGroupName(g.name)
                            .addAllFriends(g.members).setTimestamp(System.currentTimeMillis()));
                    info.addMyGroupInfoRsp(Messages.MyGroupInfoRsp.newBuilder().setGroupId(g.id).setGroupName(g.name)
                            .setGroupInfoRsp(Messages.GroupInfoRsp.newBuilder().setGroupId(g.id)));
                }
            }
            reply(conn, head, "GroupsRsp", rsp.build());
            reply(conn, head, "GroupsInfoRsp", info.build());
        } else if (cmd.equals("UserInfoReq")) {
            Account u = byId.get(Messages.UserInfoReq.parseFrom(body).getTargetUserId());
            Messages.UserInfoRsp.Builder rsp = Messages.UserInfoRsp.newBuilder();
            if (u != null) {
                rsp.setUserId(u.userId).setUserName(u.name).setUserNickName(u.nick).setUserHeadId("0")
                        .setDomainUserId(u.domainUserId);
            }
            reply(conn, head, "UserInfoRsp", rsp.build());
        } else if (cmd.equals("GetLastChatTimeReq")) {
            Map<String, Long> last = lastChatTimes(me.userId);
            Messages.GetLastChatTimeRsp.Builder rsp = Messages.GetLastChatTimeRsp.newBuilder();
            for (Map.Entry<String, Long> e : last.entrySet()) {
                rsp.addLastChatTime(Messages.LastChatTime.newBuilder().setType(Messages.RecentContactType.PERSON)
                        .setTargetId(e.getKey()).setTimestamp(e.getValue()));
            }
            reply(conn, head, "GetLastChatTimeRsp", rsp.build());
        } else if (cmd.equals("RecentContactsReq")) {
            Messages.RecentContactsRsp.Builder rsp = Messages.RecentContactsRsp.newBuilder();
            for (String peer : lastChatTimes(me.userId).keySet()) {
                rsp.addRecentContacts(Messages.RecentContactRsp.newBuilder()
                        .setRecentContactType(Messages.RecentContactType.PERSON).setRecentId(peer));
            }
            reply(conn, head, "RecentContactsRsp", rsp.build());
        } else {
            if (cmd.equals("LogoutReq")) {
                online.remove(me.userId);
            }
            reply(conn, head, "ReceptNty", Messages.ReceptNty.getDefaultInstance());
        }
    }

    /** Each friend has the first system head (type 0, head id "0"), as the API server replacement gives. */
    private Messages.FriendInfoRsp friendInfo(Account me, Account f) {
        return Messages.FriendInfoRsp.newBuilder().setFriendUserId(f.userId).setUserName(f.name)
                .setUserNickName(f.nick).setFriendGroupId(me.userId + (blacklisted.contains(me.userId + " " + f.userId)
                        ? "_blacklist" : "_friends")).setDomainUserId(f.domainUserId)
                .setUserHeadType(0).setUserHeadId("0")
                .setTimestamp(System.currentTimeMillis()).build();
    }

    /** The user's friends group, its strangers group and its blacklist group (types 1 and 2, which the client looks up). */
    private Messages.FriendGroupsRsp friendGroups(Account me) {
        Messages.FriendGroupRsp.Builder group = Messages.FriendGroupRsp.newBuilder()
                .setFriendGroupId(me.userId + "_friends").setFriendGroupName("Friends")
                .setFriendGroupType(Messages.FriendGroupType.FRIEND_GROUP_NORMAL);
        Messages.FriendGroupRsp.Builder blacklist = Messages.FriendGroupRsp.newBuilder()
                .setFriendGroupId(me.userId + "_blacklist").setFriendGroupName("Blacklist")
                .setFriendGroupType(Messages.FriendGroupType.BLACKLIST);
        for (String id : friendsOf(me.userId)) {
            Messages.FriendGroupRsp.Builder in = blacklisted.contains(me.userId + " " + id) ? blacklist : group;
            in.addFriends(Messages.FriendStatusRsp.newBuilder().setFriendUserId(id)
                    .addStatus(Messages.EquipmentStatus.newBuilder().setEquipment(Messages.Equipment.MOBILE_ANDROID)
                    .setStatus(online.containsKey(id) ? Messages.Status.ONLINE : Messages.Status.OFFLINE)));
        }
        return Messages.FriendGroupsRsp.newBuilder().addFriendGroups(group).addFriendGroups(blacklist)
                .addFriendGroups(Messages.FriendGroupRsp.newBuilder().setFriendGroupId(me.userId + "_strangers")
                        .setFriendGroupName("Strangers").setFriendGroupType(Messages.FriendGroupType.STRANGER))
                .setTimestamp(System.currentTimeMillis()).build();
    }

    /**
     * A friend request: receipted, kept, and passed to the user asked (AddFriendSysNty, through
     * the sync queue like a message).
     */
    private void addFriend(Conn conn, Head.TMHeadMessage head, Account me, Messages.AddFriendReq req) throws IOException {
        reply(conn, head, "ReceptNty", Messages.ReceptNty.getDefaultInstance());
        Account to = byId.get(req.getTargetFriendUserId());
        if (to == null || to == me) {
            return;
        }
        long n = ids.getAndIncrement();
        Messages.AddFriendSysNty nty = Messages.AddFriendSysNty.newBuilder().setExt(req.getExt())
                .setSrcFriendGroupId(req.getSrcFriendGroupId()).setSvrMsgId("m" + n).setSrcUserName(me.name)
                .setTimestamp(System.currentTimeMillis()).setTransactionId("t" + n).setSrcUserId(me.userId).build();
        requests.put(nty.getSvrMsgId(), nty);
        push(to.userId, "AddFriendSysNty", nty);
    }

    /**
     * The answer to a friend request kept: accepting makes both friends; each side gets the new
     * friend and its friend groups, the one who answered the processed reply, the one who asked
     * AddFriendSucceededSysNty. A refusal is passed on as AddFriendAnswerSysNty.
     */
    private void answerFriend(Conn conn, Head.TMHeadMessage head, Account me, Messages.AddFriendAnswerReq req) throws IOException {
        Messages.AddFriendSysNty asked = requests.get(req.getSvrMsgId());
        if (asked == null || !asked.getSrcUserId().equals(req.getSrcFriendUserId())) {
            reply(conn, head, "ReceptNty", Messages.ReceptNty.getDefaultInstance());
            return;
        }
        requests.remove(req.getSvrMsgId());
        Account from = byId.get(asked.getSrcUserId());
        if (req.getAnswer() != Messages.FriendAnswer.AGREE) {
            reply(conn, head, "ReceptNty", Messages.ReceptNty.getDefaultInstance());
            push(from.userId, "AddFriendAnswerSysNty", Messages.AddFriendAnswerSysNty.newBuilder()
                    .setTransactionId(asked.getTransactionId()).setAnswer(req.getAnswer())
                    .setTimestamp(System.currentTimeMillis()).build());
            return;
        }
        friendsOf(me.userId).add(from.userId);
        friendsOf(from.userId).add(me.userId);
        reply(conn, head, "FriendInfoRsp", friendInfo(me, from));
        reply(conn, head, "FriendGroupsRsp", friendGroups(me));
        reply(conn, head, "AddFriendAnswerProcessedRsp", Messages.AddFriendAnswerProcessedRsp.newBuilder()
                .setSrcFriendUserId(from.userId).build());
        push(from.userId, "FriendInfoRsp", friendInfo(from, me));
        push(from.userId, "FriendGroupsRsp", friendGroups(from));
        push(from.userId, "AddFriendSucceededSysNty", Messages.AddFriendSucceededSysNty.newBuilder()
                .setSvrMsgId(asked.getSvrMsgId()).setTargetFriendUserName(me.name)
                .setTimestamp(System.currentTimeMillis()).setTargetFriendUserId(me.userId).build());
    }

    /** Queues a frame for a user and tells it to sync. */
    private void push(String userId, String cmd, MessageLite body) throws IOException {
        Head.TMHeadMessage out = Head.TMHeadMessage.newBuilder().setDomainName("britevik").setCmd(cmd)
                .setVersion("6.0.1.0").setCliSeqId(0).build();
        queue(userId).add(frame(out, body));
        notifySync(userId);
    }

    private void login(Conn conn, Head.TMHeadMessage head, Messages.LoginReq req) throws IOException {
        Account a = null;
        if (!req.getToken().isEmpty()) {
            for (Account x : byName.values()) {
                if (req.getToken().equals(x.token)) {
                    a = x;
                }
            }
        } else {
            Account x = byName.get(req.getUserName());
            if (x == null || x.password == null) {
                a = appAccount(req.getUserName(), req.getUserPassword());
            } else if (x.password.equals(req.getUserPassword())) {
                a = x;
            }
        }
        Messages.LoginRsp.Builder rsp = Messages.LoginRsp.newBuilder();
        String channelId = "";
        if (a == null) {
            rsp.setCode(1).setMessage("wrong user name, password or token");
        } else {
            if (a.token == null) {
                a.token = UUID.randomUUID().toString();
            }
            channelId = "ch" + ids.getAndIncrement();
            conn.account = a;
            online.put(a.userId, conn);
            rsp.setCode(0).setMessage("ok").setUserId(a.userId).setToken(a.token)
                    .setTimestamp(System.currentTimeMillis());
        }
        conn.send(frame(head.toBuilder().setCmd("LoginRsp").setChannelId(channelId).build(), rsp.build()));
        if (a != null) {
            notifySync(a.userId);
        }
    }

    /**
     * A buyer's account of the API server replacement, by the sign-in email and the password as the app sends it;
     * kept here, without a password of its own, from its first login on.
     */
    private synchronized Account appAccount(String email, String password) {
        String[] found = ApiServer.imAccount(email, password);
        if (found == null) {
            return null;
        }
        Account a = byId.get(found[0]);
        if (a == null) {
            a = new Account();
            a.userId = found[0];
            a.name = email;
            a.nick = found[1];
            byName.put(a.name, a);
            byId.put(a.userId, a);
        }
        return a;
    }

    private void reconnect(Conn conn, Head.TMHeadMessage head, Messages.ReconnectReq req) throws IOException {
        Account a = byId.get(req.getUserId());
        Messages.ReconnectRsp.Builder rsp = Messages.ReconnectRsp.newBuilder().setUserId(req.getUserId());
        if (a != null && a.token != null && a.token.equals(req.getToken())) {
            conn.account = a;
            online.put(a.userId, conn);
            rsp.setCode(0).setMessage("ok");
        } else {
            rsp.setCode(2).setMessage("login again");
        }
        conn.send(frame(head.toBuilder().setCmd("ReconnectRsp").build(), rsp.build()));
        if (conn.account != null) {
            notifySync(a.userId);
        }
    }

    /**
     * A person message: receipted to the sender, kept, and queued for the recipient, who is told
     * to sync. From the server the message's userId is its sender; to the server, its recipient.
     */
    private void message(Conn conn, Head.TMHeadMessage head, Account me, Messages.Message m) throws IOException {
        String to = m.getUserId();
        Messages.Message.Builder kept = m.toBuilder().setUserId(me.userId);
        if (kept.getSvrMsgId().isEmpty()) {
            kept.setSvrMsgId("m" + ids.getAndIncrement());
        }
        if (kept.getTimestamp() == 0) {
            kept.setTimestamp(System.currentTimeMillis());
        }
        Stored s = new Stored();
        s.from = me.userId;
        s.to = to;
        s.message = kept.build();
        synchronized (history) {
            history.add(s);
        }
        reply(conn, head, "ReceptNty", Messages.ReceptNty.getDefaultInstance());
        if (byId.containsKey(to)) {
            Head.TMHeadMessage out = Head.TMHeadMessage.newBuilder().setDomainName(head.getDomainName())
                    .setCmd("Message").setVersion(head.getVersion()).setCliSeqId(0).build();
            queue(to).add(frame(out, s.message));
            notifySync(to);
        }
    }

    private List<byte[]> queue(String userId) {
        List<byte[]> q = queues.get(userId);
        if (q == null) {
            q = new ArrayList<byte[]>();
            queues.put(userId, q);
        }
        return q;
    }

    /**
     * Tells an online user how far its queue goes (head.seqId); the client asks for what it lacks.
     */
    private void notifySync(String userId) throws IOException {
        Conn c = online.get(userId);
        int size = queue(userId).size();
        if (c == null || size == 0) {
            return;
        }
        Head.TMHeadMessage head = Head.TMHeadMessage.newBuilder().setDomainName("britevik").setCmd("SyncNotify")
                .setVersion("6.0.1.0").setCliSeqId(0).setSeqId(size).build();
        c.send(frame(head, null));
    }

    private void sync(Conn conn, Head.TMHeadMessage head, Account me, Messages.Sync req) throws IOException {
        List<byte[]> q = queue(me.userId);
        Messages.SyncRsp.Builder rsp = Messages.SyncRsp.newBuilder();
        long from = Math.max(0, req.getSeqId());
        for (long i = from; i < q.size(); i++) {
            rsp.addData(Messages.SyncData.newBuilder().setData(ByteString.copyFrom(q.get((int) i))));
        }
        rsp.setLastSeqId(q.size());
        reply(conn, head, "SyncRsp", rsp.build());
    }

    /**
     * History of one conversation (groupId names the peer or the group) in a time window, newest
     * first when asked so, count at most.
     */
    private void fetch(Conn conn, Head.TMHeadMessage head, Account me, Messages.FetchMessageReq req) throws IOException {
        String peer = req.getGroupId();
        long after = req.getAfterTimestamp();
        long before = req.getBeforeTimestamp() == 0 ? Long.MAX_VALUE : req.getBeforeTimestamp();
        List<Messages.Message> found = new ArrayList<Messages.Message>();
        synchronized (history) {
            for (Stored s : history) {
                boolean mine = s.from.equals(me.userId) || s.to.equals(me.userId);
                boolean withPeer = peer.isEmpty() || s.from.equals(peer) || s.to.equals(peer);
                long t = s.message.getTimestamp();
                if (mine && withPeer && t > after && t < before) {
                    found.add(s.message);
                }
            }
        }
        if (req.getOrder() == Messages.Order.DESC) {
            java.util.Collections.reverse(found);
        }
        int count = req.getCount() > 0 ? req.getCount() : found.size();
        reply(conn, head, "FetchMessageRsp", Messages.FetchMessageRsp.newBuilder().setReqId(req.getReqId())
                .setTargetId(peer).setHasMore(found.size() > count)
                .addAllMessage(found.subList(0, Math.min(count, found.size()))).build());
    }

    private Map<String, Long> lastChatTimes(String userId) {
        Map<String, Long> last = new LinkedHashMap<String, Long>();
        synchronized (history) {
            for (Stored s : history) {
                if (s.from.equals(userId)) {
                    last.put(s.to, s.message.getTimestamp());
                } else if (s.to.equals(userId)) {
                    last.put(s.from, s.message.getTimestamp());
                }
            }
        }
        return last;
    }

    private void reply(Conn conn, Head.TMHeadMessage head, String cmd, MessageLite body) throws IOException {
        conn.send(frame(head.toBuilder().setCmd(cmd).build(), body));
    }

    private byte[] frame(Head.TMHeadMessage head, MessageLite body) {
        byte[] h = head.toByteArray();
        byte[] b = body == null ? new byte[0] : body.toByteArray();
        xor(b);
        ByteBuffer buffer = ByteBuffer.allocate(9 + h.length + b.length);
        buffer.put((byte) 0).putInt(h.length).putInt(b.length).put(h).put(b);
        return buffer.array();
    }

    void xor(byte[] bytes) {
        if (key.isEmpty()) {
            return;
        }
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key.charAt(i % key.length());
        }
    }

    // ---- files over HTTP ----

    /**
     * Multipart POST with the fields "type" and "file": keeps the file and answers its id.
     */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] file = null;
        if (type != null && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            file = filePart(body, boundary.getBytes(StandardCharsets.ISO_8859_1));
        }
        if (file == null) {
            respond(exchange, 400, "no file");
            return;
        }
        String fileId = "f" + ids.getAndIncrement();
        files.put(fileId, file);
        respond(exchange, 200, fileId);
    }

    private static byte[] filePart(byte[] body, byte[] boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(b))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String fileId = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("fileId")) {
                    fileId = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
        }
        byte[] file = fileId == null ? null : files.get(fileId);
        if (file == null) {
            respond(exchange, 404, "no such file");
            return;
        }
        exchange.sendResponseHeaders(200, file.length);
        OutputStream out = exchange.getResponseBody();
        out.write(file);
        out.close();
    }

    private static void respond(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
