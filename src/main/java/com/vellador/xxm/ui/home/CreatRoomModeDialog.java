/*
 * Centered dialog that shows room modes as a horizontal row and reports the chosen position when
 * the create button is pressed. The caller must call setData before the view is created, because
 * setupViews reads tabs and defaultIndex only once, in onCreateView. Tapping an item updates the
 * adapter's highlight and selectedIndex, and the create click passes selectedIndex to the listener
 * without dismissing the dialog.
 */
package com.vellador.xxm.ui.home;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.home.adpater.CreatRoomModeAdapter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.home.TabInfo;

import java.util.List;

/**
 * 创建房间
 */
public class CreatRoomModeDialog extends BaseDialog {

    @BindView(R.id.rv_room_mode)
    RecyclerView rvRoomMode;
    /**
     * Null until setData is given a non-empty list.
     */
    List<TabInfo> tabs;
    Unbinder unbinder;
    private CreatRoomModeAdapter adapter;
    /**
     * Stays -1 until the user taps an item. If create is pressed without a tap, the listener
     * receives -1 whatever defaultIndex is.
     */
    private int selectedIndex = -1;
    private int defaultIndex;
    private OnModeSelectedListener listener;

    private void setupViews() {
        // 10 dp converted to pixels for the current screen density.
        int offset = DensityUtil.dip2px(getContext(), 10.0F);
        rvRoomMode.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                // Only the item at adapter position 0 gets a left inset, so the row starts 10 dp
                // in and no gaps are added between the other items here.
                if (position == 0) {
                    outRect.left = offset;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRoomMode.setLayoutManager(layoutManager);

        adapter = new CreatRoomModeAdapter();
        rvRoomMode.setAdapter(adapter);

        // With no tabs the adapter stays empty, no click listener is set, and defaultIndex is not
        // used.
        if (CollectionUtils.isEmpty(tabs))
            return;

        adapter.setNewData(tabs);
        adapter.setMode(defaultIndex);

        adapter.setOnItemClickListener(new CreatRoomModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                selectedIndex = position;
            }
        });
    }

    public static CreatRoomModeDialog newInstance() {
        Bundle bundle = new Bundle();
        CreatRoomModeDialog dialog = new CreatRoomModeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The layout is inflated against the window's content view for its layout params but not
        // attached. The window is then made transparent, sized to its content and centered.
        View view = inflater.inflate(R.layout.dialog_creat_room_mode, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);

        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set in onCreateView, which runs before this.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_create)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create:
                if (listener != null) {
                    // The dialog does not dismiss itself here. The listener gets the position and
                    // decides what happens next.
                    listener.onModeSelected(selectedIndex);
                }
                break;

            default:
                break;
        }
    }

    /**
     * defaultIndex is always stored. Tabs are replaced only by a non-empty list, so an empty or
     * null call keeps any earlier tabs.
     */
    public void setData(List<TabInfo> tabs, int defaultIndex) {
        this.defaultIndex = defaultIndex;
        if (CollectionUtils.isEmpty(tabs))
            return;

        this.tabs = tabs;
    }

    public void setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * It receives the tapped position, or -1 if nothing was tapped.
     */
    public interface OnModeSelectedListener {
        void onModeSelected(int mode);
    }
}
