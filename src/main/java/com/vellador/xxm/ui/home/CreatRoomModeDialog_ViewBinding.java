/*
 * ButterKnife binder for the room-mode dialog. It assigns the RecyclerView field and routes
 * debounced clicks on the create view to onViewClicked; unbind clears both and throws if it is
 * called a second time.
 */
package com.vellador.xxm.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class CreatRoomModeDialog_ViewBinding implements Unbinder {
    private CreatRoomModeDialog target;

    private View viewCreate;

    @UiThread
    public CreatRoomModeDialog_ViewBinding(CreatRoomModeDialog target, View source) {
        this.target = target;

        View view;
        target.rvRoomMode = Utils.findRequiredViewAsType(source, R.id.rv_room_mode, "field 'rvRoomMode'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_create, "method 'onViewClicked'");
        viewCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatRoomModeDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoomMode = null;

        // Removing the listener drops its reference to the dialog.
        viewCreate.setOnClickListener(null);
        viewCreate = null;
    }
}
