/*
 * Stand-in for the speech SDK's factory of server sessions (speech.recognition.ServerSessionFactory, with the
 * engine internals, not in the tree): it opens a ServerSession stand-in; nothing connects to the server address.
 */
package speech.recognition;

import android.content.Context;
import android.net.Uri;

import speech.sdk.engine.core.session.ServerSession;

class ServerSessionFactory {
    private static final ServerSessionFactory instance = new ServerSessionFactory();

    static ServerSessionFactory getInstance() {
        return instance;
    }

    ServerSession create(Context context, Uri serverUri, String appKey) {
        return new ServerSession();
    }
}
