/*
 * Single background thread that takes Runnables from an unbounded queue and runs them in arrival
 * order. Hits are wrapped as za tasks stamped with the time they are queued and handed to the same
 * queue. The flag c turns true after the first Throwable from a task; from then on queued tasks
 * are still taken, but they are dropped. The flag d, set by close(), ends the loop. The thread
 * starts inside the constructor, so it is running as soon as the object exists.
 */
package com.google.tagmanager;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

// Worker thread that runs queued tasks; after an unexpected error it stops running them.
class Aa extends Thread implements ya {
    /**
     * Shared instance, created on the first call to a(Context).
     */
    private static Aa a;
    final Context f;
    private final LinkedBlockingQueue<Runnable> b;
    /**
     * Set after a task throws; it is never cleared.
     */
    private volatile boolean c;
    /**
     * Set by close() to end the run loop.
     */
    private volatile boolean d;
    volatile Ba e;

    private Aa(Context context) {
        super("GAThread");
        this.b = new LinkedBlockingQueue();
        this.c = false;
        this.d = false;
        // The application context is kept instead of the passed one; a null context is stored as
        // null.
        if (context != null) {
            this.f = context.getApplicationContext();
        } else {
            this.f = context;
        }

        this.start();
    }

    @com.google.android.gms.common.util.D
    boolean c() {
        return this.c;
    }

    @com.google.android.gms.common.util.D
    void close() {
        this.d = true;
        // Without the interrupt, a thread blocked in take() on an empty queue would not notice d
        // until another task arrived.
        this.interrupt();
    }

    @Override
    public void run() {
        while (true) {
            while (!this.d) {
                try {
                    try {
                        // Blocks until a task is queued or the thread is interrupted.
                        Runnable runnable = (Runnable) this.b.take();
                        // After a failure the task is still removed from the queue and thrown
                        // away, so the queue keeps draining.
                        if (!this.c) {
                            runnable.run();
                        }
                    } catch (InterruptedException e) {
                        Qa.c(e.toString());
                    }
                } catch (Throwable t) {
                    Qa.b("Error on GAThread: " + this.a(t));
                    Qa.b("Google Analytics is shutting down.");
                    this.c = true;
                }
            }

            return;
        }
    }

    @com.google.android.gms.common.util.D
    Ba b() {
        return this.e;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    static Aa a(Context context) {
        if (a == null) {
            a = new Aa(context);
        }

        return a;
    }

    @Override
    public void a(String hit) {
        this.a(hit, System.currentTimeMillis());
    }

    @com.google.android.gms.common.util.D
    void a(String hit, long now) {
        // The timestamp is taken when the hit is queued, not when the task runs.
        this.a(new za(this, this, now, hit));
    }

    @com.google.android.gms.common.util.D
    Aa(Context context, Ba hitStore) {
        super("GAThread");
        this.b = new LinkedBlockingQueue();
        this.c = false;
        this.d = false;
        if (context != null) {
            this.f = context.getApplicationContext();
        } else {
            this.f = context;
        }

        this.e = hitStore;
        this.start();
    }

    @Override
    public void a(Runnable r) {
        this.b.add(r);
    }

    @com.google.android.gms.common.util.D
    int a() {
        // Number of tasks still waiting in the queue.
        return this.b.size();
    }

    /**
     * Turns the stack trace into a string so it can be logged.
     */
    private String a(Throwable t) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        t.printStackTrace(ps);
        ps.flush();
        return new String(baos.toByteArray());
    }
}
