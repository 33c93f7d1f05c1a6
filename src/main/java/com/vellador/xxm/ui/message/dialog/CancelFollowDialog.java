/*
 * Bottom-aligned confirmation dialog that shows a user's avatar and name and, on confirm, cancels
 * following that user through IPraiseCore. newInstance packs the data into fragment arguments, and
 * onCreateView reads them back and fills the views that CancelFollowDialog_ViewBinding bound. That
 * binding sends both button taps to onViewClicked, which dismisses the dialog in either case.
 */
package com.vellador.xxm.ui.message.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.praise.IPraiseCore;

public class CancelFollowDialog extends BaseDialog {
    TextView tvUser;
    TextView tvClose;
    TextView tvCancelFollow;
    CircleImageView avatar;
    private Unbinder unbinder;
    private String avatarUrl;
    private String userName;
    private long targetUid;


    /**
     * The values go into arguments so they survive the system recreating the fragment; the keys
     * pic, name and uid must match those read in onCreateView.
     */
    public static CancelFollowDialog newInstance(String avatarUrl, String userName,long targetUid) {
        CancelFollowDialog broadcastDialog = new CancelFollowDialog();
        Bundle bundle = new Bundle();
        bundle.putString("pic", avatarUrl);
        bundle.putString("name", userName);
        bundle.putLong("uid", targetUid);
        broadcastDialog.setArguments(bundle);
        return broadcastDialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        final View root = inflater.inflate(R.layout.dialog_cancel_follow, window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        // Binding has to happen before the views are used below, because tvUser and avatar stay
        // null until then.
        unbinder = ButterKnife.bind(this, root);
        // With no arguments the fields keep their defaults: null avatar URL and name, and uid 0.
        if (getArguments() != null) {
            this.avatarUrl = getArguments().getString("pic");
            this.userName = getArguments().getString("name");
            this.targetUid = getArguments().getLong("uid");

        }

        ImageLoader.loadAvatar(getContext(), avatarUrl, avatar);
        tvUser.setText(userName);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers the case where onCreateView never bound; unbinding releases the view
        // references and click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_follow:
                // The dialog dismisses straight after issuing the call, without waiting for its
                // result.
                CoreManager.getCore(IPraiseCore.class).cancelPraise(this.targetUid,true);
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
