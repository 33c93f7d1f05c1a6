/*
 * Base screen that ties shared services to the activity lifecycle: onCreate builds the disposable
 * container, may apply a window background and full-screen status bar, and registers with
 * CoreManager, while onDestroy disposes, dismisses the dialog and unregisters. Status screens
 * (loading, network error, no data, reload) are fragments swapped into the status_layout container
 * under one shared tag, so hideStatus can remove whichever is showing. Key presses, the home menu
 * item and activity results go first to the top visible fragment when it is a
 * BaseKeyEventFragment. Permission checks store one callback that fires either at once or after
 * the asynchronous grant.
 */
package com.vellador.xxm.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dld.view.R;
import com.vellador.xxm.base.view.TitleBar;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.framework.view.BaseView;
import com.vellador.xxm.reciever.ConnectiveChangedReceiver;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.common.permission.PermissionHelper;
import com.vellador.xxm.ui.common.widget.StatusLayout;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.status.fragment.LoadingFragment;
import com.vellador.xxm.ui.status.fragment.NetworkErrorFragment;
import com.vellador.xxm.ui.status.fragment.NoDataFragment;
import com.vellador.xxm.ui.status.fragment.ReloadFragmentFactory;
import com.vellador.xxm.ui.status.fragment.StatusFragment;
import com.vellador.xxm.ui.widget.ToolBar;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.libcommon.base.IBaseActivity;
import com.zalbevia.utils.StatusUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ActivityUtil;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.lannolio.live.http.LogUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.List;

/**
 * <p> 基Activity</p>
 *
 */
public abstract class BaseActivity extends UI implements
                                     BaseView,
                                     ConnectiveChangedReceiver.NetworkChangeListener,
                                     PermissionHelper.PermissionCallback,
                                     View.OnClickListener,
                                     IBaseActivity {

    protected ToolBar mToolBar;
    protected TitleBar mTitleBar;
    /**
     * Every status fragment is added with this tag, and each show call replaces the container's
     * content, so hideStatus finds whichever one is current.
     */
    private static final String STATUS_TAG = "STATUS_TAG";
    protected final String TAG = getClass().getSimpleName();
    /**
     * Request code for permission requests started by checkPermission.
     */
    protected static final int RC_PERM = 123;
    /**
     * Exists only between onCreate and onDestroy; addDisposable silently drops disposables outside
     * that window, and null ones too.
     */
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Built lazily by getDialogManager and cleared in onDestroy, so a later call after destroy
     * would build a new one.
     */
    private ConfirmDialog mDialogManager;
    /**
     * Only the latest checkPermission callback is kept; a second request before the first is
     * answered overwrites it.
     */
    private PermissionActivity.PermissionCallback mListener;

    @Override
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable != null && disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before super so resources resolve in the locale chosen by
        // LanguageUtils.
        super.attachBaseContext(LanguageUtils.updateLocale(newBase));
    }

    @Override
    public void onClick(View v) {
    }


    protected void back(AppToolBar toolBar) {
        // The back button is routed to back(View), which finishes this activity.
        toolBar.setOnBackBtnListener(this::back);
    }

    @Override
    public void change2NoConnection() {
        isTopActive();
    }


    @Override
    public void mobileDataChange2Wifi() {

    }

    protected boolean checkActivityValid() {
        return ActivityUtil.isActivityValid(this);
    }

    /**
     * 作用：Action回调
     */
    public void checkPermission(PermissionActivity.PermissionCallback action, @StringRes int permissionDiscribe,
                                @NonNull String... permissions) {
        // Stored before checking so the asynchronous grant path, onPermissionsAllGranted, can
        // reach the same callback.
        mListener = action;
        // If every permission is already held the callback runs synchronously; otherwise the
        // system request is made with the rationale text from permissionDiscribe.
        if (PermissionHelper.hasPermissions(this, permissions)) {
            if (mListener != null) {
                mListener.onGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this, getString(permissionDiscribe), RC_PERM, permissions);
        }
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    public ConfirmDialog getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new ConfirmDialog(this);
            // Not cancelable, so back or an outside tap does not dismiss it; callers must dismiss
            // it themselves.
            mDialogManager.setCancelable(false);
        }
        return mDialogManager;
    }

    private boolean swipeBackEnable = true;

    /** Whether a swipe from the edge may close this screen; screens that host tabs turn it off. */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * 重新加载
     */
    public View.OnClickListener getLoadListener() {
        // A new listener per call; every status fragment that gets one sends retries to
        // onReloadDate, which subclasses override.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadDate();
            }
        };
    }


    /**
     * 加载跟多
     */
    public View.OnClickListener getLoadMoreListener() {
        // Returns null by default; showPageError passes this to StatusLayout for its retry action.
        return null;
    }


    /**
     * 获取无网络，提示去设置Wifi
     */
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }


    public Fragment getTopFragment() {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {
            // Checked in FragmentManager order, so with several visible fragments the earliest one
            // wins; null when none is visible.
            for (Fragment fragment : list) {
                if (fragment != null && fragment.isVisible()) {
                    //only the first visible fragment catches the event
                    return fragment;
                }
            }
        }
        return null;
    }


    public void hideIME() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to use, so the keyboard is left as it is.
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideStatus() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            // commit is asynchronous, so the fragment is still findable until the transaction
            // runs.
            transaction.commit();
        }
    }

    public void initTitleBar() {
        Object object = findViewById(R.id.title_bar);
        // instanceof rejects both a missing view and a different view type using the same id,
        // leaving mTitleBar unchanged.
        if (object instanceof TitleBar) {
            mTitleBar = (TitleBar) findViewById(R.id.title_bar);
            if (mTitleBar != null) {
                // Immersive only on KitKat and later and only when needSteepStateBar is true,
                // matching the status bar set up in onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                    mTitleBar.setImmersive(true);
                }
                mTitleBar.setBackgroundColor(getResources().getColor(com.lannolio.live.R.color.primary));
                mTitleBar.setTitleColor(getResources().getColor(com.lannolio.live.R.color.text_primary));
            }
        }
    }

    /**
     * setContentView has already run the no-argument version, so this one overrides it: immersive
     * off, different title color, and a left arrow that calls onLeftClickListener, which finishes
     * by default.
     */
    public void initTitleBar(String title) {
        Object object = findViewById(R.id.title_bar);
        if (object instanceof TitleBar) {
            mTitleBar = (TitleBar) findViewById(R.id.title_bar);
            if (mTitleBar != null) {
                mTitleBar.setTitle(title);
                mTitleBar.setImmersive(false);
                mTitleBar.setTitleColor(getResources().getColor(com.lannolio.live.R.color.back_font));
                mTitleBar.setLeftImageResource(com.lannolio.live.R.drawable.arrow_left);
                mTitleBar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLeftClickListener();
                    }
                });
            }
        }
    }

    /**
     * 是否有网络
     *
     * @return ture 有网络，false 无网络
     */
    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(this);
    }


    /**
     * 判断当前Activity是否在运行并在最上层
     */
    public boolean isTopActive() {
        // True only when this is the top activity and no fragment is added; any added fragment,
        // including a status fragment, makes it false.
        if (isTopActivity()) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList != null && fragmentList.size() != 0) {
                int size = fragmentList.size();
                for (int index = 0; index < size; index ++) {
                    if (fragmentList.get(index) != null && fragmentList.get(index).isAdded()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }


    public boolean isTopActivity() {
        return ActivityUtil.isTopActivity(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A BaseKeyEventFragment gets the result first only if it is the first visible fragment.
        Fragment topFragment = getTopFragment();
        // The top BaseKeyEventFragment gets the result first. super still runs afterward for every
        // result.
        if (topFragment != null && topFragment instanceof BaseKeyEventFragment) {
            ((BaseKeyEventFragment)topFragment).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        hideIME();
        // Exceptions from the default back handling, such as a fragment pop after state is saved,
        // are logged instead of crashing the app.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogUtils.logError(this, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before subclass code after super.onCreate, so addDisposable works from then on.
        mCompositeDisposable = new CompositeDisposable();
        // A positive resource id from setBgColor becomes the window background; the default 0
        // leaves the theme background.
        if (setBgColor() > 0) {
            getWindow().setBackgroundDrawableResource(setBgColor());
        }
        if (needSteepStateBar()) {
            setStatusBar();
        }
        CoreManager.register(this);
    }

    protected void setStatusBar() {
        StatusUtils.setFullToStatusBar(this);
        StatusUtils.setStatusFontColor(this, true);
    }

    protected int setBgColor() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // dispose cancels every added subscription, and nulling it makes later addDisposable calls
        // no-ops.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mDialogManager != null) {
            mDialogManager.dismiss();
            mDialogManager = null;
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, pairing the register call in onCreate.
        CoreManager.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseKeyEventFragment) {
            // A true return from the fragment consumes the key; otherwise default handling runs.
            if (((BaseKeyEventFragment)fragment).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onLeftClickListener() {
        finish();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Only for the action bar menu whose class is named MenuBuilder, reflection turns on icons
        // in the overflow menu; any failure is swallowed and the menu opens without icons.
        if (featureId == Window.FEATURE_ACTION_BAR
            && menu != null
            && menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                method.setAccessible(true);
                method.invoke(menu, true);
            } catch (Exception e) {
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up/home goes to the top BaseKeyEventFragment first; if it does not consume it, it acts
        // as back and is always reported as handled.
        if (id == android.R.id.home) {
            Fragment fragment = getTopFragment();
            if (fragment != null && fragment instanceof BaseKeyEventFragment && fragment.onOptionsItemSelected(item)) {
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking is paired with onResume, and image loads pause while the
        // screen is not in the foreground.
        MobclickAgent.onPause(this);
        GlideApp.with(this).pauseRequests();
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.onGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial a dialog offers settings or cancel, using string resources, with no listener
        // of its own.
        PermissionHelper.showPermissionSettingDialog(this, getString(com.lannolio.live.R.string.perm_tip),
                                 com.lannolio.live.R.string.setting, com.lannolio.live.R.string.loading_cancel, null, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper gets the result with this activity as its callback, which leads to the
        // grant and deny methods above.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onReloadDate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GlideApp.with(this).resumeRequests();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Default true: onCreate applies the full-screen status bar and initTitleBar makes the title
     * bar immersive; subclasses return false to opt out.
     */
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set by resource id gets the title bar setup, so subclasses need not call
        // initTitleBar themselves.
        initTitleBar();
    }

    public void showLoading() {
        // 0 for both is passed through to LoadingFragment.newInstance as its default.
        showLoading(0, 0);
    }

    public void showLoading(int id, int msg) {
        if (!checkActivityValid()) {
            return;
        }

        View layout = findViewById(com.lannolio.live.R.id.status_layout);
        // The layout needs a view with id status_layout and a positive id; without it the call
        // only logs and returns.
        if (layout == null || layout.getId() <= 0) {
            LogUtils.logMessage(this, "xuwakao, had not set layout id ");
            return;
        }

        LoadingFragment fragment = LoadingFragment.newInstance(id, msg);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace puts this fragment in place of any other status fragment in the container under
        // the shared tag.
        transaction.replace(layout.getId(), fragment, STATUS_TAG);
        transaction.commit();
    }

    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    /**
     * The view-based overloads here do nothing unless a subclass overrides them.
     */
    public void showLoading(View view, int id, int msg) {
    }

    public void showNetworkErr() {
        if (!checkActivityValid()) {
            return;
        }

        View layout = findViewById(com.lannolio.live.R.id.status_layout);
        if (layout == null || layout.getId() <= 0) {
            LogUtils.logMessage(this, "xuwakao, had not set layout id ");
            return;
        }

        StatusFragment statusFragment = new NetworkErrorFragment();
        // Retry on this screen calls onReloadDate through getLoadListener.
        statusFragment.setLoadListener(getLoadListener());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layout.getId(), statusFragment, STATUS_TAG);
        transaction.commit();
    }

    public void showNoData() {
        // Passes resource id 0 and an empty message on to NoDataFragment.
        showNoData(0, "");
    }

    public void showNoData(View view, int id, CharSequence msg) {
    }

    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    public void showNoData(final int id, CharSequence msg) {
        if (!checkActivityValid()) {
            return;
        }

        View layout = findViewById(com.lannolio.live.R.id.status_layout);
        if (layout == null || layout.getId() <= 0) {
            LogUtils.logMessage(this, "xuwakao, had not set layout id ");
            return;
        }

        StatusFragment statusFragment = NoDataFragment.newInstance(id, msg);
        statusFragment.setLoadListener(getLoadListener());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layout.getId(), statusFragment, STATUS_TAG);
        transaction.commit();
    }

    public void showNoLogin() {
    }

    public void showPageError(int id) {
        if (!checkActivityValid()) {
            return;
        }

        // Page-level states use the loading_more view, whose parent must be a StatusLayout for the
        // cast below to succeed.
        View view = findViewById(com.lannolio.live.R.id.loading_more);
        if (view == null) {
            LogUtils.logMessage(this, "xuwakao, showReload more is NULL");
            return;
        }

        ((StatusLayout)view.getParent()).showErrorPage(id, getLoadMoreListener());
    }

    public void showPageError(View parent, final int id) {

    }

    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }

        // Same lookup as showPageError; a missing loading_more view only logs.
        View view = findViewById(com.lannolio.live.R.id.loading_more);
        if (view == null) {
            LogUtils.logMessage(this, "xuwakao, showReload more is NULL");
            return;
        }

        ((StatusLayout)view.getParent()).showLoadingPage();
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showReload(int id, int msg) {
        if (!checkActivityValid()) {
            return;
        }

        View layout = findViewById(com.lannolio.live.R.id.status_layout);
        if (layout == null || layout.getId() <= 0) {
            LogUtils.logMessage(this, "xuwakao, had not set layout id ");
            return;
        }

        // ReloadFragmentFactory picks the fragment for these arguments; it is then wired and
        // tagged like the other status screens.
        StatusFragment statusFragment = ReloadFragmentFactory.create(id, msg);
        statusFragment.setLoadListener(getLoadListener());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layout.getId(), statusFragment, STATUS_TAG);
        transaction.commit();
    }

    public void showReload(View view, int id, int msg) {
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int length) {
        // Toasts use the application context from BasicConfig rather than this activity.
        ToastUtils.showResToast(BasicConfig.INSTANCE.getAppContext(), resId, length);
    }

    public void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public void toast(String text, int length) {
        ToastUtils.showTextToast(BasicConfig.INSTANCE.getAppContext(), text, length);
    }

    @Override
    public void wifiChange2MobileData() {

    }

    /**
     * 隐藏输入法
     *
     * @param tokenView 任意View即可，用于拿token来隐藏输入法窗口
     */
    public void hideIME(View tokenView) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in this window will do, since only its window token is used; flags 0 apply no
        // extra conditions.
        imm.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    protected void back(View view) {
        // Target of the toolbar back button set in back(AppToolBar).
        finish();
    }

}
