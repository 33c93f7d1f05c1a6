/*
 * Shows a centered single-column list of options parsed from a comma-separated argument and lets
 * the user tick one. On confirm it sends a kick, mic-mute or blacklist request for the given
 * account, chosen by which title string was passed in. onCreateView reads the arguments bundle and
 * builds the list. Row taps only record selectedPosition and rebind the rows, and the inner
 * adapter reads that shared index to draw the tick icon. The bound confirm view calls
 * onViewClicked, which maps the position to a type code and reports the server reply with a toast.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.Arrays;
import java.util.List;

public class BlackListMoreManagerDialog extends BaseDialog {


    /**
     * These three views are assigned directly by the generated binding class, so they stay
     * package-visible rather than private, and they are set back to null on unbind.
     */
    RecyclerView rv_select_button;
    TextView tv_title_tips;
    TextView tv_ok;
    private Unbinder unbinder;
    private String amount;
    private TurntableAdapter adapter;
    /**
     * Index of the ticked row; -1 means nothing has been picked yet, and onViewClicked returns
     * early while it stays -1.
     */
    private int selectedPosition = -1;
    /**
     * Written only in onBindViewHolder, from the label of the row drawn as ticked, and read here
     * only for log output.
     */
    private String selectedItem;
    private String title;
    private String account;
    private int roomId;

    public static BlackListMoreManagerDialog newInstance() {
        return new BlackListMoreManagerDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View parent = window.findViewById(android.R.id.content);
        View rootView = inflater.inflate(R.layout.dialog_user_info_more_manager, (ViewGroup) parent, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The arguments bundle must be present and carry these keys; "amount" in particular must
        // be non-null because it is split below.
        Bundle bundle = getArguments();
        amount = bundle.getString("amount");
        title = bundle.getString("title");
        account = bundle.getString("account");
        roomId = bundle.getInt("roomId");
        // A transparent background with a wrap-content size and center gravity makes the dialog
        // float as a card in the middle of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A span count of one turns the grid into a plain single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rv_select_button.setLayoutManager(layoutManager);
        // Each comma-separated piece becomes one row in order, e.g. "a,b,c" yields three rows with
        // positions 0, 1 and 2, and that position later picks the type code.
        String[] amountArray = amount.split(",");
        adapter = new TurntableAdapter(Arrays.asList(amountArray));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CallSiteLogger.info("BlackListMoreManagerDialog", "posiont=: " + position);
                // The tap only records the index; notifyDataSetChanged then rebinds every row, so
                // the previous tick is cleared and the new one is drawn.
                selectedPosition = position;
                Log.e("selectype=3======>", selectedItem + "");
                BlackListMoreManagerDialog.this.adapter.notifyDataSetChanged();
            }
        });
        rv_select_button.setAdapter(adapter);
        tv_title_tips.setText(title);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Runs when the confirm view is tapped. It picks a request by comparing title with localized
     * strings, so the caller's title must match one of these resources exactly to reach the first
     * two branches.
     */
    public void onViewClicked() {
        CallSiteLogger.info("BlackListMoreManagerDialog", ":selectype= " + selectedItem);
        if (selectedPosition == -1) {
            return;
        }
        if (getContext().getString(R.string.out_room_time).equals(title)) {
            // Kick branch: position 0 sends "1", position 1 sends "2" and position 2 sends "3", so
            // the option list must have at most three rows when this title is used.
            String[] selectType = {"1", "2", "3"};
            SocketHandleMsgManager.get().kickMember(account, selectType[selectedPosition], new HttpClient.ResultCallback<ConfigData>() {
                @Override
                public void onError(Exception e) {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.toask_network_tips));
                }

                @Override
                public void onResponse(ConfigData configData) {
                    IMReportBean imReportBean = new IMReportBean(configData);
                    if (imReportBean.getReportData().errno != 0) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), imReportBean.getReportData().errmsg + "");
                    } else {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.operate_success));
                    }
                }
            });
            // The dialog closes as soon as the request is queued, which is why the callbacks show
            // toasts with the application context rather than this dialog's.
            dismiss();
        } else if (getContext().getString(R.string.allowd_speak_title).equals(title)) {//禁麦
            String[] selectType = {"1", "2", "3"};
            // Mute branch uses the same position-to-code mapping as the kick branch, and it passes
            // roomId as a decimal string and a fixed 0.
            SocketHandleMsgManager.get().notTalkMember(account, selectType[selectedPosition], roomId + "", 0, new HttpClient.ResultCallback<ConfigData>() {
                @Override
                public void onError(Exception e) {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.toask_network_tips));
                }

                @Override
                public void onResponse(ConfigData configData) {
                    // This reply is judged by a "code" field equal to 200, unlike the other two
                    // branches, which read errno from an IMReportBean.
                    if (configData.getInt("code") != 200) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), configData.getString("message"));
                    } else {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.operate_success));
                    }
                }
            });
            dismiss();
        } else {
            // Blacklist branch: the position maps to its own digit, e.g. position 2 sends "2",
            // allowing up to six rows.
            String[] selectType = {"0", "1", "2", "3", "4", "5"};
            SocketHandleMsgManager.get().markBlackList(account, true, selectType[selectedPosition], new HttpClient.ResultCallback<ConfigData>() {
                @Override
                public void onError(Exception e) {
                    ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.toask_network_tips));
                }

                @Override
                public void onResponse(ConfigData configData) {

                    IMReportBean imReportBean = new IMReportBean(configData);
                    if (imReportBean.getReportData().errno == 0) {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.user_info_more_08));
                    } else {
                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), imReportBean.getReportData().errmsg + "");
                    }
                    // Here the dialog closes only after a response arrives; on a network error it
                    // stays open so the user can retry.
                    dismiss();
                }
            });
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Inner, non-static class, so it can read selectedPosition and write selectedItem on the
     * enclosing dialog.
     */
    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.ItemHolder> {

        public TurntableAdapter(List<String> datas) {
            super(R.layout.item_back_list_more_manager, datas);
        }

        @Override
        protected void convert(ItemHolder helper, String item) {
            // Each row's label is the raw string piece from the split amount.
            helper.messageView.setText(item);
        }


        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // super runs first so that convert has already set the label text before it is read
            // into selectedItem below.
            super.onBindViewHolder(holder, position);

            // Exactly one row, the one at selectedPosition, gets the ticked icon; every other row
            // is reset to the unticked icon, because holders are reused.
            if (selectedPosition == position) {
                holder.selectIcon.setImageResource(R.mipmap.ic_selete);
                selectedItem = holder.messageView.getText().toString();
            } else {
                holder.selectIcon.setImageResource(R.mipmap.ic_unselete);
            }
        }

        class ItemHolder extends BaseViewHolder {
            TextView messageView;
            ImageView selectIcon;

            /**
             * The label and tick icon are looked up once per holder, so later binds don't search
             * the view tree again.
             */
            public ItemHolder(View itemView) {
                super(itemView);
                messageView = (TextView) itemView.findViewById(R.id.tv_message);
                selectIcon = (ImageView) itemView.findViewById(R.id.iv_selete);
            }
        }
    }


}
