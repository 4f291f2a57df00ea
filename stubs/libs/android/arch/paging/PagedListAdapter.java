/*
 * Stand-in for android.arch.paging:runtime 1.x (the paging library), which no registry serves here: a small
 * working replacement of the members the app calls.
 */
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

/** A RecyclerView adapter over the current PagedList; reading an item near the end loads the next page. */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;
    private final PagedList.Callback listCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(final PagedList<T> pagedList) {
        if (pagedList == currentList) {
            return;
        }
        final PagedList<T> previous = currentList;
        if (previous != null) {
            previous.removeWeakCallback(listCallback);
        }
        currentList = pagedList;
        if (pagedList != null) {
            pagedList.addWeakCallback(null, listCallback);
        }
        // Unlike the library, which reports the whole list as inserted or removed here, this stub
        // calls notifyDataSetChanged.
        if (previous == null || pagedList == null) {
            notifyDataSetChanged();
            return;
        }
        // The diff runs synchronously on the calling thread, unlike the library, which computes it
        // on a background thread before applying it.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return previous.size();
            }

            @Override
            public int getNewListSize() {
                return pagedList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areItemsTheSame(previous.get(oldItemPosition), pagedList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(previous.get(oldItemPosition),
                        pagedList.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public PagedList<T> getCurrentList() {
        return currentList;
    }

    protected T getItem(int position) {
        if (currentList == null) {
            throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        }
        currentList.loadAround(position);
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
