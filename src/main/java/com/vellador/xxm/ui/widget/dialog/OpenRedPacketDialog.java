/*
 * Shows a received red packet: a header with the sender's avatar, nickname, gender icon and
 * amount, a received-count line, and a list of claims with each user, time, gender and coin
 * amount. The packet model travels as a Serializable in the fragment arguments; newInstance sets
 * it and initView reads it back once ButterKnife has bound the views. initView fills the header,
 * sets up the RecyclerView and builds the adapter over the model's detail list, or dismisses the
 * dialog when the model is missing. The close icon notifies the optional close listener, then
 * dismisses.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.model.ReceiveRedPacketModel;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Function:抢到了红包
 */
public class OpenRedPacketDialog extends BaseDialog implements View.OnClickListener  {

    TextView tvName;
    ImageView ivHead;
    ImageView ivSex;
    TextView tvCoin;
    RecyclerView recyclerView;
    ImageView ivClose;
    LinearLayout llPacketList;
    RelativeLayout rlPacketBg;
    TextView tvGetNum;

    Unbinder unbinder;

    private  OnCloseListener closeListener;
    private ReceiveRedPacketModel redPacket;
    private String type="1";

    /**
     * Keeping the model in the arguments rather than a field lets the fragment get it back if it
     * is recreated; this is why the model has to be Serializable.
     */
    public static OpenRedPacketDialog newInstance(ReceiveRedPacketModel receiveRedPacketModel) {
        OpenRedPacketDialog fragment = new OpenRedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketModel", receiveRedPacketModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built in initAdapter from redPacket's detail list, so it exists only after initView has
     * loaded the model.
     */
    private CommonAdapter<ReceiveRedPacketModel.DetailBean> adapter;

    private void initAdapter() {
        // getDetail() goes straight to the adapter, which renders one item_red_packet_receive row
        // per entry.
        adapter =  new CommonAdapter<ReceiveRedPacketModel.DetailBean>(getActivity(), R.layout.item_red_packet_receive, redPacket.getDetail()) {
            @Override
            protected void convert(ViewHolder holder, ReceiveRedPacketModel.DetailBean item, int position) {
                // Each row maps gender 1 to ic_gender_1 and any other value to ic_gender_2, and
                // shows the coin amount followed by the red_packet_09 string.
                ImageLoader.loadImage(getActivity(),item.getHeadImg(), (ImageView) holder.getView(R.id.iv_avatar),R.drawable.ic_circle_avatar_default);
                ((TextView) holder.getView(R.id.tv_user_name)).setText(item.getUserName());
                ((TextView) holder.getView(R.id.tv_time)).setText(item.getReceiverTime());
                ((ImageView) holder.getView(R.id.iv_gender)).setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
                ((TextView) holder.getView(R.id.tv_coin)).setText(item.getReceiveGoldNum()+getString(R.string.red_packet_09));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void initView(View view) {

        // Reads the model stored by newInstance; a null result makes the dialog dismiss itself and
        // skip all the view setup below.
        redPacket = (ReceiveRedPacketModel) getArguments().getSerializable("redPacketModel");
        type = getArguments().getString("type");

        if (redPacket==null){
            dismiss();
            return;
        }

        // Count and total come from the first detail entry: a count of 3 and a total of 10 give
        // the receive string followed by 3/10. When the detail list is empty, the line keeps its
        // layout text.
        if (!CollectionUtils.isEmpty(redPacket.getDetail())){
            tvGetNum.setText(getString(R.string.receive)+redPacket.getDetail().get(0).getRedenvelopeCount()+"/"+redPacket.getDetail().get(0).getRedenvelopeTotal());
        }
        fillHeader();
        ivClose.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // This overrides setCancelable(true) from onCreateView, which runs first, so back and
        // outside taps cannot close a loaded packet and only the close icon can.
        setCancelable(false);
        // Comes after the null check because the adapter reads redPacket's detail list.
        initAdapter();
    }

    private void fillHeader() {
        "1".equals(type);
        ImageLoader.loadImage(getActivity(),redPacket.getAvatar(), ivHead,R.drawable.ic_circle_avatar_default);
        Log.e("getGender====>>",redPacket.getGender()+"");
        tvName.setText(redPacket.getSendNick());
        // Same gender mapping as the list rows: 1 selects ic_gender_1, anything else ic_gender_2.
        ivSex.setImageResource(redPacket.getGender() == 1?R.drawable.ic_gender_1:R.drawable.ic_gender_2);
        tvCoin.setText(redPacket.getMoney()+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The listener is optional and is told before the dialog dismisses.
                if (closeListener!=null){
                    closeListener.onClose();
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_open_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);

        /***********去除Android 系统原生Dialog自带的背景**************/
        ColorDrawable drawable = new ColorDrawable(0);
        window.setBackgroundDrawable(drawable);

        //设置屏幕宽高
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使界面居中显示
        window.setGravity(Gravity.CENTER);

        setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; unbinding the same binding twice would throw.
        unbinder.unbind();
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /** Told when the user closes the opened packet. */
    public interface OnCloseListener {
        void onClose();
    }
}
