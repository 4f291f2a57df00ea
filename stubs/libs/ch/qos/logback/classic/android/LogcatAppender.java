/*
 * Stand-in for logback-android's LogcatAppender (com.github.tony19:logback-android, not served here; the
 * rest of logback comes from logback-classic): writes each event, laid out by its encoder, to logcat.
 */
package ch.qos.logback.classic.android;

import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.UnsynchronizedAppenderBase;

import java.nio.charset.StandardCharsets;

public class LogcatAppender extends UnsynchronizedAppenderBase<ILoggingEvent> {
    private PatternLayoutEncoder encoder;

    public void setEncoder(PatternLayoutEncoder encoder) {
        this.encoder = encoder;
    }

    public PatternLayoutEncoder getEncoder() {
        return encoder;
    }

    @Override
    public void start() {
        if (encoder == null) {
            addError("No encoder set for the appender named [" + name + "].");
            return;
        }
        super.start();
    }

    @Override
    protected void append(ILoggingEvent event) {
        String message = new String(encoder.encode(event), StandardCharsets.UTF_8);
        String tag = event.getLoggerName();
        if (tag.length() > 23) {
            tag = tag.substring(tag.length() - 23);
        }
        switch (event.getLevel().toInt()) {
            case Level.ERROR_INT:
                Log.e(tag, message);
                break;
            case Level.WARN_INT:
                Log.w(tag, message);
                break;
            case Level.INFO_INT:
                Log.i(tag, message);
                break;
            case Level.DEBUG_INT:
                Log.d(tag, message);
                break;
            default:
                Log.v(tag, message);
        }
    }
}
