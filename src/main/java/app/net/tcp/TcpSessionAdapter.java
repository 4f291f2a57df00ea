/*
 * Base channel handler for TMMessage traffic. It logs when a channel goes inactive, and on an
 * exception it logs the cause and closes that channel.
 */
package app.net.tcp;

import net.renvanix.ChannelEventAdapter;
import app.net.message.TMMessage;
import app.bizcallback.util.LogFormatter;
import app.bizcallback.util.Logger2;
import io.netty.channel.Channel;

public abstract class TcpSessionAdapter extends ChannelEventAdapter<TMMessage> {

  @Override
  public void onInactive(Channel channel) {
    Logger2.warn(getClass().getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CLOSE, "%s closed", channel));
  }

  @Override
  public void onError(Channel channel, Throwable cause) {
    Logger2.error(getClass().getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.EXCEPTION, "%s exception", channel), cause);
    channel.close();
  }
}
