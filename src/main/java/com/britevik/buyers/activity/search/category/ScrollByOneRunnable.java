package com.britevik.buyers.activity.search.category;

/**
 * Attaches the header while keeping the visible content still on screen.
 */
class ScrollByOneRunnable implements Runnable {
    final CategoryEntryActivity activity;

    ScrollByOneRunnable(CategoryEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // attach header view to listview

        // keep the scroll offset
        int firstPosition = activity.topListView.getFirstVisiblePosition() + 1;
        // Top of the first visible child, or 0 when the list has no children yet.
        int offset = activity.topListView.getChildAt(0) != null ? activity.topListView.getChildAt(0).getTop() : 0;

        // The attached header pushes every item down one position, hence the +1 above, so the same
        // item stays at the same pixel offset.
        activity.showHeaderIfNeeded();

        // scroll by one item
        activity.topListView.setSelectionFromTop(firstPosition, offset);
    }
}
