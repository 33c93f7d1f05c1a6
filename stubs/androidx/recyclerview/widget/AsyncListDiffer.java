// Stand-in for androidx.recyclerview.widget.AsyncListDiffer (recyclerview): keeps a current list and dispatches the diff to a new one.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
    public interface ListListener<T> {
        void onCurrentListChanged(List<T> previousList, List<T> currentList);
    }

    private final ListUpdateCallback updateCallback;
    private final DiffUtil.ItemCallback<T> itemCallback;
    private final List<ListListener<T>> listeners = new ArrayList<>();
    private List<T> list;
    private List<T> readOnlyList = Collections.emptyList();

    public AsyncListDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diffCallback) {
        this(new AdapterListUpdateCallback(adapter), diffCallback);
    }

    public AsyncListDiffer(ListUpdateCallback listUpdateCallback, DiffUtil.ItemCallback<T> diffCallback) {
        this.updateCallback = listUpdateCallback;
        this.itemCallback = diffCallback;
    }

    public List<T> getCurrentList() {
        return readOnlyList;
    }

    public void submitList(List<T> newList) {
        submitList(newList, null);
    }

    public void submitList(final List<T> newList, Runnable commitCallback) {
        List<T> previous = readOnlyList;
        if (newList == list) {
            if (commitCallback != null) commitCallback.run();
            return;
        }
        if (newList == null) {
            int count = list == null ? 0 : list.size();
            list = null;
            readOnlyList = Collections.emptyList();
            if (count > 0) updateCallback.onRemoved(0, count);
        } else if (list == null) {
            list = newList;
            readOnlyList = Collections.unmodifiableList(newList);
            if (!newList.isEmpty()) updateCallback.onInserted(0, newList.size());
        } else {
            final List<T> oldList = list;
            // This stub computes the diff synchronously on the calling thread and applies it
            // before returning. The library computes it on a background executor and applies it
            // later on the main thread, so right after submitList there, getCurrentList still
            // returns the old list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int o, int n) {
                    T a = oldList.get(o);
                    T b = newList.get(n);
                    if (a != null && b != null) return itemCallback.areItemsTheSame(a, b);
                    return a == null && b == null;
                }

                @Override
                public boolean areContentsTheSame(int o, int n) {
                    T a = oldList.get(o);
                    T b = newList.get(n);
                    if (a != null && b != null) return itemCallback.areContentsTheSame(a, b);
                    return a == null && b == null;
                }

                @Override
                public Object getChangePayload(int o, int n) {
                    T a = oldList.get(o);
                    T b = newList.get(n);
                    return a != null && b != null ? itemCallback.getChangePayload(a, b) : null;
                }
            });
            list = newList;
            readOnlyList = Collections.unmodifiableList(newList);
            result.dispatchUpdatesTo(updateCallback);
        }
        for (ListListener<T> l : new ArrayList<>(listeners)) l.onCurrentListChanged(previous, readOnlyList);
        if (commitCallback != null) commitCallback.run();
    }

    public void addListListener(ListListener<T> listener) {
        listeners.add(listener);
    }

}
