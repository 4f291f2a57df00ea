package stubs.server.cs;

import com.google.protobuf.UnknownFieldSet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An agent's connection to the customer-service server replacement (the agents' side that the
 * server relays visitors to): it logs in as "agent:NAME", takes the next waiting visitor and
 * chats with it.
 */
public final class CsAgent {

    private final Socket socket;
    private final DataOutputStream out;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private int seq;

    public CsAgent(String name) throws IOException {
        socket = new Socket("127.0.0.1", CsServer.PORT);
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        in.readByte();
                        byte[] head = new byte[in.readInt()];
                        byte[] body = new byte[in.readInt()];
                        in.readFully(head);
                        in.readFully(body);
                        UnknownFieldSet b = UnknownFieldSet.parseFrom(CsServer.xor(body));
                        received.add(CsServer.str(UnknownFieldSet.parseFrom(head), 2) + " " + CsServer.str(b, 3));
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "cs-agent");
        reader.setDaemon(true);
        reader.start();
        send("GetUserInfoReq", CsServer.msg(1, "agent:" + name));
    }

    private synchronized void send(String cmd, byte[] body) throws IOException {
        byte[] head = CsServer.msg(2, cmd, 3, "1.0", 4, ++seq);
        byte[] coded = CsServer.xor(body);
        out.writeByte(0);
        out.writeInt(head.length);
        out.writeInt(coded.length);
        out.write(head);
        out.write(coded);
        out.flush();
    }

    public void say(String text) throws IOException {
        send("MSG_CHAT", CsServer.msg(3, text));
    }

    /** The next frame of this cmd whose text holds part, waiting up to 15 s; null if none came. */
    public String await(String cmd, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        String m;
        while ((m = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (m.startsWith(cmd + " ") && m.contains(part)) {
                return m;
            }
        }
        return null;
    }

    public void close() throws IOException {
        socket.close();
    }
}
