/*
 * Centered modal that shows a count of upperLimit out of upperLimit for fans (type 1) or follows
 * (type 2), with texts and a button that depend on membership status. newInstance stores the
 * values as arguments, onCreate copies them into fields, and onCreateView binds the views and
 * blocks the back key before initView fills the texts from those fields.
 * FansAttentionDialog_ViewBinding sends both button taps to onClick; the open-VIP button starts
 * MemberActivity, and both buttons dismiss the dialog.
 */
package com.vellador.xxm.ui.message.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

public class FansAttentionDialog extends BaseDialog implements View.OnClickListener {
    ImageView ivVipResultItem;
    TextView tvPacketTop;
    TextView tv_packet_percentage;
    TextView tvDetails;
    TextView btnOpenVip;
    TextView btnCancel;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    //会员等级
    private int memberLevel;
    //会员状态
    private String memberStatus;
    //下一级会员等级
    private int upMemberLevel;
    //上限人数
    private int upperLimit;
    //1是粉丝 2是关注
    private int type;

    /**
     * The argument keys must match those read in onCreate; MEMBERLEVEL differs in case from the
     * other keys.
     */
    public static FansAttentionDialog newInstance(int mamberLevel, String memberStatus, int upMemberLevel, int upperLimit, int type) {
        FansAttentionDialog roomOpenLiveDialog = new FansAttentionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("MEMBERLEVEL", mamberLevel);
        bundle.putString("memberStatus", memberStatus);
        bundle.putInt("upMemberLevel", upMemberLevel);
        bundle.putInt("upperLimit", upperLimit);
        bundle.putInt("type", type);
        roomOpenLiveDialog.setArguments(bundle);
        return roomOpenLiveDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        final View root = inflater.inflate(R.layout.dialog_fans_attention_packet, dialogWindow.findViewById(android.R.id.content), false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        unbinder = ButterKnife.bind(this, root);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back never closes the dialog; all other
        // keys fall through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Runs after binding, so the view fields are set, and after onCreate has already copied
        // the arguments into fields.
        initView(root);
        return root;
    }

    /**
     * Types 1 and 2 follow the same steps with different string sets; any other type, including
     * the -1 default, leaves the layout texts unchanged. Status "1" offers opening membership, "2"
     * offers upgrading, and any other status shows the _03/_04 text with an OK button. For
     * example, type 1 with upperLimit 200 and upMemberLevel 3 shows （200/200) and a details text
     * built as detais_01 + 3 + detais_02.
     */
    private void initView(View root) {
        if (type == 1) {
            setTextViewText(tvPacketTop, getContext().getString(R.string.fans_status_tis));
            setTextViewText(tv_packet_percentage, "（" + upperLimit + "/" + upperLimit + "）");
            if (memberStatus.equals("1")) {
                setTextViewText(tvDetails, getContext().getString(R.string.fans_status_detais_01) + upMemberLevel + getContext().getString(R.string.fans_status_detais_02));
                setTextViewText(btnOpenVip, getContext().getString(R.string.open_vip));
            } else if (memberStatus.equals("2")) {
                setTextViewText(tvDetails, getContext().getString(R.string.fans_status_detais_01) + upMemberLevel + getContext().getString(R.string.fans_status_detais_02));
                setTextViewText(btnOpenVip, getContext().getString(R.string.upgrade_vip));
            } else {
                setTextViewText(tvDetails, getContext().getString(R.string.fans_status_detais_03) + upMemberLevel + getContext().getString(R.string.fans_status_detais_04));
                setTextViewText(btnOpenVip, "OK");
            }
            if (memberLevel == 0) {
                ivVipResultItem.setVisibility(View.GONE);
            } else {
                ivVipResultItem.setVisibility(View.VISIBLE);
                // For example, memberLevel 2 loads the mipmap "ic_hawa_vip_02"; a level of 10
                // gives the name "ic_hawa_vip_010".
                setViewBg(ivVipResultItem, "ic_hawa_vip_0" + memberLevel);
            }

        } else if (type == 2) {
            setTextViewText(tvPacketTop, getContext().getString(R.string.attention_status_tis));
            setTextViewText(tv_packet_percentage, "（" + upperLimit + "/" + upperLimit + "）");
            if (memberStatus.equals("1")) {
                setTextViewText(tvDetails, getContext().getString(R.string.attention_status_detais_01) + upMemberLevel + getContext().getString(R.string.attention_status_detais_02));
                setTextViewText(btnOpenVip, getContext().getString(R.string.open_vip));
            } else if (memberStatus.equals("2")) {
                setTextViewText(tvDetails, getContext().getString(R.string.attention_status_detais_01) + upMemberLevel + getContext().getString(R.string.attention_status_detais_02));
                setTextViewText(btnOpenVip, getContext().getString(R.string.upgrade_vip));
            } else {
                setTextViewText(tvDetails, getContext().getString(R.string.attention_status_detais_03) + upMemberLevel + getContext().getString(R.string.attention_status_detais_04));
                setTextViewText(btnOpenVip, "OK");
            }
            if (memberLevel == 0) {
                ivVipResultItem.setVisibility(View.GONE);
            } else {
                ivVipResultItem.setVisibility(View.VISIBLE);
                setViewBg(ivVipResultItem, "ic_hawa_vip_0" + memberLevel);
            }
        }

    }
    private void setTextViewText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Called through FansAttentionDialog_ViewBinding rather than set directly on the views; the OK
     * button is still btn_open_vip, so it also opens MemberActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_open_vip:
                startActivity(new Intent(getContext(),MemberActivity.class));
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing keys default to -1; with no arguments at all the fields keep 0 and null.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberLevel = bundle.getInt("MEMBERLEVEL", -1);
            memberStatus = bundle.getString("memberStatus");
            upMemberLevel = bundle.getInt("upMemberLevel", -1);
            upperLimit = bundle.getInt("upperLimit", -1);
            type = bundle.getInt("type", -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Looks the image up by name among the package's mipmap resources; getIdentifier returns 0
     * when no resource has that name.
     */
    public void setViewBg(ImageView imageView, String res) {
        Resources resources = getResources();
        imageView.setImageResource(resources.getIdentifier(res, "mipmap", getContext().getPackageName()));
    }
}
