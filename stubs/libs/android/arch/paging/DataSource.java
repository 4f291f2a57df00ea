/*
 * Stand-in for android.arch.paging:runtime 1.x (the paging library), which no registry serves here: a small
 * working replacement of the members the app calls.
 */
package android.arch.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** A source of pages of data; once invalidated it loads no more, and a new one is made by its Factory. */
public abstract class DataSource<Key, Value> {
    private final AtomicBoolean invalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> callbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : callbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    public void addInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        callbacks.add(onInvalidatedCallback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        callbacks.remove(onInvalidatedCallback);
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }
}
