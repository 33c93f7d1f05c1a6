/*
 * Abstract RecyclerView adapter base that holds the visitor list and turns on stable ids;
 * subclasses create and bind the view holders. addVisitors appends pages and clearVisitors empties
 * the list, and each change is followed by a full data refresh.
 */
package com.vellador.xxm.ui.visitors.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;

import java.util.ArrayList;
import java.util.List;

public abstract class VisitorListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<VisitorBean.DataBean.VisitorListBean> visitors = new ArrayList<>();

    public VisitorListAdapter() {
        setHasStableIds(true);
    }

    /**
     * The id is the item's hashCode, so it stays the same only while that hash does.
     */
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    public VisitorBean.DataBean.VisitorListBean getItem(int position) {
        return this.visitors.get(position);
    }

    public int getItemCount() {
        return this.visitors.size();
    }

    public void clearVisitors() {
        this.visitors.clear();
        notifyDataSetChanged();
    }

    public void addVisitors(List<VisitorBean.DataBean.VisitorListBean> list) {
        // A null page is ignored without a refresh; an empty list still triggers one.
        if (list != null) {
            this.visitors.addAll(list);
            notifyDataSetChanged();
        }
    }
}
