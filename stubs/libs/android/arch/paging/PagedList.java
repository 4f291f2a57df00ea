/*
 * Stand-in for android.arch.paging:runtime 1.x (the paging library), which no registry serves here: a small
 * working replacement of the members the app calls.
 */
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The items a PageKeyedDataSource has loaded so far. Reading near the end (loadAround) loads the next page in
 * the background; the page is appended on the main thread and the registered callbacks are told.
 */
public class PagedList<T> extends AbstractList<T> {
    private final PageKeyedDataSource<Object, T> dataSource;
    private final Config config;
    private final Executor backgroundExecutor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> items = new ArrayList<>();
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private Object nextKey;
    private boolean loading;

    @SuppressWarnings("unchecked")
    PagedList(PageKeyedDataSource<?, T> dataSource, Config config, Executor backgroundExecutor, List<T> initial,
            Object nextKey) {
        this.dataSource = (PageKeyedDataSource<Object, T>) dataSource;
        this.config = config;
        this.backgroundExecutor = backgroundExecutor;
        this.items.addAll(initial);
        this.nextKey = nextKey;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        // Counts loaded items only, with no null placeholders even when enablePlaceholders is
        // true, unlike the library, which counts the totalCount given to loadInitial.
        return items.size();
    }

    /** An unchanging copy of the items loaded so far. */
    public List<T> snapshot() {
        // A plain, changeable ArrayList, unlike the library's snapshot, which is an immutable
        // PagedList.
        return new ArrayList<>(items);
    }

    public Config getConfig() {
        return config;
    }

    public DataSource<?, T> getDataSource() {
        return dataSource;
    }

    public boolean isDetached() {
        return dataSource.isInvalid();
    }

    /** Loads the next page when index is within the prefetch distance of the end. */
    public void loadAround(int index) {
        if (loading || nextKey == null || dataSource.isInvalid()
                || index < items.size() - config.prefetchDistance) {
            return;
        }
        loading = true;
        final Object key = nextKey;
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dataSource.loadAfter(new PageKeyedDataSource.LoadParams<>(key, config.pageSize),
                        new PageKeyedDataSource.LoadCallback<Object, T>() {
                            @Override
                            public void onResult(final List<T> data, final Object adjacentPageKey) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        append(data, adjacentPageKey);
                                    }
                                });
                            }
                        });
            }
        });
    }

    private void append(List<T> data, Object adjacentPageKey) {
        loading = false;
        if (dataSource.isInvalid()) {
            return;
        }
        nextKey = adjacentPageKey;
        int start = items.size();
        items.addAll(data);
        if (!data.isEmpty()) {
            for (Callback callback : callbacks) {
                callback.onInserted(start, data.size());
            }
        }
    }

    /**
     * Unlike the library, which holds callbacks weakly and replays changes since previousSnapshot,
     * this stub keeps a strong reference and ignores the snapshot.
     */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        callbacks.add(callback);
    }

    public void removeWeakCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private int initialLoadSizeHint = -1;
            private boolean enablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Config build() {
                // A page size left unset or below 1 falls back to the load-size hint, else 20
                // (hint 30 gives pageSize 30, prefetch 30); the library throws
                // IllegalArgumentException instead.
                int size = pageSize > 0 ? pageSize : (initialLoadSizeHint > 0 ? initialLoadSizeHint : 20);
                return new Config(size, prefetchDistance >= 0 ? prefetchDistance : size, enablePlaceholders,
                        initialLoadSizeHint > 0 ? initialLoadSizeHint : size * 3);
            }
        }
    }
}
