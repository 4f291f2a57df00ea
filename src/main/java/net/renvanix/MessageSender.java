/*
 * Sends one message to a remote host through a ReconnectClient obtained from CodecCache. Each
 * overload turns its address form into a ServerAddress, and the overloads without connectOnFailure
 * pass true. The last overload does the actual work.
 */
package net.renvanix;

import app.net.client.ReconnectClient;
import app.net.client.ServerAddress;
import app.net.codec.util.CodecCache;

public final class MessageSender {
    private MessageSender() {
        // empty
    }

    public static boolean send(String address, TransportConfig config, Object message) {
        return send(address, config, message, true);
    }

    public static boolean send(String address, TransportConfig config, Object message,
            boolean connectOnFailure) {
        return send(new ServerAddress(address), config, message, connectOnFailure);
    }

    public static boolean send(String[] addr, TransportConfig config, Object message) {
        return send(addr, config, message, true);
    }

    public static boolean send(String[] addr, TransportConfig config, Object message,
            boolean connectOnFailure) {
        return send(new ServerAddress(addr), config, message, connectOnFailure);
    }

    public static boolean send(ServerAddress addr, TransportConfig config, Object message) {
        return send(addr, config, message, true);
    }

    /**
     * Returns true only when a client exists and is already connected, after trySend has been
     * called. The result of trySend is ignored, so true means the message was handed to the
     * sender, not that it was delivered. connectOnFailure is only passed to CodecCache.getClient.
     * A client that is not yet connected gives false, and the message is not queued here.
     */
    public static boolean send(ServerAddress addr, TransportConfig config, Object message,
            boolean connectOnFailure) {

        ReconnectClient client = CodecCache.getClient(addr.getHost(), addr.getPort(), config,
                connectOnFailure);
        if (client != null) {
            if (client.isConnected()) {
                client.getSender().trySend(message);
                return true;
            }
        }
        return false;
    }
}
