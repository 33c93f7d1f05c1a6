/*
 * A centered dialog that shows room modes in a horizontal list and reports the chosen index on
 * confirm. setData must run before the view is created, since initRecyclerView passes modes, mode
 * and selected name to the adapter only once. Tapping a tile, which works in mode 1 only, records
 * its position in both the adapter and this dialog. The create button then hands that position to
 * OnConfirmListener. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.avroom.adapter.EditRoomModeAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class EditRoomModeDialog extends BaseDialog {
    RecyclerView rvRoomMode;
    private EditRoomModeAdapter adapter;
    /**
     * Stays -1 until a tile is clicked, so confirming without a click passes -1.
     */
    private int selectedPosition = -1;
    private OnConfirmListener listener;

    List<TabInfo> modes;
    private int mode;
    private String selectedName;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View rootView = inflater.inflate(R.layout.dialog_edit_room_mode, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent background means only the inflated layout shows, and the window wraps its
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        // Binding must come before initRecyclerView, which uses rvRoomMode.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; unbind clears rvRoomMode and the create button's
        // listener.
        unbinder.unbind();
    }

    private void initRecyclerView() {
        final int offset = DensityUtil.dp2px(getContext(), 10);
        rvRoomMode.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 10dp left inset; the others get none.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = offset;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRoomMode.setLayoutManager(manager);
        adapter = new EditRoomModeAdapter();
        rvRoomMode.setAdapter(adapter);
        // With no modes, the list stays empty and no click listener is set.
        if (CollectionUtils.isEmpty(modes)) {
            return;
        }
        adapter.setNewData(modes);
        adapter.setSelectedName(selectedName);
        adapter.setMode(mode);
        adapter.setModeClickListener(new EditRoomModeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter forwards clicks only in mode 1, so selectedPosition changes only
                // then.
                adapter.setSelectedPosition(position);
                selectedPosition = position;
            }
        });

    }

    /**
     * Does not dismiss the dialog; a click on any other view does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create:
                if (listener != null) {
                    listener.onConfirm(selectedPosition);
                }
                break;
        }
    }

    /**
     * Must be called before the view is created, as initRecyclerView reads these only once.
     */
    public void setData(List<TabInfo> modes, int mode, String selectedName) {
        this.modes = modes;
        this.mode = mode;
        this.selectedName = selectedName;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(int position);
    }
}
