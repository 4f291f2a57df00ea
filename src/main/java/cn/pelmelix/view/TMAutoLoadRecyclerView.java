/*
 * A RecyclerView whose scroll listeners pause or resume a `NativeImageLoader` as the scroll state
 * changes between idle, dragging and settling. Each listener holds its own controller and two
 * flags. Only listeners given a non-null controller act.
 */
package cn.pelmelix.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.pelmelix.utils.NativeImageLoader;

/**
 * 根据滚动状态暂停或恢复图片加载的RecyclerView。
 */
public class TMAutoLoadRecyclerView extends RecyclerView {
    private boolean autoLoadEnabled = false;

    public TMAutoLoadRecyclerView(Context context) {
        this(context,null);
    }

    public TMAutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMAutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This listener has a null controller, so its state handler does nothing.
        // `setLoadMoreListener` adds another listener beside it instead of replacing it.
        addOnScrollListener(new AutoLoadScrollListener(null, true, true));
    }

    /**
     * 设置RecyclerView滚动监听器，以实现根据不同的滚动状态让NativeImageLoader的加载显示图片的操作动作进行相应的处理。
     *
     * @param loadController       图片加载控制器
     * @param stateDraggingPause   拖动时是否暂停加载
     * @param stateSettlingPaused 惯性滚动时是否暂停加载
     */
    public void setLoadMoreListener(NativeImageLoader
                                            loadController, boolean stateDraggingPause, boolean stateSettlingPaused) {
        // Every call registers one more listener and none is removed, so repeated calls leave
        // several listeners driving controllers together.
        addOnScrollListener(new AutoLoadScrollListener(loadController, stateDraggingPause, stateSettlingPaused));
    }


    /**
     * 用于提供"加载更多"的监听器，用于配合RecyclerView的onScrollListener进行自动加载更多List项显示数据
     * 的功能。
     */
    public interface LoadMoreListener {
        /**
         * 进行加载更多数据的操作。
         */
        void onLoadMore();
    }

    /**
     * 用于在图片浏览时进行暂停加载的操作。
     */
    private class AutoLoadScrollListener extends OnScrollListener {
        private NativeImageLoader loadController;

        private final boolean loadOnDragging;

        private final boolean loadOnSettling;

        public AutoLoadScrollListener(NativeImageLoader loadController, boolean loadOnDragging, boolean
                loadOnSettling) {
            this.loadOnDragging = loadOnDragging;
            this.loadOnSettling = loadOnSettling;
            this.loadController = loadController;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Listeners without a controller ignore every state change.
            if (loadController != null) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        // Whatever the flags say, reaching idle always resumes loading.
                        loadController.resume();
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        // A true flag means pause while the user drags; false keeps loading
                        // running during the drag.
                        if (loadOnDragging) {
                            loadController.pause();
                        } else {
                            loadController.resume();
                        }
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        // The same rule applies to fling settling, driven by its own flag.
                        if (loadOnSettling) {
                            loadController.pause();
                        } else {
                            loadController.resume();
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager())
                        .findFirstVisibleItemPosition();
                ((LinearLayoutManager) getLayoutManager())
                        .findLastVisibleItemPosition();
                getAdapter().getItemCount();
            }
        }
    }
}
