package stubs.server.cs;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the customer-service server (TCP 127.0.0.1:18100): frames
 * [0][headLen][bodyLen][head][body], the head and bodies as in src/main/proto/ocs_*.proto, bodies
 * XORed with the SDK's key. A visitor gets a session with the robot, which answers from
 * cs-robot-qa.txt; asking for a human queues the visitor until an agent connection (a client
 * whose token starts with "agent:") takes it, and chat messages are then relayed both ways. The
 * server keeps each visitor's history over its sessions; pictures and voice go through its file
 * server (CsFiles); history, evaluations and left messages are asked for over HTTP (CsHttp).
 */
public final class CsServer {

    public static final int PORT = 18100;
    static final String KEY = "kefu";

    private static CsServer instance;
    private static CsFiles files;

    final List<String[]> qa = new ArrayList<String[]>();
    final Map<String, String> words = new HashMap<String, String>();
    final LinkedList<Conn> waiting = new LinkedList<Conn>();
    final List<Conn> agents = new ArrayList<Conn>();
    /** Each visitor's messages over all its sessions, oldest first (see Entry). */
    final Map<String, List<Entry>> history = new HashMap<String, List<Entry>>();
    /** The level each session was evaluated with (10 ... 50). */
    final Map<String, Integer> evaluations = new HashMap<String, Integer>();
    /** The messages left with the leave-message form, each as its fields. */
    final List<Map<String, String>> leftMessages = new ArrayList<Map<String, String>>();
    final AtomicLong ids = new AtomicLong();
    final java.util.Set<String> sessions = new java.util.HashSet<String>();

    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        try {
            final CsServer server = new CsServer();
            final ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            new Conn(server, socket.accept()).start();
                        } catch (IOException e) {
                            return;
                        }
                    }
                }
            }, "cs-server");
            t.setDaemon(true);
            t.start();
            files = CsFiles.start(server);
            instance = server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The level a session was evaluated with, or null. */
    public static Integer evaluationOf(String sessionId) {
        synchronized (instance) {
            return instance.evaluations.get(sessionId);
        }
    }

    /** The messages left so far, each as its form fields. */
    public static List<Map<String, String>> leftMessages() {
        synchronized (instance) {
            return new ArrayList<Map<String, String>>(instance.leftMessages);
        }
    }

    CsServer() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                CsServer.class.getResourceAsStream("/cs-robot-qa.txt"), StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.startsWith("#") || !line.contains("|")) {
                continue;
            }
            String[] kv = line.split("\\|", 2);
            if (kv[0].startsWith("!")) {
                words.put(kv[0].substring(1), kv[1]);
            } else {
                qa.add(kv);
            }
        }
        in.close();
    }

    /** The answer whose keywords share most words with the question. */
    String answer(String question) {
        List<String> asked = new ArrayList<String>();
        Collections.addAll(asked, question.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
        String best = words.get("unknown");
        int bestHits = 0;
        for (String[] entry : qa) {
            int hits = 0;
            for (String w : entry[0].split(" ")) {
                if (asked.contains(w)) {
                    hits++;
                }
            }
            if (hits > bestHits) {
                bestHits = hits;
                best = entry[1];
            }
        }
        return best;
    }

    String nextId() {
        return "s" + ids.incrementAndGet();
    }

    /**
     * One message of a visitor's history: type 0 text, 1 picture (a file id), 3 voice (a file id),
     * 4 the visitor's question to the robot, 5 the robot's answer (JSON); flowType 0 from the
     * visitor, 1 to it.
     */
    static final class Entry {
        final String sessionId;
        final int type;
        final String message;
        final int flowType;
        final String svrMsgId;
        final long addTime = System.currentTimeMillis();

        Entry(String sessionId, int type, String message, int flowType, String svrMsgId) {
            this.sessionId = sessionId;
            this.type = type;
            this.message = message;
            this.flowType = flowType;
            this.svrMsgId = svrMsgId;
        }
    }

    synchronized void record(String visitor, String sessionId, int type, String text, int flowType) {
        List<Entry> list = history.get(visitor);
        if (list == null) {
            list = new ArrayList<Entry>();
            history.put(visitor, list);
        }
        list.add(new Entry(sessionId, type, text, flowType, nextId()));
    }

    /** The visitor's messages from sessions other than the given one, newest first. */
    synchronized List<Entry> earlierHistory(String visitor, String sessionId) {
        List<Entry> out = new ArrayList<Entry>();
        List<Entry> list = history.get(visitor);
        if (list != null) {
            for (Entry e : list) {
                if (!e.sessionId.equals(sessionId)) {
                    out.add(0, e);
                }
            }
        }
        return out;
    }

    /** True when a session of that id was opened. */
    synchronized boolean hasSession(String sessionId) {
        return sessions.contains(sessionId);
    }

    /** Pairs waiting visitors with free agents. */
    synchronized void dispatch() {
        for (Conn agent : agents) {
            if (agent.peer == null && !waiting.isEmpty()) {
                Conn visitor = waiting.removeFirst();
                visitor.peer = agent;
                agent.peer = visitor;
                visitor.send("BNTY_TURN_TO_MANUAL_SERVICE", 0, msg(1, visitor.sessionId));
                String greeting = words.get("agent").replace("[nickname]", agent.name);
                visitor.send("BNTY_NEW_SERVICE", 0, msg(1, agent.userId, 2, visitor.sessionId, 3, agent.name, 4, agent.name,
                        5, greeting, 6, greeting, 7, false));
                agent.send("BNTY_NEW_SERVICE", 0, msg(1, visitor.userId, 2, visitor.sessionId, 3, visitor.userId, 4, visitor.userId,
                        5, "", 6, "", 7, false));
            }
        }
        int position = 1;
        for (Conn visitor : waiting) {
            visitor.send("BNTY_WAIT_SERVICE", 0, msg(1, position, 2, words.get("wait"), 3, words.get("wait")));
            position++;
        }
    }

    synchronized void leave(Conn c) {
        waiting.remove(c);
        agents.remove(c);
        if (c.peer != null) {
            c.peer.send("BNTY_SESSION_CLOSED", 0, msg(1, words.get("closed")));
            c.peer.peer = null;
            c.peer = null;
        }
    }

    /** A body from field number and value pairs (strings, ints, longs, booleans). */
    static byte[] msg(Object... pairs) {
        UnknownFieldSet.Builder b = UnknownFieldSet.newBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            int n = (Integer) pairs[i];
            Object v = pairs[i + 1];
            UnknownFieldSet.Field.Builder f = UnknownFieldSet.Field.newBuilder();
            if (v instanceof String) {
                f.addLengthDelimited(ByteString.copyFromUtf8((String) v));
            } else if (v instanceof Boolean) {
                f.addVarint((Boolean) v ? 1 : 0);
            } else {
                f.addVarint(((Number) v).longValue());
            }
            b.addField(n, f.build());
        }
        return b.build().toByteArray();
    }

    static String str(UnknownFieldSet body, int n) {
        UnknownFieldSet.Field f = body.getField(n);
        return f.getLengthDelimitedList().isEmpty() ? "" : f.getLengthDelimitedList().get(0).toStringUtf8();
    }

    static byte[] xor(byte[] data) {
        byte[] out = data.clone();
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (out[i] ^ KEY.charAt(i % KEY.length()));
        }
        return out;
    }

    /** One client connection: a visitor, or an agent when its token starts with "agent:". */
    static final class Conn extends Thread {
        final CsServer server;
        final Socket socket;
        final DataOutputStream out;
        String userId = "";
        String name = "";
        String sessionId = "";
        Conn peer;
        boolean agent;

        Conn(CsServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
            setDaemon(true);
        }

        synchronized void send(String cmd, int cliSeqId, byte[] body) {
            try {
                byte[] head = msg(2, cmd, 3, "1.0", 4, cliSeqId);
                byte[] coded = xor(body);
                out.writeByte(0);
                out.writeInt(head.length);
                out.writeInt(coded.length);
                out.write(head);
                out.write(coded);
                out.flush();
            } catch (IOException e) {
                // the connection is gone; its reader ends it
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    in.readByte();
                    int headLen = in.readInt();
                    int bodyLen = in.readInt();
                    byte[] head = new byte[headLen];
                    byte[] body = new byte[bodyLen];
                    in.readFully(head);
                    in.readFully(body);
                    UnknownFieldSet h = UnknownFieldSet.parseFrom(head);
                    int seq = h.getField(4).getVarintList().isEmpty() ? 0 : h.getField(4).getVarintList().get(0).intValue();
                    handle(str(h, 2), seq, UnknownFieldSet.parseFrom(xor(body)));
                }
            } catch (IOException e) {
                server.leave(this);
            }
        }

        void receipt(String cmd, int seq) {
            send("ReceiptNty", seq, msg(1, cmd));
        }

        void handle(String cmd, int seq, UnknownFieldSet body) {
            if ("GetUserInfoReq".equals(cmd)) {
                String token = str(body, 1);
                agent = token.startsWith("agent:");
                name = agent ? token.substring(6) : token;
                userId = (agent ? "agent-" : "visitor-") + name;
                send("GetUserInfoRsp", seq, msg(1, userId, 2, UUID.randomUUID().toString()));
                if (agent) {
                    synchronized (server) {
                        server.agents.add(this);
                    }
                    server.dispatch();
                }
            } else if ("REQ_GET_SERVICE".equals(cmd)) {
                sessionId = server.nextId();
                synchronized (server) {
                    server.sessions.add(sessionId);
                }
                receipt(cmd, seq);
                String welcome = server.words.get("welcome");
                send("BNTY_NEW_SERVICE", 0, msg(1, "robot", 2, sessionId, 3, "Robot", 4, "Robot",
                        5, welcome, 6, welcome, 7, true, 8, welcome, 9, welcome));
            } else if ("REQ_ROBOT_MESSAGE".equals(cmd)) {
                String question = str(body, 3);
                String answer = server.answer(question);
                server.record(userId, sessionId, 4, question, 0);
                server.record(userId, sessionId, 5, com.alibaba.fastjson.JSON.toJSONString(
                        Collections.singletonMap("answer", answer)), 1);
                receipt(cmd, seq);
                send("RSP_ROBOT_MESSAGE", 0, msg(1, server.nextId(), 2, answer, 3, System.currentTimeMillis(), 4, ""));
            } else if ("REQ_TURN_TO_MANUAL_SERVICE".equals(cmd)) {
                receipt(cmd, seq);
                synchronized (server) {
                    // with no agent logged in at all the visitor is offered to leave a message
                    if (server.agents.isEmpty()) {
                        String none = server.words.get("noservice");
                        send("BNTY_NO_SERVICE", 0, msg(1, none, 2, none));
                        return;
                    }
                    if (!server.waiting.contains(this) && peer == null) {
                        server.waiting.add(this);
                    }
                }
                server.dispatch();
            } else if ("MSG_CHAT".equals(cmd) || "MSG_PICTURE".equals(cmd) || "MSG_VOICE".equals(cmd)) {
                String text = str(body, 3);
                int type = "MSG_PICTURE".equals(cmd) ? 1 : "MSG_VOICE".equals(cmd) ? 3 : 0;
                if (!agent) {
                    server.record(userId, sessionId, type, text, 0);
                } else if (peer != null) {
                    server.record(peer.userId, peer.sessionId, type, text, 1);
                }
                receipt(cmd, seq);
                Conn to = peer;
                if (to != null) {
                    to.send(cmd, 0, msg(1, "", 2, to.sessionId, 3, text, 4, str(body, 4), 5, userId, 6, to.userId,
                            8, server.nextId(), 9, System.currentTimeMillis()));
                }
            } else if ("REQ_CLOSE_SESSION".equals(cmd)) {
                receipt(cmd, seq);
                send("BNTY_SESSION_CLOSED", 0, msg(1, server.words.get("closed")));
                server.leave(this);
            } else if ("ReconnectReq".equals(cmd)) {
                send("ReconnectRsp", seq, msg(1, 0));
            } else {
                receipt(cmd, seq);
            }
        }
    }
}
