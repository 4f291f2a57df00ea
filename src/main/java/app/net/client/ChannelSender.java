/*
 * Adapts ReconnectClient to MessageSender by writing to whichever channel the client holds at the
 * moment of the call.
 */
package app.net.client;

class ChannelSender implements MessageSender {
    final ReconnectClient client;

    ChannelSender(ReconnectClient client) {
        this.client = client;
    }

    @Override
    public boolean trySend(Object msg) {
        if (client.isConnected()) {
            client.channel.writeAndFlush(msg);
            // True means the write was queued, not that it reached the peer; the write future is
            // ignored.
            return true;
        }
        return false;
    }
}
