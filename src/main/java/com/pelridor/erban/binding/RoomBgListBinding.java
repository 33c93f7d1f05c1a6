/*
 * Abstract base for the room background list binding. It exposes the single RecyclerView and holds
 * three variables for a subclass to fill: a RoomSettingViewModel, a ListAdapter kept in
 * mLayoutManager and a ClickProxy kept in mRoomBgAdapter.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.ui.page.roomEdit.roomBg.RoomSettingViewModel;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgAdapter;

public abstract class RoomBgListBinding extends ViewDataBinding {
    /**
     * None of the three is assigned in this class; each stays null until a subclass sets it.
     */
    protected RoomSettingViewModel mListViewModel;
    protected androidx.recyclerview.widget.ListAdapter mLayoutManager;
    protected com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgItemFragment.ClickProxy mRoomBgAdapter;
    // views
    @NonNull
    public final RecyclerView rvRoomBg;

    protected RoomBgListBinding(final Object o, final View view, final int v, final RecyclerView rvRoomBg) {
        super(o, view, v);
        this.rvRoomBg = rvRoomBg;
    }
}
