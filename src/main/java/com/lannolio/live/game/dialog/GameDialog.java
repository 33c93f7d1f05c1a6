/*
 * Shows a web game page in a transparent dialog anchored to the bottom of the screen. newInstance
 * stores the url and a full-screen flag in the fragment arguments, and onCreate reads them back
 * and registers with EventBus. onCreateView styles the window, then onViewCreated sizes the
 * GameWebView and loads the url. While registered, a DismissEvent closes the dialog and a
 * GameTokenEvent's token is passed into the web view. onResume asks the web view to update coins,
 * and onDestroyView destroys the web view and unregisters.
 */
package com.lannolio.live.game.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lannolio.live.R;
import com.lannolio.live.event.DismissEvent;
import com.lannolio.live.event.GameTokenEvent;
import com.lannolio.live.ui.widget.GameWebView;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.lannolio.live.http.LogUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class GameDialog extends BaseDialog {

    private GameWebView webView;
    private RelativeLayout layoutOut;
    private String url;
    private boolean isFull;

    /**
     * Values go into a Bundle rather than fields so they survive the system recreating the
     * fragment; onCreate reads them back by the same "url" and "isFull" keys.
     */
    public static GameDialog newInstance(String url, boolean isFull) {
        GameDialog gameDialog = new GameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isFull", isFull);
        gameDialog.setArguments(bundle);
        return gameDialog;
    }

    /**
     * Runs on the main thread because dismiss touches the UI; it is only reached between the
     * register call in onCreate and the unregister call in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissDialog(DismissEvent message) {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is what lets dismissDialog and upDateGameTokenEvent receive posts; the
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // Defaults apply when a key is absent, giving an empty url and a non-full-height layout.
        url = getArguments().getString("url", "");
        isFull = getArguments().getBoolean("isFull", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull fails fast if the fragment is not being shown as a dialog, because the
        // window setup below needs it.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        @SuppressLint("InflateParams") View view1 = inflater.inflate(R.layout.dialog_web_game,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Takes the full screen width, with height following content; combined with bottom gravity
        // this makes a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroyWebView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check guards a resume that comes before onViewCreated has looked the web view
        // up.
        if (webView != null) {
            webView.updateCoin();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_game);
        layoutOut = view.findViewById(R.id.layout_game_out);
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // When not full, the web view is capped at 80% of the screen height, e.g. 2000 px gives
        // 1600 px; when full, the layout's own height is kept.
        if (!isFull) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            lp.height = (int) (0.8 * height);
            webView.setLayoutParams(lp);
        }

        webView.loadUrl(url);

        // Tapping the outer layout around the game closes the dialog.
        layoutOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Delivered on the main thread so sendToken can reach the WebView; tokens posted before the
     * view exists are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateGameTokenEvent(GameTokenEvent message) {
        LogUtils.log("Token------> " + message.getToken());
        if (webView != null) {
            webView.sendToken(message.getToken());
        }
    }


}
