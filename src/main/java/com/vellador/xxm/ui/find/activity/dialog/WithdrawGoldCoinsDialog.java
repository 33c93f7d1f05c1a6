/*
 * Bottom-aligned dialog that shows the user's gold count, takes a withdrawal amount, checks it and
 * passes it on, and lists past extraction records page by page. newInstance puts the count in both
 * a static field and the arguments. onCreateView binds the views and then calls setupViews, which
 * reads the count, attaches the adapter to the shared records list and requests page 1. Later
 * pages are fetched only when SmartRefreshLayout reports load-more: onLoadMore advances pageIndex
 * and calls loadRecords, which appends to records on the main thread. A valid amount goes to the
 * optional OnWithdrawListener as the text the user typed, and the dialog then closes.
 */
package com.vellador.xxm.ui.find.activity.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.home.adapter.WithDrawGoldAdapter;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.bean.response.ExtractionYieldRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WithdrawGoldCoinsDialog extends BaseDialog implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.et_extraction_yield)
    EditText et_extraction_yield;
    @BindView(R.id.tv_goldNum)
    TextView tv_goldNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_base_refresh)
    SmartRefreshLayout srlBaseRefresh;
    /**
     * Static, so one value is shared by every instance. newInstance writes it, setupViews may
     * overwrite it from the arguments, and "withdraw all" reads it.
     */
    private static int goldCount;

    private Long currentUid;
    private String extractionAmount;
    private UserInfo userInfo;
    private Unbinder unbinder;
    private OnWithdrawListener listener;
    private WithDrawGoldAdapter adapter;
    /**
     * The adapter receives this same list in setupViews, so rows appear by appending here and
     * calling notifyDataSetChanged. The list keeps growing across pages.
     */
    private List<ExtractionYieldRecordBean> records = new ArrayList<>();
    /**
     * 1-based number of the last page requested. It starts at 1 for the first load.
     */
    private int pageIndex = 1;

    Disposable disposable;

    /**
     * The parameter shadows the field. The request runs on the io scheduler and its callbacks run
     * on the main thread. On a failed or null-data result, or on an error, the field is set back
     * to the parameter minus one, so the next load-more asks for the same page again. Example:
     * loading page 3 fails, pageIndex becomes 2, and the next onLoadMore requests page 3 again.
     */
    private void loadRecords(int pageIndex) {
        ServiceRepository.getInstance().getExtractionYieldRecords(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<ExtractionYieldRecordBean>>>() {
                    @Override
                    public void onSuccess(ServiceResult<List<ExtractionYieldRecordBean>> result) {
                        srlBaseRefresh.finishLoadMore();
                        if (result.isSuccess() && result.getData() != null) {
                            records.addAll(result.getData());
                            // An empty page turns load-more off, so scrolling to the bottom stops
                            // making requests. Example: page 4 returns 0 items and load-more is
                            // disabled. Any non-empty page leaves it on.
                            srlBaseRefresh.setEnableLoadMore(result.getData().size() != 0);
                            adapter.notifyDataSetChanged();
                        } else {
                            WithdrawGoldCoinsDialog.this.pageIndex = pageIndex - 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WithdrawGoldCoinsDialog.this.pageIndex = pageIndex - 1;
                        disposable.dispose();
                        srlBaseRefresh.finishLoadMore();
                        srlBaseRefresh.finishRefresh();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call replaces the stored handle, so only the latest request can be
                        // disposed by onError or onDestroyView.
                        disposable = d;
                    }
                });
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The counter advances before the request and is moved back if it fails.
        pageIndex+=1;
        loadRecords(pageIndex);

    }

    /**
     * Example: newInstance(500) makes tv_goldNum show "500", and "withdraw all" fills in "500".
     * The count is also kept in the arguments, so a dialog restored by the system keeps it.
     */
    public static WithdrawGoldCoinsDialog newInstance(int goldCount) {
        WithdrawGoldCoinsDialog.goldCount = goldCount;
        WithdrawGoldCoinsDialog dialog = new WithdrawGoldCoinsDialog();
        Bundle args = new Bundle();
        args.putInt("goldCount", goldCount);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    private void setupViews() {
        // The argument wins when it is present. The static value is used only as the default if
        // the key is missing.
        if (getArguments() != null) {
            goldCount = getArguments().getInt("goldCount", goldCount);
        }
        adapter = new WithDrawGoldAdapter(records, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        tv_goldNum.setText(goldCount + "");

        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // This reads cached user info only. If there is none, the method returns before load-more
        // is wired up and before any page is requested, so the record list stays empty.
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid, true);
        if (userInfo == null) {
            CallSiteLogger.log("RoomShareDialog", "mMeUserInfo==null");
            return;
        }
        Long advanceErbanNo = userInfo.getErbanNo();
        // A uid of 0 also stops before records are loaded.
        if (currentUid == 0) return;

        // Pull-to-refresh is off, so new pages come only from load-more at the bottom.
        srlBaseRefresh.setEnableRefresh(false);
        srlBaseRefresh.setOnLoadMoreListener(this);

        loadRecords(pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_invite_withdraw_gold_coins, container,
                false);
        // Binding must come before setupViews, because setupViews uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) unbinder.unbind();
        // Disposing a pending request here keeps its callback from touching srlBaseRefresh after
        // unbind has set it to null.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These window settings are applied on every resume: a transparent background, full width,
        // content height, pinned to the bottom, and the given animation style.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.withdraw_all, R.id.tv_room_share_cancel, R.id.withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_all:
                // This only fills the field with the whole count; it does not submit. Example:
                // goldCount 500 puts "500" in the input.
                extractionAmount = goldCount + "";
                et_extraction_yield.setText(extractionAmount);
                break;
            case R.id.tv_room_share_cancel:
                dismiss();
                break;
            case R.id.withdraw:
                // An empty field, text that Integer.parseInt rejects (such as "12a" or a number
                // beyond the int range), and any value of 0 or less all show the same toast and
                // leave the dialog open. Example: "50" passes, and the listener receives the
                // string "50".
                extractionAmount = et_extraction_yield.getText().toString();
                if (StringCheckUtils.isEmpty(extractionAmount)) {
                    ToastUtils.show(getString(R.string.enter_the_withdrawal_amount));
                    return;
                }

                int amount;
                try {
                    amount = Integer.parseInt(extractionAmount);
                } catch (NumberFormatException e) {
                    ToastUtils.show(getString(R.string.enter_the_withdrawal_amount));
                    return;
                }
                if (amount <= 0) {
                    ToastUtils.show(getString(R.string.enter_the_withdrawal_amount));
                    return;
                }

                // The listener is optional, and the dialog closes after a valid amount whether or
                // not one is set.
                if (null != listener) listener.onWithdraw(extractionAmount);

                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setOnWithdrawListener(OnWithdrawListener listener) {
        this.listener = listener;
    }

    /**
     * It receives the checked amount as the original input text, not as the parsed int.
     */
    public interface OnWithdrawListener {
        void onWithdraw(String extractionAmount);
    }
}
