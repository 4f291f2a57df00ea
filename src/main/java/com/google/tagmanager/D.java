/*
 * Each event is appended to the protobuf buffer, and the whole buffer is then serialized and
 * posted. Because the send is triggered whenever the buffer holds at least one event, every call
 * attempts a send. The method is synchronized, so appends and sends from different threads do not
 * interleave.
 */
package com.google.tagmanager;

import java.io.IOException;

// Buffers debug events and posts them to the server; the buffer is cleared after a successful send.
class D
        implements V {
    @com.google.android.gms.common.util.D
    static final String a = "/d?";
    @com.google.android.gms.common.util.D
    static final int b = 1;
    private Ua f;
    private E d;
    private g.e.a.a.b.a_2.b_2 e;
    private int c;

    @com.google.android.gms.common.util.D
    D(Ua transport, E config) {
        this.d = config;
        this.f = transport;
        this.e = new g.e.a.a.b.a_2.b_2();
    }

    private boolean b() {
        try {
            // c++ runs before the post, so a failed attempt still uses up its number; the first
            // post goes to event_number=0, the next to 1.
            this.f.a(this.d.a(this.c++), this.a());
            return true;
        } catch (IOException e) {
            Qa.b("CtfeDebugInformationHandler: Error sending information to server that handles debug information: " + e.getMessage());
            return false;
        }
    }


    @Override
    public synchronized void a(g.e.a.a.b.a_2.c_2 info) {
        this.e.d = j_2.a(this.e.d, info);
        if (this.e.d.length >= 1) {
            if (this.b()) {
                // The buffer is cleared only after a successful send; after an IOException the
                // events stay and are posted again together with the next event.
                this.e.c();
            }

        }
    }

    public D(E config) {
        // Uses the transport that Va().a() returns.
        this(new Va().a(), config);
    }


    private byte[] a() throws IOException {
        return com.google.tagmanager.b.a.g_2.a(this.e);
    }
}
