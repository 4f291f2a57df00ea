/*
 * Sending abstraction whose trySend reports whether the message was accepted for writing.
 */
package app.net.client;

public interface MessageSender {
    boolean trySend(Object msg);
}
