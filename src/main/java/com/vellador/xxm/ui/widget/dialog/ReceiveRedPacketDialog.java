/*
 * Shows an unopened red packet and claims it for the current user. newInstance stores the packet
 * info in the arguments; onCreateView sizes a transparent window, binds the views and fills in the
 * sender's avatar, nickname and gender icon. Tapping the open button spins it, disables it and,
 * two seconds later, posts a receive request for the current room. A successful reply closes this
 * dialog and shows OpenRedPacketDialog with the result, while failures only show a toast.
 * onDestroyView cancels the pending request and releases the bindings.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.RedenvelopeInfo;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.model.ReceiveRedPacketModel;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.Rotate3dAnimation;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.HashMap;
import java.util.Map;

public class ReceiveRedPacketDialog extends BaseDialog implements View.OnClickListener {

    Unbinder binding;
    RelativeLayout ivClose;
    ImageView ivHead;
    TextView tvName;
    ImageView ivOpen;
    RelativeLayout rlPacketBg;
    ImageView ivSex;
    /**
     * Packet read from the arguments in initView; a null value makes the receive request return
     * without doing anything.
     */
    private RedenvelopeInfo info;
    /**
     * Holds the delayed receive request so onDestroyView can drop it if the dialog goes away
     * during the two-second wait.
     */
    private Handler openHandler;

    private void initView(View view) {
        // The key must match the one newInstance writes.
        info = (RedenvelopeInfo) getArguments().getSerializable("attachment");
        ivClose.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        // Overrides the setCancelable(true) made earlier in onCreateView, so a back press or an
        // outside tap does not dismiss this dialog.
        setCancelable(false);
        ImageLoader.loadAvatar(getActivity(), info.getAvater(), ivHead, R.drawable.ic_circle_avatar_default);
        tvName.setText(info.getNick());
        // Any gender other than the string "1", including null, shows ic_gender_2.
        ivSex.setImageResource("1".equals(info.getGender()) ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
    }

    private void requestReceiveRedPacket() {
        if (info == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Without a current room there is no roomId to send, so the open button is re-enabled and
        // the user can try again.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            ivOpen.setClickable(true);
            return;
        }
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
        map.put("redenvelopeId", info.getRedenvelopeId() + "");
        map.put("receiveId", uid + "");
        map.put("roomId", roomId + "");
        map.put("receiveType", "1");
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        HttpClient.getInstance().post(UriProvider.receiveRedEnvelope(), CommonParams.addCommonParams(map), new HttpClient.ResultCallback<ServiceResult<ReceiveRedPacketModel>>() {

            @Override
            public void onError(Exception e) {
                ivOpen.setClickable(true);
                ToastUtils.show(e.getMessage());
            }


            @Override
            public void onResponse(ServiceResult<ReceiveRedPacketModel> response) {
                // Re-enabled when a reply arrives; onError does the same, so each finished request
                // frees the button.
                ivOpen.setClickable(true);
                dismiss();
                LogUtils.info("TAG", ": response" + response.toString());
                // Only a success that carries data opens the result dialog; otherwise the server
                // message is shown as a toast.
                if (response.isSuccess() && response.getData() != null) {
                    ToastUtils.show(getString(R.string.red_fetch_success));
                    OpenRedPacketDialog.newInstance(response.getData()).show(getFragmentManager(), "openRedPacketDialog");
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void startOpenAnimation() {
        // The pivot is the button's centre; for example, a 200 by 160 view rotates about (100.0,
        // 80.0).
        final float centerX = ivOpen.getWidth() / 2.0F;
        final float centerY = ivOpen.getHeight() / 2.0F;
        Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(0, 1080, centerX, centerY, 0f, Rotate3dAnimation.AXIS_Y, true);
        // 1500 ms is shorter than the 2000 ms delay before the request, so the spin ends before
        // the network call starts.
        rotate3dAnimation.setDuration(1500);
        ivOpen.startAnimation(rotate3dAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                Log.e("close=========>>","close");
                dismiss();
                break;
            case R.id.iv_open:
                //2秒后领取红包
                startOpenAnimation();
                // Blocks further taps during the wait so only one request is queued; the callbacks
                // in requestReceiveRedPacket turn it back on.
                ivOpen.setClickable(false);
                // Created inside a click handler, so it runs the Runnable on the main thread,
                // where the views are touched.
                openHandler = new Handler();
                openHandler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                requestReceiveRedPacket();
                            }
                        },
                        2000
                );
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View viewContent = inflater.inflate(R.layout.dialog_receive_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        // 0x000000 has zero alpha, so the window background is fully transparent and only the
        // layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        // Binding must come before initView, which uses the bound fields.
        binding = ButterKnife.bind(this, viewContent);
        initView(viewContent);
        return viewContent;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (openHandler != null) {
            // Drops a queued receive request so it cannot run after the views below are unbound.
            openHandler.removeCallbacksAndMessages(null);
        }
        binding.unbind();
    }

    public static ReceiveRedPacketDialog newInstance(RedenvelopeInfo attachment){
        ReceiveRedPacketDialog dialog = new ReceiveRedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachment", attachment);
        dialog.setArguments(bundle);
        return dialog;
    }
}
