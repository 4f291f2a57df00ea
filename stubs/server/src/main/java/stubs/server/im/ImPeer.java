package stubs.server.im;

import com.prirator.tm.open.sdk.messages.protobuf.Head;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Another user's IM client on the server replacement (a supplier on the other end of a chat): it
 * logs in, sends person messages and keeps the frames the server sends it, as "cmd" with the body
 * decoded.
 */
public final class ImPeer {

    private final Socket socket;
    private final DataOutputStream out;
    private final BlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    private int seq;

    public ImPeer(String userName, String password) throws IOException {
        socket = new Socket("127.0.0.1", ImServer.PORT);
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
                        ImServer.instance.xor(body);
                        received.add(new Object[] {Head.TMHeadMessage.parseFrom(head).getCmd(), body});
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        }, "im-peer");
        reader.setDaemon(true);
        reader.start();
        send("LoginReq", Messages.LoginReq.newBuilder().setUserName(userName).setUserPassword(password)
                .setEquipment(Messages.Equipment.PC).build().toByteArray());
    }

    /** Sends a text to a user; the server receipts it and passes it on. */
    public void sendText(String toUserId, String text) throws IOException {
        send("Message", Messages.Message.newBuilder().setUserId(toUserId).setMsg(text)
                .setMsgType(Messages.MessageType.TEXT).setTimestamp(System.currentTimeMillis()).build().toByteArray());
    }

    /** Asks a user to be friends, with the message the app's client puts in ext. */
    public void addFriend(String toUserId, String message) throws IOException {
        send("AddFriendReq", Messages.AddFriendReq.newBuilder().setTargetFriendUserId(toUserId)
                .setExt("{\"message\":\"" + message + "\"}").build().toByteArray());
    }

    /** The body of the next frame of this cmd that arrives within 10 s, or null. */
    public byte[] await(String cmd) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Object[] frame;
        while ((frame = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (frame[0].equals(cmd)) {
                return (byte[]) frame[1];
            }
        }
        return null;
    }

    public synchronized void send(String cmd, byte[] body) throws IOException {
        byte[] head = Head.TMHeadMessage.newBuilder().setDomainName("britevik").setCmd(cmd).setVersion("6.0.1.0")
                .setCliSeqId(++seq).build().toByteArray();
        ImServer.instance.xor(body);
        out.writeByte(0);
        out.writeInt(head.length);
        out.writeInt(body.length);
        out.write(head);
        out.write(body);
        out.flush();
    }

    public void close() throws IOException {
        socket.close();
    }
}
