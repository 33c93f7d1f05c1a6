/*
 * Lets a room user pick a gold amount and start a turntable game, and lets the room owner switch a
 * turntable manager setting on or off. onCreateView reads the balance, switch state and
 * comma-separated amount list from the arguments, shows the balance and fills a three-column grid
 * with the amounts. Tapping an amount stores it in selectedGold and enables the start button. The
 * start click then checks the balance and either offers a recharge or asks the server to create
 * the turntable. Each server call is added to compositeDisposable, which onDestroyView clears
 * before the views are unbound.
 */
package com.vellador.xxm.room.game.Turntable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserRouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class TurntableSettingDialog extends BaseDialog {

    RecyclerView rvTurntable;
    TextView tvTurntableNum;
    TextView tvTurntableStart;
    SwitchButton swTurntableSetting;
    private Unbinder unbinder;

    /**
     * Gold balance from the "gold" argument, compared against the chosen amount before starting.
     */
    private int goldBalance;
    /**
     * Manager switch as sent by the caller, with "1" meaning on; it changes only after the server
     * accepts a toggle.
     */
    private String switchState;
    /**
     * Comma-separated amounts such as "10,50,100", each shown as one grid cell.
     */
    private String amountOptions;

    private TurntableAdapter adapter;
    /**
     * Text of the tapped amount cell; null until the user picks one.
     */
    private String selectedGold;
    /**
     * Holds every pending request so that destroying the view can cancel them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static TurntableSettingDialog newInstance() {

        TurntableSettingDialog turntableSettingDialog = new TurntableSettingDialog();

        return turntableSettingDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_truntable_setting, (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, or without the "amount" and "managerSwitch" keys, these fields stay
        // null and the split and equals calls below throw NullPointerException.
        if (bundle != null) {
            goldBalance = bundle.getInt("gold");
            switchState = bundle.getString("managerSwitch");
            amountOptions = bundle.getString("amount");
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        tvTurntableNum.setText(goldBalance + "");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 3);
        rvTurntable.setLayoutManager(gridLayoutManager);
        // Example: "10,50,100" gives three options, which fill one row of the three-column grid.
        String[] amounts = amountOptions.split(",");
        adapter = new TurntableAdapter(Arrays.asList(amounts));
        // This listener only logs; the selection itself is handled by the click listener set in
        // the adapter's onBindViewHolder.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CallSiteLogger.info("TurntableSettingDialog", "posiont=: " + position);
            }
        });
        rvTurntable.setAdapter(adapter);
        // Only the room owner sees the switch.
        swTurntableSetting.setVisibility(AvRoomDataManager.get().isRoomOwner() ? View.VISIBLE : View.GONE);
        swTurntableSetting.setCheckedNoEvent(false);
        // The switch starts from the passed state; toggling goes through the click listener, which
        // sends the flipped value to the server.
        swTurntableSetting.setChecked(switchState.equals("1"));
        swTurntableSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTurntableState();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Disposing first stops pending callbacks from reaching views that unbind is about to
        // null.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onViewClicked() {
        CallSiteLogger.info("TurntableSettingDialog", ":selectGold= " + selectedGold);
        if (!TextUtils.isEmpty(selectedGold)) {
            // Amounts must be numeric text. Example: with a balance of 80 and 100 chosen, the
            // recharge prompt opens and nothing is sent; with a balance of 120, creation goes
            // ahead.
            if (goldBalance < Integer.parseInt(selectedGold)) {
                ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                chargeEnterRoom.show(getActivity().getSupportFragmentManager(), "chargeEnterRoom");
                chargeEnterRoom.setTexts(getContext().getString(R.string.charm_gold_tips), getString(R.string.recharge));
                chargeEnterRoom.setConfirmListener(() -> {
                    UserRouter.openRecharge(getContext());
                });
                return;
            }
        }
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Creation needs the current room; without it nothing is sent.
        if (roomInfo == null) {
            CallSiteLogger.error("TurntableSettingDialog", "fetchTurntableState() roomInfo==null");
            return;
        }
        CallSiteLogger.info("TurntableSettingDialog", ": roomInfo getRoomId=" + roomInfo.getRoomId() + ",uid=" + roomInfo.getUid());
        // The request runs on the io scheduler and results come back on the main thread, where the
        // toasts and the dismiss happen.
        ServiceRepository.getInstance().createTurntable(roomInfo.getUid(), Integer.valueOf(selectedGold)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ServiceResult<TurntableBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(ServiceResult<TurntableBean> bean) {

                // A failed result shows the server message or, when that is empty, a generic
                // failure text.
                if (!bean.isSuccess()) {
                    if (TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.showToast(getString(R.string.create_turntable_fail));
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                CallSiteLogger.info("TurntableSettingDialog", ": e=" + e);
                ToastUtils.showToast(getString(R.string.create_turntable_fail));
            }

            // The dialog closes when the stream completes, whatever onNext showed; an error leaves
            // it open.
            @Override
            public void onComplete() {
                CallSiteLogger.info("TurntableSettingDialog", "complete: ");
                dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_disc_q:
                // Both dialogs open as child fragments of this one.
                TurnRuleDialog.newInstance(1).show(getChildFragmentManager(), null);
                break;
            case R.id.iv_disc_rank:
                TurntableRankDialog.newInstance().show(getChildFragmentManager(), null);
                break;
        }
    }

    /**
     * Shows each amount string in a cell and marks at most one cell as chosen.
     */
    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.GoldViewHolder> {

        /**
         * -1 means no cell is chosen, so no mark is shown.
         */
        private int selectedPosition = -1;

        public TurntableAdapter(List<String> list) {
            super(R.layout.item_turn_table_gold, list);
        }

        @Override
        protected void convert(GoldViewHolder helper, String item) {

            helper.goldText.setText(item);
        }

        @Override
        public void onBindViewHolder(GoldViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's position. The whole list is redrawn so the
                    // old choice loses its mark and the new one gains it, and the cell text
                    // becomes selectedGold.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    selectedGold = holder.goldText.getText().toString();
                    tvTurntableStart.setBackgroundResource(R.mipmap.bg_disc_game_btn);
                    tvTurntableStart.setEnabled(true);
                }
            });
            // Runs on every bind, so recycled cells show the mark only at selectedPosition.
            if (selectedPosition == position) {
                holder.chooseView.setVisibility(View.VISIBLE);
            } else {
                holder.chooseView.setVisibility(View.GONE);
            }
        }

        class GoldViewHolder extends BaseViewHolder {

            TextView goldText;
            ImageView chooseView;

            public GoldViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once here and reused by convert and onBindViewHolder.
                this.goldText = itemView.findViewById(R.id.tv_turntable_item_gold);
                LinearLayout llTurntableItem = itemView.findViewById(R.id.ll_turntable_item);
                this.chooseView = itemView.findViewById(R.id.view_choose);
            }
        }
    }

    /**
     * Needs the current room; without it nothing is sent and the switch keeps whatever position
     * the tap gave it.
     */
    private void toggleTurntableState() {

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            CallSiteLogger.error("TurntableSettingDialog", "fetchTurntableState() roomInfo==null");
            return;
        }

        // Sends the opposite of switchState, so "1" sends "0". On success switchState flips to
        // match; on failure or error the switch is set back to the old state, so the control and
        // the stored value agree.
        String newSwitch = switchState.equals("1") ? "0" : "1";

        ServiceRepository.getInstance().saveTurntableManagerConf(roomInfo.getUid(), newSwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(ServiceResult result) {

                        // The server message is shown whenever present, on success as well as on
                        // failure.
                        if (result.getMessage() != null)
                            com.vellador.xxm.utils.ToastUtils.show(result.getMessage());
                        if (!result.isSuccess())
                            swTurntableSetting.setChecked(switchState.equals("1"));
                        else
                            switchState = switchState.equals("1") ? "0" : "1";
                    }

                    @Override
                    public void onError(Throwable e) {

                        CallSiteLogger.info("TurntableSettingDialog", ": e=" + e);
                        swTurntableSetting.setChecked(switchState.equals("1"));
                        ToastUtils.showToast(getString(R.string.create_turntable_fail));
                    }
                });
    }
}
