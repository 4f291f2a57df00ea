/*
 * Wraps a TcpConnection for the chat core: each outgoing packet gets a protobuf head with its
 * command, a fixed version and a rising client sequence id, and each incoming message is routed by
 * its head's cmd to that MessageType2's handler. The constructor passes this object to the
 * connection as its ChannelEventAdapter; connect and close switch automatic reconnecting on and
 * off.
 */
package com.prirator.tm.android.service;

import app.bizcallback.IBizInvokeCallback;
import app.bizcallback.util.Logger2;
import app.net.message.TMMessage;
import app.net.tcp.TcpConnection;
import app.session.AppHolder;
import com.prirator.tm.open.sdk.messages.micProtobuf.Head;
import io.netty.channel.Channel;
import net.renvanix.ChannelEventAdapter;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The core's connection to the customer-service server: frames out with a new client sequence id
 * each, frames in handed to the handler of their cmd, and the client's callback.
 */
public class ChatService extends ChannelEventAdapter<TMMessage> {

    private static final String VERSION = "1.0";

    private final TcpConnection connection;
    private final IBizInvokeCallback callback;
    /**
     * Shared by every sender; incrementAndGet keeps ids unique across threads, and the first
     * packet gets 1.
     */
    private final AtomicInteger seq = new AtomicInteger();

    public ChatService(String[] servers, long timeoutMillis, ScheduledExecutorService scheduler, IBizInvokeCallback callback) {
        this.callback = callback;
        this.connection = new TcpConnection(servers, timeoutMillis, scheduler, this);
    }

    public TcpConnection getTcpConnection() {
        return connection;
    }

    public boolean connect() {
        connection.setReconnectEnabled(true);
        // Re-enables reconnecting, which close turns off, before opening the connection.
        return connection.connect();
    }

    public TMMessage createPacket(MessageType2 type, byte[] body) {
        TMMessage msg = new TMMessage();
        msg.setHead(Head.TMHeadMessage.newBuilder()
                .setCmd(type.getValue())
                .setVersion(VERSION)
                .setCliSeqId(seq.incrementAndGet())
                .setProtocol(Head.Protocol.PROTOBUF)
                .build());
        msg.setBody(body);
        return msg;
    }

    public void sendPacket(TMMessage msg) {
        if (!connection.isConnected()) {
            connection.reconnectIfNeeded();
        }
        connection.send(msg);
    }

    public TMMessage sendRaw(MessageType2 type, byte[] body) {
        TMMessage msg = createPacket(type, body);
        sendPacket(msg);
        return msg;
    }

    public int sendRequest(MessageType2 type, byte[] body) {
        // The returned id is the one written into the packet's head, so the caller can match it
        // later.
        return sendRaw(type, body).getHead().getCliSeqId();
    }

    /**
     * A sent packet is not pooled: nothing is given back.
     */
    public void release(TMMessage msg) {
    }

    public void resume() {
        connection.notifyConnected();
    }

    public void disconnect() {
        connection.disconnect();
    }

    /**
     * Ends the session: the next chat asks the server for a new one.
     */
    public void close() {
        AppHolder.sessionInfo.setSessionId("");
        // Reconnect is switched off before the disconnect, whereas disconnect() leaves the
        // reconnect setting as it is.
        connection.setReconnectEnabled(false);
        connection.disconnect();
    }

    public IBizInvokeCallback getConnection() {
        return callback;
    }

    public IBizInvokeCallback getCallback() {
        return callback;
    }

    @Override
    public void onMessage(Channel channel, TMMessage msg) {
        // Frames without a head carry no cmd to route by and are dropped.
        if (msg == null || msg.getHead() == null) {
            return;
        }
        MessageType2 type = MessageType2.fromValue(msg.getHead().getCmd());
        try {
            type.getHandler().handleRequest(msg);
        } catch (Throwable e) {
            Logger2.error("ChatService", "handle " + msg.getHead().getCmd(), e);
        }
    }
}
