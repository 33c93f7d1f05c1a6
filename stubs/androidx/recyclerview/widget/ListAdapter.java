// Stand-in for androidx.recyclerview.widget.ListAdapter (recyclerview): an adapter over a list updated by diffing.
package androidx.recyclerview.widget;

import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    final AsyncListDiffer<T> differ;

    /**
     * The library also has a constructor taking an AsyncDifferConfig; this stub offers only this
     * one.
     */
    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), diffCallback);
        differ.addListListener(this::onCurrentListChanged);
    }

    public void submitList(List<T> list) {
        differ.submitList(list);
    }

    public void submitList(List<T> list, Runnable commitCallback) {
        differ.submitList(list, commitCallback);
    }

    protected T getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public List<T> getCurrentList() {
        return differ.getCurrentList();
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
    }
}
