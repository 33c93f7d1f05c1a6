/*
 * Bottom sheet that shows the current user's mic-queue state and the wait list, and sends queue
 * actions through one server call, applyMicrophone, which takes an operation code and an optional
 * uid. onCreate sets up the window, finds the views and reads the current uid. onStart then runs
 * refreshButtonState, which sets the delete link and button from local room data and sends code 5
 * to load the queue. Each response updates the shared waitStatus, the button text, the title and a
 * newly built WaitListAdapter. The main button, the delete link and list-item taps send further
 * codes along the same path.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.avroom.adapter.WaitListAdapter;
import com.vellador.xxm.room.jewelbox.model.ApplyMicrophoneModel;
import com.vellador.xxm.utils.SpaceItemDecoration;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WheatApplyDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for string resources and toasts, and passed to each new WaitListAdapter.
     */
    private Context context;

    private ProgressBar loadingProgress;

    private TextView buttonText, titleText, deleteText;
    private LinearLayout buttonLayout, emptyLayout;

    private WaitListAdapter waitAdapter;
    private RecyclerView recyclerView;

    /**
     * Set by refreshButtonState from AvRoomDataManager; when isGuess is true the delete-all link
     * is hidden.
     */
    private boolean isGuess, isOnMic;

    /**
     * Current user's id, read in initViews; refreshButtonState calls uid.toString(), so it can
     * only run after onCreate.
     */
    private Long uid;
    /**
     * Last isWait value from the server; -1 means no usable answer yet, and onClick ignores the
     * main button until then. Only values of 0 or more replace it.
     */
    private int waitStatus = -1;
    private List<ApplyMicrophoneModel.WaitListBean> waitList = new ArrayList<>();

    public WheatApplyDialog(Context context) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // Drops the adapter reference, so bindItemListeners returns early until a later response
        // builds a new adapter.
        super.dismiss();
        if (waitAdapter != null) {
            waitAdapter = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_button: {
                // waitStatus 0 sends code 1 and waitStatus 1 sends code 2, both with the user's
                // own uid; 2 or higher sends nothing.
                if (waitStatus != -1) {
                    if (waitStatus <= 1) {
                        sendWheatRequest(waitStatus == 0 ? 1 : 2, uid);
                    }
                }
            }
            break;

            case R.id.tv_all_delete: {
                // Code 4 is sent with no uid.
                sendWheatRequest(4, null);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheat_row_mode);
        Window window = getWindow();
        // The window background is fully transparent so the layout's own background shows, and the
        // window spans the full width at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, because findViewById searches the layout set there.
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so reopening the dialog reads local state again and reloads the
        // queue.
        refreshButtonState();
    }

    @Override
    public void show() {
        // Any exception from super.show() is printed and swallowed, so the caller carries on.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshButtonState() {
        isGuess = AvRoomDataManager.get().isGuess(uid.toString());
        isOnMic = AvRoomDataManager.get().isOnMic(uid);
        if (isGuess) {
            deleteText.setVisibility(View.GONE);
        } else {
            deleteText.setVisibility(View.VISIBLE);
        }

        if (isOnMic) {
            // Only the on-mic case changes the background here; the button text can be replaced
            // again when the code 5 response reports waitStatus 0, 1 or 2.
            buttonLayout.setBackgroundResource(R.mipmap.bg_is_mic_button);
            buttonText.setText(context.getResources().getString(R.string.already_on_the_wheat));
        }
        // Code 5 with a null uid fetches the state and list that onSuccess renders.
        sendWheatRequest(5, null);
    }

    private void initViews() {
        emptyLayout = findViewById(R.id.ll_empty);
        buttonLayout = findViewById(R.id.ll_button);
        deleteText = findViewById(R.id.tv_all_delete);
        buttonText = findViewById(R.id.tv_button);
        titleText = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.devote_recyclerView);
        loadingProgress = findViewById(com.chad.library.R.id.loading_progress);

        buttonLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);


        // Read once per onCreate and then used by every refresh and by the rank lookup in
        // onSuccess.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        HashMap<String, Integer> map = new HashMap<>();
        // The single entry is handed to SpaceItemDecoration, and the one-span grid stacks items
        // vertically.
        map.put("top_decoration", 30);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));

    }

    /**
     * Public way to reload from outside; the dialog must already be created, because it touches
     * views and uid.
     */
    public void refreshQueue() {
        LogUtils.log("更新排队中数据列表----->\u0020");
        refreshButtonState();
    }

    /**
     * @param type 操作类型
     */
    private void sendWheatRequest(int type, Long wheatUid) {
        // Hides the empty view and shows the spinner until a callback runs; onSuccess and onError
        // both hide the spinner again.
        emptyLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they update views.
        ServiceRepository.getInstance().applyMicrophone(type, wheatUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<ApplyMicrophoneModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<ApplyMicrophoneModel> result) {
                        loadingProgress.setVisibility(View.GONE);
                        if (result.isSuccess() && result.getData() != null) {
                            // A negative isWait keeps the previous waitStatus and button text.
                            if (result.getData().getIsWait() >= 0) {
                                waitStatus = result.getData().getIsWait();
                                if (waitStatus == 1) {
                                    buttonText.setText(context.getResources().getString(R.string.cancel_wheat_row));
                                } else if (waitStatus == 0) {
                                    buttonText.setText(context.getResources().getString(R.string.now_wheat_row));
                                } else if (waitStatus == 2) {
                                    buttonText.setText(context.getResources().getString(R.string.already_on_the_wheat));
                                }
                            }

                            if (result.getData().getWaitList() != null && result.getData().getWaitList().size() > 0) {
                                List<ApplyMicrophoneModel.WaitListBean> temp = result.getData().getWaitList();
                                // Clears the previously shown list, then points the field at the
                                // response list; the adapter is rebuilt, not notified.
                                waitList.clear();
                                waitList = temp;
                                waitAdapter = new WaitListAdapter(context, waitList);
                                recyclerView.setAdapter(waitAdapter);

                                // Needed after each rebuild, because the listener belongs to the
                                // adapter just created.
                                bindItemListeners();

                                // pos stays 0 if the uid is not in the list. Example: four entries
                                // with the user at index 2 give pos 3. If several entries match,
                                // the last one wins.
                                int pos = 0;
                                if (waitStatus == 1) {
                                    for (int i = 0; i < result.getData().getWaitList().size(); i++) {
                                        if (result.getData().getWaitList().get(i).getUid() == uid) {
                                            pos = i + 1;
                                        }
                                    }
                                    titleText.setText(context.getString(R.string.you_are_currently_ranked) + pos + context.getString(R.string.seat));
                                } else {
                                    // The count goes inside full-width parentheses; three entries
                                    // give "（3）".
                                    titleText.setText(context.getResources().getString(R.string.number_of_people_in_line) + "（" + result.getData().getWaitList().size() + "）");
                                }
                            } else {
                                // An empty or missing list clears the rows, shows a count of zero
                                // and shows the empty view.
                                if (recyclerView != null) recyclerView.setAdapter(null);
                                titleText.setText(context.getResources().getString(R.string.number_of_people_in_line) + "（0）");
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An unsuccessful result or null data clears the rows and shows the
                            // empty view, but leaves the title and button as they were.
                            if (recyclerView != null) recyclerView.setAdapter(null);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgress.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        // Shows the throwable's message; the list, title and button keep their
                        // previous state.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                });

    }

    /**
     * 给列表项设置监听
     */
    public void bindItemListeners() {
        // waitAdapter is null after dismiss and before the first non-empty response.
        if (waitAdapter == null) return;
        waitAdapter.setListener(new WaitListAdapter.OnWaitItemClickListener() {
            @Override
            public void onItemClick(int position, final long uid) {
                // Sends code 2 with the tapped row's uid, the same code the main button sends from
                // waitStatus 1 with the user's own uid.
                sendWheatRequest(2, uid);
            }

            @Override
            public void onItemClickWithNick(int position, long uid, String userNick) {
                // Passes the row's uid and nick to a WheatBitPanelDialog, then closes this dialog.
                WheatBitPanelDialog wheatDialog = new WheatBitPanelDialog(getContext(), uid, userNick);
                wheatDialog.show();
                dismiss();
            }
        });
    }
}
