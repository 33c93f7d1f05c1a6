/*
 * Shows the room's function menu as a vertical list over a full-window background, and reports the
 * chosen item to a RoomFunctionListener. onCreateView builds the list and then calls
 * loadFunctions. loadFunctions copies the room's switch values, asks RoomFunctionProvider for the
 * entries allowed to the roleType argument, and turns each entry into a RoomFunctionBean for the
 * adapter. Tapping an item or the surrounding layout dismisses the dialog. The listener is cleared
 * when the view is destroyed.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomFunctionBean;
import com.zalbevia.room.bean.RoomFunctionEnum;
import com.zalbevia.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间功能列表弹框
 */
public class RoomFunctionDialog extends BaseDialog
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView functionList;
    /**
     * Holds the last entry set returned by the provider; it is replaced on each loadFunctions
     * call.
     */
    private RoomFunctionEnum[] functions;
    private RoomFunctionProvider provider;
    private LinearLayout functionLayout;
    /**
     * Default to 0 until loadFunctions copies them from the current room; they are kept unchanged
     * when there is no current room.
     */
    private int publicChatSwitch, giftCardSwitch, giftEffectSwitch;
    private RoomFunctionAdapter adapter;
    /**
     * Set by resolveRole and passed to the adapter; it stays -1 when the current user is neither
     * owner nor admin. The list contents come from the roleType argument, not from this field.
     */
    private int role = -1;


    private RoomFunctionListener listener;

    public RoomFunctionDialog() {
        //构造函数
    }

    /**
     * Stores roleType in the arguments, where loadFunctions reads it to pick the entry set. Role 0
     * or 1 gives the two-item manager list; any other value gives the three-item list.
     */
    public static RoomFunctionDialog newInstance(int roleType) {
        RoomFunctionDialog dialog = new RoomFunctionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("roleType", roleType);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The owner check comes first, so a user who is both owner and admin gets 0.
     */
    private void resolveRole() {
        String uidStr = String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        if (AvRoomDataManager.get().isRoomOwner(uidStr)) {
            role = 0; // 房主
        } else if (AvRoomDataManager.get().isRoomAdmin(uidStr)) {
            role = 1; // 管理员
        }
    }


    public void setListener(RoomFunctionListener listener) {
        this.listener = listener;
    }

    /**
     * Exceptions thrown while dismissing are printed rather than propagated, so callers can
     * dismiss without guarding.
     */
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setGiftCardSwitch(int giftCardSwitch) {
        this.giftCardSwitch = giftCardSwitch;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is only used to supply layout params; attachToRoot is false, and the
        // view is returned for the fragment to attach.
        View view = inflater.inflate(R.layout.dialog_room_function, (ViewGroup) window.findViewById(android.R.id.content), false);

        setCancelable(true);
        functionList = view.findViewById(R.id.rv_bottom_function);
        functionLayout = ((LinearLayout) view.findViewById(R.id.fl_room_function));
        // Must run before the adapter is created, because the adapter is built with the resolved
        // role.
        resolveRole();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        functionList.setLayoutParams(layoutParams);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.room_setting_normal_bg));
        // 每项底部留出间距
        final int decorationHeight = DensityUtil.dip2px(getContext(), 50);
        functionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = decorationHeight;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        functionList.setLayoutManager(linearLayoutManager);
        adapter = new RoomFunctionAdapter(getContext(), role);
        // Tapping outside the list, on the enclosing layout, closes the menu.
        functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        functionList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Runs last because it fills the adapter created above.
        loadFunctions();
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener here means a dialog that is shown again needs setListener called
        // again before its items report anything.
        setListener(null);
        CallSiteLogger.info("TAG", ": " + this.toString());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selected bean is read from the adapter's data by position. The dialog dismisses even
        // when no listener is set.
        if (listener != null && adapter != null && !CollectionUtils.isEmpty(adapter.getData()))
            listener.onFunctionSelected((RoomFunctionBean) adapter.getData().get(position));
        dismiss();
    }

    public void loadFunctions() {
        // get current room info
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        if (info != null) {
            setPublicChatSwitch(info.getPublicChatSwitch());
            setGiftCardSwitch(info.getGiftCardSwitch());
            setGiftEffectSwitch(info.getGiftEffectSwitch());
        }

        // The provider is created once and reused, so its stored switches always match the latest
        // getFunctions call.
        if (provider == null) provider = new RoomFunctionProvider();

        int role;
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without roleType get
            // the owner list; no arguments at all give -1.
            role = getArguments().getInt("roleType");
        } else {
            role = -1;
        }
        functions = provider.getFunctions(role, publicChatSwitch, giftCardSwitch, giftEffectSwitch);
        // With a null or empty result, the adapter keeps whatever data it had. For example,
        // roleType 1 yields minimize and quit, so two beans are shown in that order.
        if (functions != null && functions.length > 0) {
            List<RoomFunctionBean> data = new ArrayList<>();
            for (int i = 0; i < functions.length; i++) {
                //EnumType->RoomFunctionBean
                RoomFunctionBean roomFunctionBean = provider.buildFunctionBean(functions[i]);
                data.add(roomFunctionBean);
            }
            adapter.setNewData(data);
        }
    }

    //回调接口
    public interface RoomFunctionListener {
        /**
         * @param functionBean 当前选中的功能
         */
        void onFunctionSelected(RoomFunctionBean functionBean);
    }
}
