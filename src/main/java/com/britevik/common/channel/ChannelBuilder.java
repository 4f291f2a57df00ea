package com.britevik.common.channel;

import com.britevik.common.NotifyChannel;

/** Picks the channel a notification goes to; the message channel unless another is set. */
public class ChannelBuilder {

    private NotifyChannel channel = NotifyChannel.MESSAGE;

    public ChannelBuilder setChannel(NotifyChannel channel) {
        this.channel = channel;
        return this;
    }

    public NotifyChannel build() {
        return channel;
    }
}
