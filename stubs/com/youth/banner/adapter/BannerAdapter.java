// Stand-in for youth banner's BannerAdapter (com.youth.banner.adapter): the pages of a Banner from a list; a page click goes to the OnBannerListener.
package com.youth.banner.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener mOnBannerListener;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : ((position % count) + count) % count;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        int real = getRealPosition(position);
        final T data = mDatas.get(real);
        onBindView(holder, data, real, getRealCount());
        if (mOnBannerListener != null) {
            holder.itemView.setOnClickListener(v -> mOnBannerListener.OnBannerClick(data, real));
        }
    }

    @Override
    public int getItemCount() {
        // Just the list size; the library's adapter adds two pages when there is more than one,
        // and its getRealPosition shifts by one to match.
        return getRealCount();
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
    }
}
