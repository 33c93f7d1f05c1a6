/*
 * A bottom sheet that lets a user put the member identified by uid onto a chosen mic seat.
 * initView loads the room's queue into a five-column grid. Tapping a seat that is unlocked and
 * empty marks it through selectMic, which keeps selectedPosition and the queue entries' isSelete
 * flags in step. Confirm sends an applyMicrophone request and closes the sheet; the asynchronous
 * result then seats the user directly or sends an invite through the SDK, using selectedPosition.
 * View fields are filled and cleared through the ButterKnife unbinder.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.avroom.adapter.WheatBitPanelAdapter;
import com.vellador.xxm.room.jewelbox.model.ApplyMicrophoneModel;
import com.vellador.xxm.utils.SpaceItemDecoration;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WheatBitPanelDialog extends Dialog {

    /**
     * Assigned by the view binding inside onCreate, so these fields are null until then.
     */
    TextView tvTitle;
    RecyclerView recyclerView;
    private Context context;
    private WheatBitPanelAdapter wheatAdapter;
    List<RoomQueueInfo> queueInfoList;
    private Long uid;
    /**
     * -1 means no seat is chosen; confirm ignores taps while it stays -1.
     */
    private int selectedPosition = -1;
    private String nickname;
    Unbinder unbinder;


    public WheatBitPanelDialog(Context context, Long uid, String nickname) {
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
        this.uid = uid;
        this.nickname = nickname;
    }

    /**
     * Unbinding clears the views, so dismiss may only run after onCreate has bound them, and only
     * once per binding, since a second unbind throws IllegalStateException.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheat_bit_panel);
        // Binding must happen before initView, which uses tvTitle and recyclerView.
        unbinder = ButterKnife.bind(this);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);  //添加动画
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        initView();

    }

    /**
     * Reached only through the binding's debounced listeners on the delete and confirm views.
     */
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.tv_all_delete:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (selectedPosition == -1) {
                    return;
                }

                // A member already on a mic gets a toast, and the sheet closes without sending a
                // request.
                if (AvRoomDataManager.get().isOnMic(uid)) {
                    ToastUtils.showToast(R.string.room_had_mic);
                    dismiss();
                    return ;
                }
                // The request keeps running after dismiss, and its callback still reads uid and
                // selectedPosition from this object.
                getApplyMicrophone();
                dismiss();
                break;
        }

    }


    /**
     * Any exception from showing, for example with a finished context, is printed instead of
     * crashing the caller.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initView(){
        tvTitle.setText(context.getString(R.string.hold_mic) + "  " + nickname +"  "+context.getString(R.string.room_person_02));
        boolean owner = AvRoomDataManager.get().isOwner(uid);
        boolean guess = AvRoomDataManager.get().isGuess(uid.toString());
        boolean roomAdmin = AvRoomDataManager.get().isRoomAdmin(uid.toString());
        boolean roomOwner = AvRoomDataManager.get().isRoomOwner(uid);
        boolean onMic = AvRoomDataManager.get().isOnMic(uid);

        wheatAdapter = new WheatBitPanelAdapter();
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 40);
        map.put("right_decoration", 30);
        map.put("left_decoration", 30);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        // Five columns, so queue index i sits in row i / 5 and column i % 5.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(wheatAdapter);
        queueInfoList = AvRoomDataManager.get().findRoomQueueInfoList();

        wheatAdapter.setNewData(queueInfoList);
        // The isSelete flags live on the shared queue entries, so they are reset here to clear any
        // mark left by an earlier sheet.
        selectMic(-1);

        wheatAdapter.setOnItemClickListener((adapter, view, position) -> {

            RoomMicInfo micInfo = queueInfoList.get(position).mRoomMicInfo;
            IMChatRoomMember chatRoomMember = queueInfoList.get(position).mChatRoomMember;

            // A locked seat or a seat that already has a member cannot be chosen; the tap is
            // ignored, and the previous choice stays.
            if (micInfo != null) {
                if (micInfo.isMicLock()) {
                    return;
                }
            }

            if (chatRoomMember != null) {
                return;
            }

            selectMic(position);

        });

    }

    /**
     * Marks only the entry at position and clears every other entry, then redraws the grid. For
     * example, position 2 in an eight-seat queue leaves only index 2 set; -1 clears all.
     */
    public void selectMic(int position) {
        selectedPosition = position;
        for (int i = 0; i < queueInfoList.size(); i++) {
            if (position == i) {
                queueInfoList.get(i).isSelete = true;
            } else {
                queueInfoList.get(i).isSelete = false;
            }
        }
        wheatAdapter.notifyDataSetChanged();
    }

    private void getApplyMicrophone(){
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // the callbacks can touch the UI and send socket actions.
        ServiceRepository.getInstance().applyMicrophone(3, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<ApplyMicrophoneModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<ApplyMicrophoneModel> applyMicrophoneModelServiceResult) {
                        LogUtils.log("getApplyMicrophone result -------> " + applyMicrophoneModelServiceResult);

                        if (applyMicrophoneModelServiceResult.isSuccess())
                        {
                            // If uid is the owner, the user is seated directly on
                            // selectedPosition; if the room info has gone, this returns silently.
                            // Otherwise an invite for that seat is sent.
                            if (AvRoomDataManager.get().isOwner(uid)) {//(这里判断是不房主)
                                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                                if (roomInfo == null) {
                                    return;
                                }
                                SocketActionManager.get().upMic(selectedPosition, uid + "", roomInfo.getRoomId() + "", uid, true,
                                        null);
                            } else {//发起抱麦请求
                                SocketHandleMsgManager.get().inviteMicroPhoneBySdk(uid, selectedPosition);
                            }

                        } else {
                            // A failed result shows the server's message.
                            ToastUtils.showToast(applyMicrophoneModelServiceResult.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error shows the exception's message.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

}
