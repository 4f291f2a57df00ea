package app.net.tcp;

import net.renvanix.ChannelEventAdapter;
import app.net.message.TMMessage;
import app.bizcallback.util.LogFormatter;
import app.bizcallback.util.Logger2;
import i.a.c.G;

public abstract class TcpSessionAdapter extends ChannelEventAdapter<TMMessage> {

  @Override
  public void onInactive(G channel) {
    Logger2.warn(getClass().getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.CLOSE, "%s closed", channel));
  }

  @Override
  public void onError(G channel, Throwable cause) {
    Logger2.error(getClass().getSimpleName(), LogFormatter.format(LogFormatter.LogCategory.NET, LogFormatter.LogAction.EXCEPTION, "%s exception", channel), cause);
    channel.close();
  }
}
