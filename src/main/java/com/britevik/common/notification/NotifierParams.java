/*
 * Carries everything needed to post one notification as public fields, filled directly or through
 * the Builder. The Builder never touches importance, sound, vibration or actions, so those keep
 * their defaults unless assigned directly. channel stays null until setExtras is called.
 */
package com.britevik.common.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.britevik.common.NotifyChannel;

import java.util.List;

/** What a notifier posts: texts, icons, pictures, its channel and what a tap opens. */
public class NotifierParams {

    public NotifyChannel channel;
    /**
     * With default importance the notification may make a sound but does not pop up on screen.
     */
    public int importance = NotificationManager.IMPORTANCE_DEFAULT;
    public boolean hasSound = true;
    public boolean isVibrate = true;
    public int smallIcon;
    /** The accent colour itself (not a resource), or -1 for none. */
    public int color = -1;
    public RemoteViews remoteViews;
    public String contentTitle;
    public String contentText;
    public PendingIntent contentIntent;
    public List<NotifyAction> actions;
    public String largeIconUrl;
    public String bigPictureUrl;
    public String bigPictureTitle;
    public String bigPictureSummary;
    /**
     * When set through the Builder, this always equals ongoing.
     */
    public boolean useFixedId;
    public boolean ongoing;

    public NotifyChannel getChannel() {
        return channel;
    }

    /**
     * Fills a single NotifierParams instance; each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {

        private final NotifierParams params = new NotifierParams();

        public Builder setSmallIcon(int smallIcon) {
            params.smallIcon = smallIcon;
            return this;
        }

        public Builder setColor(int color) {
            params.color = color;
            return this;
        }

        public Builder setTitle(String title) {
            params.contentTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            params.contentText = content;
            return this;
        }

        /** The large icon's address. */
        public Builder setPic(String url) {
            params.largeIconUrl = url;
            return this;
        }

        public Builder setBigPic(String url) {
            params.bigPictureUrl = url;
            return this;
        }

        public Builder setBigTitle(String title) {
            params.bigPictureTitle = title;
            return this;
        }

        public Builder setBigContent(String content) {
            params.bigPictureSummary = content;
            return this;
        }

        /**
         * Stores the notification channel, which getChannel then returns.
         */
        public Builder setExtras(NotifyChannel channel) {
            params.channel = channel;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            params.contentIntent = intent;
            return this;
        }

        public Builder setCustomContentView(RemoteViews views) {
            params.remoteViews = views;
            return this;
        }

        /**
         * One flag drives both ongoing and useFixedId, so the Builder cannot set them apart.
         */
        public Builder setOngoing(boolean ongoing) {
            params.ongoing = ongoing;
            params.useFixedId = ongoing;
            return this;
        }

        /**
         * Returns the builder's own object, not a copy. Setters called after build still change
         * it, and a second build returns the same instance.
         */
        public NotifierParams build() {
            return params;
        }
    }
}
