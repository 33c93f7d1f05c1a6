/*
 * Adapts a list of models to RecyclerView rows built with data binding, and ListAdapter computes
 * updates with the given DiffUtil callback. Subclasses supply the layout for each view type and
 * fill a row in bindItem. onCreateViewHolder inflates that layout and makes the adapter the row's
 * click and long-click listener. onBindViewHolder stores the position and model on the row as tags
 * before bindItem runs, and the listeners read them back for the optional item listeners.
 */
package com.lannolio.live.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click and long-click listener for every row. Rows carry their position
 * and model as view tags; these listeners read the model back and ask the RecyclerView for the
 * row's current position.
 */
public abstract class BaseBindingAdapter<M, B extends ViewDataBinding> extends ListAdapter<M, RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener{

    /**
     * Used as the LayoutInflater source for every row.
     */
    public Context context;

    private OnItemClickListener<M> onItemClickListener;
    private OnItemLongClickListener<M> onItemLongClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fetches the binding made for this root in onCreateViewHolder; it is null-checked before
        // use because getBinding returns null for a view that has none.
        B binding = DataBindingUtil.getBinding(holder.itemView);
        M model = getItem(position);
        // This is the position at bind time, as subclasses read it in bindItem. Clicks ask the
        // RecyclerView for the row's current position, so they stay correct after moves.
        holder.itemView.setTag(R.id.tag_index, position);
        holder.itemView.setTag(R.id.tag_data, model);
        bindItem(binding, model, holder);
        if (binding != null) {
            // Applies the variables set in bindItem now instead of on the next frame, so the row
            // is measured with its new content.
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType), parent, false);
        RecyclerView.ViewHolder viewHolder = new BindingViewHolder(binding.getRoot());
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setOnLongClickListener(this);
        return viewHolder;
    }

    protected abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);

    protected abstract int getLayoutId(int viewType);

    public BaseBindingAdapter(Context context, @NonNull DiffUtil.ItemCallback<M> diffCallback) {
        super(diffCallback);
        this.context = context;
    }

    public OnItemClickListener<M> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<M> listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if(onItemClickListener != null){
            // The row must be a direct child of the RecyclerView. NO_POSITION is returned for a
            // row being removed or while an update is pending, and then the click is ignored.
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The tag holds the model from the last bind of this row.
            M model = (M) v.getTag(R.id.tag_data);
            onItemClickListener.onItemClick(model, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(onItemLongClickListener != null){
            int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            // Returning false with no listener or no position leaves the long press unconsumed.
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            M model = (M) view.getTag(R.id.tag_data);
            onItemLongClickListener.onItemLongClick(model, position);
            return true;
        }
        return false;
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder{

        BindingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<M>{
        void onItemClick(M model, int position);
    }

    public interface OnItemLongClickListener<M>{
        void onItemLongClick(M model, int position);
    }

    public OnItemChildClickListener<M> childClickListener;

    public interface OnItemChildClickListener<M> {
        void onItemChildClick(M model, int position, View viewById, int id);
    }

    public OnItemChildClickListener<M> getOnItemChildClickListener() {
        return childClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<M> childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    public void submitList(List<M> list) {
        // The list is submitted as usual, and after it is committed a new ArrayList copy is
        // submitted, or an empty one for null. The copy is a new object, so ListAdapter diffs it
        // against the committed list; with equal items no change is dispatched.
        super.submitList(list, () -> super.submitList(list == null? new ArrayList<>() : new ArrayList<>(list)));
    }
}
