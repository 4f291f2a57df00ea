/*
 * Stand-in for android.arch.paging:runtime 1.x (the paging library), which no registry serves here: a small
 * working replacement of the members the app calls.
 */
package android.arch.paging;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Makes a LiveData of PagedLists: when first observed, and again each time the current DataSource is
 * invalidated, a new DataSource is made and its first page loaded in the background.
 */
public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public LivePagedListBuilder<Key, Value> setFetchExecutor(Executor fetchExecutor) {
        this.fetchExecutor = fetchExecutor;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData();
    }

    private final class PagedListLiveData extends LiveData<PagedList<Value>> implements DataSource.InvalidatedCallback {
        private boolean started;

        @Override
        protected void onActive() {
            if (!started) {
                started = true;
                load();
            }
        }

        @Override
        public void onInvalidated() {
            load();
        }

        private void load() {
            fetchExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Unlike the library, which takes any kind of DataSource, this stub casts to
                    // PageKeyedDataSource, so another kind throws ClassCastException.
                    final PageKeyedDataSource<Key, Value> source =
                            (PageKeyedDataSource<Key, Value>) dataSourceFactory.create();
                    source.addInvalidatedCallback(PagedListLiveData.this);
                    source.loadInitial(
                            new PageKeyedDataSource.LoadInitialParams<Key>(config.initialLoadSizeHint,
                                    config.enablePlaceholders),
                            new PageKeyedDataSource.LoadInitialCallback<Key, Value>() {
                                @Override
                                public void onResult(List<Value> data, Key previousPageKey, Key nextPageKey) {
                                    if (!source.isInvalid()) {
                                        // Unlike the library, the stub drops previousPageKey, so
                                        // loadBefore is never called and earlier pages never load.
                                        postValue(new PagedList<>(source, config, fetchExecutor, data, nextPageKey));
                                    }
                                }
                            });
                }
            });
        }
    }
}
