/*
 * Shows a centred single-choice list for changing a room member's role: manager, ordinary visitor
 * or blacklist. The options arrive as comma-separated labels in the arguments. onCreateView works
 * out the member's current role from AvRoomDataManager and fills the list. The adapter highlights
 * that role until the user taps a row, and copies the highlighted label into selectType as rows
 * bind. A click on OK then either posts a BlackListEvent or asks SocketHandleMsgManager to set or
 * clear the manager flag.
 */
package com.vellador.xxm.room.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.model.data.BlackListEvent;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoMoreManagerDialog extends BaseDialog {
    private Unbinder unbinder;
    RecyclerView rv_select_button;
    TextView tv_title_tips;

    TextView tv_ok;
    private TurntableAdapter turntableAdapter;
    /**
     * Label of the highlighted row. It is first set from the member's role in onCreateView, then
     * overwritten with the selected row's title each time that row binds.
     */
    private String selectType;

    private String amount;
    private String account;
    private String title;
    private boolean isRoomAdmin;
    private boolean isGuess;

    /**
     * hasSelection turns true on the first tap and stops convert from moving the highlight back to
     * the role default. selectedPosition stays -1 until either a default or a tap sets it.
     */
    private boolean hasSelection = false;
    private int selectedPosition = -1;

    /**
     * No arguments are set here, but onCreateView reads amount, title and account from them, so
     * the caller must supply those keys through setArguments.
     */
    public static UserInfoMoreManagerDialog newInstance() {
        UserInfoMoreManagerDialog dialog = new UserInfoMoreManagerDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_user_info_more_manager, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        amount = args.getString("amount");
        title = args.getString("title");
        account = args.getString("account");
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // If the member is both admin and guest, the admin branch below runs first and wins. If
        // neither is true, selectType stays null until a row is highlighted.
        isGuess = AvRoomDataManager.get().isGuess(account);
        isRoomAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        if (isRoomAdmin) {
            selectType = getContext().getString(R.string.room_function_manager);
        } else if (isGuess) {
            selectType = getContext().getString(R.string.ordinary_tourists);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_select_button.setLayoutManager(linearLayoutManager);
        // Each comma-separated label becomes one row: "A,B,C" gives three rows, and an empty
        // string still gives one empty row.
        String[] strings = amount.split(",");
        turntableAdapter = new TurntableAdapter(Arrays.asList(strings));
        turntableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int posiont) {
                CallSiteLogger.info("UserInfoMoreManagerDialog", "posiont=: " + posiont);
                hasSelection = true;
                selectedPosition = posiont;
                // Rebinding every row moves the highlight and, through onBindViewHolder, copies
                // the tapped label into selectType.
                turntableAdapter.notifyDataSetChanged();
            }
        });
        rv_select_button.setAdapter(turntableAdapter);
        tv_title_tips.setText(title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked() {
        CallSiteLogger.info("UserInfoMoreManagerDialog", ":selectype= " + selectType);
        // Choosing the blacklist does not change the member's role. It posts the duration options
        // as one comma-joined string (the lasting label, then 30 days, 7 days, 24 hours and 1
        // hour) and closes the dialog at once.
        if (getContext().getString(R.string.msg_tab_black_list).equals(selectType)) {
            String blackListInfo = getContext().getString(R.string.lasting) + ",30" +
                    getContext().getString(R.string.add_black_time_days) + ",7" +
                    getContext().getString(R.string.add_black_time_days) + ",24" +
                    getContext().getString(R.string.add_black_time_h) + ",1" +
                    getContext().getString(R.string.add_black_time_h);
            EventBus.getDefault().post(new BlackListEvent(blackListInfo, getContext().getString(R.string.room_bt_black), account));
            dismiss();
            return;
        }
        // With no known role and no highlighted row there is nothing to submit, so the click is
        // ignored.
        if (selectType == null) {
            return;
        }
        // Any highlighted label other than the visitor label, including the manager label, means
        // manager rights are granted.
        boolean isManage = !getContext().getString(R.string.ordinary_tourists).equals(selectType);
        SocketHandleMsgManager.get().markManager(account, isManage, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onError(Exception e) {
                // On failure the error message is shown and the dialog closes.
                ToastUtils.show(e.getMessage());
                dismiss();
            }

            @Override
            public void onResponse(ConfigData response) {
                // The toast text depends on the request: set_success after granting,
                // room_manager_tips_05 after revoking.
                ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(isManage ? R.string.set_success : R.string.room_manager_tips_05));
                dismiss();
            }
        });
    }

    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.TurntableViewHolder> {

        public TurntableAdapter(List<String> data) {
            super(R.layout.item_user_info_more_manager, data);
        }

        @Override
        protected void convert(TurntableViewHolder helper, String item) {
            helper.titleText.setText(item);
            // Picks the row icon by matching the label against the three role strings. Any other
            // label keeps whatever icon the recycled view already showed.
            if (item.equals(UserInfoMoreManagerDialog.this.getContext().getString(R.string.room_function_manager))) {
                helper.logoView.setImageResource(R.mipmap.ic_more_manager_manager);
            } else if (item.equals(UserInfoMoreManagerDialog.this.getContext().getString(R.string.ordinary_tourists))) {
                helper.logoView.setImageResource(R.mipmap.ic_more_manager_tourist);
            } else if (item.equals(UserInfoMoreManagerDialog.this.getContext().getString(R.string.msg_tab_black_list))) {
                helper.logoView.setImageResource(R.mipmap.ic_more_manager_blacklist);
            }
            // Before any tap, the row matching the member's current role becomes the default
            // selection. convert runs inside super.onBindViewHolder, so the comparison there
            // already sees this value.
            if (!hasSelection && isRoomAdmin && item.equals(UserInfoMoreManagerDialog.this.getContext().getString(R.string.room_function_manager))) {
                selectedPosition = helper.getPosition();
                Log.e("selectype=1======>", selectType + "");
            } else if (!hasSelection && isGuess && item.equals(UserInfoMoreManagerDialog.this.getContext().getString(R.string.ordinary_tourists))) {
                selectedPosition = helper.getPosition();
                Log.e("selectype=2======>", selectType + "");
            }
        }

        @Override
        public void onBindViewHolder(TurntableViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (selectedPosition == position) {
                Log.e("selectype=3======>", selectType + "");
                // selectType follows whichever row is bound as selected, so it matches the
                // highlight only once that row has been bound.
                selectType = holder.titleText.getText().toString();
                holder.selectIcon.setImageResource(R.mipmap.ic_selete);
            } else {
                holder.selectIcon.setImageResource(R.mipmap.ic_unselete);
            }
        }

        class TurntableViewHolder extends BaseViewHolder {
            TextView titleText;
            ImageView logoView;
            ImageView selectIcon;

            public TurntableViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_message);
                logoView = itemView.findViewById(R.id.iv_logo);
                selectIcon = itemView.findViewById(R.id.iv_selete);
            }
        }
    }

}
