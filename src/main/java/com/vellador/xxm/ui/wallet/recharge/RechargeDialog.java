/*
 * Bottom-anchored dialog with three actions. Tapping ll_5 reports channel 5 to the listener.
 * Tapping ll_hawa opens the recharge web page in the browser. The close button dismisses. onCreate
 * sets up the window and then calls initViews, which binds the views, wires a channel list to the
 * listener and hides the web option for users below a configured level.
 */
package com.vellador.xxm.ui.wallet.recharge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.wallet.adapter.ChannelAdapter;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.WebUrl;
import com.zalbevia.pay.bean.ChannelBean;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

public class RechargeDialog extends Dialog implements View.OnClickListener {
    /**
     * Supplied by the caller and may be null; initViews and the item click both check for that.
     */
    private List<ChannelBean> channels;
    private ChannelAdapter channelAdapter;
    private RecyclerView channelList;
    private DrawableTextView closeView;
    private Context context;
    private RelativeLayout hawaLayout;
    private RelativeLayout layoutLimit;
    private OnChannelSelectListener listener;
    /**
     * Passed unchanged as the paySource query value of the web page address.
     */
    private int paySource;
    private boolean showChannels;

    /**
     * onChannelClick receives the fixed value 5 from the ll_5 option; onChannelSelect receives the
     * chargeChannelId of the tapped list item.
     */
    public interface OnChannelSelectListener {
        public abstract void onChannelClick(int i);

        public abstract void onChannelSelect(int i);
    }

    /**
     * Only stores its arguments; the views are built later in onCreate.
     */
    public RechargeDialog(Context context, boolean showChannels, List<ChannelBean> channels, int paySource) {
        super(context);
        this.context = context;
        this.showChannels = showChannels;
        this.channels = channels;
        this.paySource = paySource;
    }

    /**
     * Called from onCreate after setContentView, because every view it looks up comes from the
     * dialog_recharge layout.
     */
    private void initViews() {
        this.hawaLayout = (RelativeLayout) findViewById(R.id.ll_hawa);
        this.layoutLimit = (RelativeLayout) findViewById(R.id.ll_5);
        this.closeView = (DrawableTextView) findViewById(R.id.ll_close);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_box_content);
        this.channelList = (RecyclerView) findViewById(R.id.rv_channel_list);
        this.layoutLimit.setOnClickListener(this);
        this.hawaLayout.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        // A one-column vertical grid lays the channels out as a plain list.
        this.channelList.setLayoutManager(new GridLayoutManager(this.context, 1, RecyclerView.VERTICAL, false));
        this.channelAdapter = new ChannelAdapter();
        this.channelList.addItemDecoration(new SpacingDecoration(0, getContext().getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10), true));
        this.channelList.setAdapter(this.channelAdapter);
        this.channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                OnChannelSelectListener listener = RechargeDialog.this.listener;
                if (listener != null) {
                    List<ChannelBean> channels = RechargeDialog.this.channels;
                    if (channels != null) {
                        // Maps the tapped position to its channel's id, so tapping position 1
                        // sends channels.get(1).getChargeChannelId(). Nothing is sent when no
                        // listener or no list is set.
                        listener.onChannelSelect(channels.get(position).getChargeChannelId());
                    }
                }
            }
        });
        // The list is filled only when showChannels is true and at least one channel exists.
        if (!this.showChannels || this.channels == null || this.channels.size() <= 0) {
            this.channelList.setVisibility(View.GONE);
        } else {
            this.channelList.setVisibility(View.VISIBLE);
            this.channelAdapter.setNewData(this.channels);
        }
        // The channel list is always hidden in the end
        this.channelList.setVisibility(View.GONE);
        // With no config data, the web option keeps the visibility set in the layout.
        ConfigData configData = CoreManager.getCore(VersionsCore.class).getConfigData();
        if (configData != null) {
            int visibility = View.VISIBLE;
            try {
                // The level is read as text and parsed below; a non-numeric value throws, the
                // empty catch swallows it, and the web option's visibility is left as it was.
                String limitLevel = configData.getString("limitChargeLevel");
                if (limitLevel != null) {
                    // Without a cached login user, the web option's visibility is also left
                    // unchanged.
                    UserInfo userInfo = new UserCoreImpl().getCacheLoginUserInfo();
                    if (userInfo != null) {
                        // With a limit of 10, a user at level 10 or 12 sees the web option and a
                        // user at level 5 does not.
                        if (userInfo.getExperLevel() >= Integer.parseInt(limitLevel)) {
                            visibility = View.VISIBLE;
                        } else {
                            visibility = View.GONE;
                        }
                        this.hawaLayout.setVisibility(visibility);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception from super.show() is printed and swallowed, so the caller never sees it.
     */
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_recharge);
        Window dialogWindow = getWindow();
        // The transparent background lets the layout's own shape show. The dialog is full width,
        // wraps its height and sits at the bottom.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Enter and exit animations come from the myMedalstyle style.
        dialogWindow.setWindowAnimations(R.style.myMedalstyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    protected void onStart() {
        super.onStart();
    }

    /**
     * Each option dismisses the dialog after acting, except the web option with no cached user: it
     * returns early and the dialog stays open.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close) {
            dismiss();
        } else if (id == R.id.ll_5) {
            if (this.listener != null) {
                this.listener.onChannelClick(5);
            }
            dismiss();
        } else if (id == R.id.ll_hawa) {
            // The page address needs the user's erbanNo and uid, so without a cached login user
            // nothing happens.
            UserInfo userInfo = new UserCoreImpl().getCacheLoginUserInfo();
            if (userInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Open the recharge web page in the browser
            Uri uri = Uri.parse(WebUrl.HAWA_OFFICE_PAY + "?erbanNo=" + userInfo.getErbanNo() + "&uid=" + userInfo.getUid() + "&paySource=" + this.paySource);
            intent.setData(uri);
            // The browser is started before the dialog dismisses itself.
            this.context.startActivity(intent);
            dismiss();
        }
    }
}
