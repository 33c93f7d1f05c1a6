/*
 * Binds a mixed list of MengCoinBean rows to two layouts: item type 0 is a task row with a coin
 * reward label and an action button, and item type 1 is a section title. The button's label and
 * click action depend on the mission status. Status 3 ignores clicks, and status 2 asks the
 * hosting TaskCenterActivity's presenter to claim the reward by mission id. Any other status
 * routes by mission id to a screen or to shareToApp. shareToApp builds a share message from the
 * current user's cached info and sends it as plain text to an app whose package name contains the
 * requested name.
 */
package com.vellador.xxm.ui.sign.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.setting.activity.BindPhoneNumberActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.UserRouter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

public class MengCoinAdapter extends BaseMultiItemQuickAdapter<MengCoinBean, BaseViewHolder> {
    private static final String TAG = "MengCoinAdapter";

    public MengCoinAdapter(List<MengCoinBean> data) {
        super(data);
        // These two type values must match what MengCoinBean.getItemType returns, since convert
        // switches on the same 0 and 1.
        addItemType(0,R.layout.item_rv_my_task);
        addItemType(1,R.layout.item_sign_in_task_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean item) {
        // A null item leaves the recycled view showing whatever it was last bound to.
        if(item == null){
            return;
        }
        // Any item type other than 0 or 1 matches no case and is left unbound.
        int coinType = item.getItemType();
        switch (coinType) {
            case 0:
                bindTaskItem(helper, item);
                break;
            case 1:
                bindTitleItem(helper,item);
                break;
        }
    }

    private void bindTitleItem(BaseViewHolder helper, MengCoinBean item){
        helper.setText(R.id.tv_task_title,item.getMissionName());
    }

    private void bindTaskItem(BaseViewHolder helper, MengCoinBean item) {
        helper.setText(R.id.tv_task_list_name, item.getMissionName())
                .setText(R.id.tv_task_list_gold_num,
                        mContext.getResources().getString(R.string.dian_dian_coin) + " +" + (int) item.getMcoinAmount());
        TextView tvBtn = (TextView) helper.getView(R.id.tv_task_list_btn);

        // The label is set only here at bind time, so a change in mission status shows only after
        // the row is rebound.
        if (item.getMissionStatus() == 3) {
            tvBtn.setText(R.string.task_get_task);
        } else if (item.getMissionStatus() == 2) {
            tvBtn.setText(R.string.receive);
        } else {
            tvBtn.setText(R.string.task_go);
        }


        // The lambda captures this item and reads its status at click time, so the action follows
        // the bean's current status even if the label has not been rebound yet.
        tvBtn.setOnClickListener(v -> {
            if (item.getMissionStatus() == 3) {
                return;
            }
            if (item.getMissionStatus() == 2) {
                // The reward is claimed only when the adapter's context is a TaskCenterActivity;
                // in any other host the click does nothing.
                if (mContext instanceof TaskCenterActivity) {
                    ((TaskCenterActivity) mContext).getPresenter().receiveMengCoinByMissionId(item.getMissionId());
                }
                return;
            }

            // Every branch below starts an activity from mContext, so without a context the click
            // does nothing.
            if(mContext == null){
                return;
            }
            // The mission id is cast to int before matching, and ids with no case here do nothing.
            switch ((int) item.getMissionId()) {
                case 1:
                    // This cast requires the adapter's context to be an Activity.
                    UserRouter.openAlbum((Activity)mContext,CoreManager.getCore(IAuthCore.class).getCurrentUid());
                    break;
                case 2:
                case 9:
                case 10:
                case 11:
                    // These mission ids share one action: reopen the room currently held by
                    // AvRoomDataManager, or open MainActivity at tab 0 when no room is held.
                    RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (roomInfo != null) {
                        RoomRouter.INSTANCE.openRoom(mContext,roomInfo.getUid(),roomInfo.getAvatar());
                    } else {
                        MainActivity.startAtIndex(mContext,0);
                    }
                    break;
                case 5:
                    UserRouter.openUserInfoEdit(mContext,CoreManager.getCore(IAuthCore.class).getCurrentUid());
                    break;
                case 8:
                    WalletActivity.start(mContext);
                    break;
                case 4:
                    Intent intent = new Intent(mContext,BindPhoneNumberActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 6:
                    // Sharing is offered only when hosted by TaskCenterActivity; elsewhere this
                    // mission does nothing.
                    if (mContext instanceof TaskCenterActivity){
                        shareToApp("facebook");
                    }
                    break;
                case 7:
                    if (mContext instanceof TaskCenterActivity){
                        shareToApp("whatsapp");
                    }
                    break;
                case 24:
                    CommonWebViewActivity.start(mContext, WebUrl.VERIFIED_REAL_NAME);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 分享到app(whatsapp or facebook)
     */
    private void shareToApp(String appName) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        Long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        UserInfo meUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        // Without cached info for the current uid, only a log line is written and no share UI
        // appears.
        if (meUserInfo == null) {
            CallSiteLogger.error(TAG, "fetchTurntableState() mMeUserInfo==null");
            return;
        }
        Long erbanno = meUserInfo.getErbanNo();
        if(uid == 0){
            return;
        }
        // The second lookup is keyed by the erban number. If it finds a user, the message inserts
        // that user's erban number between share_text02 and share_text03. Otherwise the shorter
        // text without that part is used.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(erbanno);
        String text = null;
        if (userInfo == null) {
            text = XChatApplication.getAppContext().getString(R.string.share_text01) + erbanno
                    + XChatApplication.getAppContext().getString(R.string.share_text04)
                    + XChatApplication.getAppContext().getString(R.string.share_url);
        } else {
            Long userInfoErbano = userInfo.getErbanNo();
            text = XChatApplication.getAppContext().getString(R.string.share_text01) + erbanno
                    + XChatApplication.getAppContext().getString(R.string.share_text02) + userInfoErbano
                    + XChatApplication.getAppContext().getString(R.string.share_text03)
                    + XChatApplication.getAppContext().getString(R.string.share_text04)
                    + XChatApplication.getAppContext().getString(R.string.share_url);
        }

        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The plain-text type lets queryIntentActivities below match only activities that accept a
        // text share.
        intent.setType("text/plain");

        // With an empty appName no package is chosen, and the chooser lists every text share
        // target.
        if (!TextUtils.isEmpty(appName)) {
            boolean isAppInstalled = false;
            PackageManager packageManager = mContext.getPackageManager();
            // The first resolved activity whose lowercased package name contains appName wins. For
            // example, appName "chat" matches "com.example.Chat.app", and that package is set on
            // the intent.
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : activities) {
                String packageName = resolveInfo.activityInfo.packageName;
                String packageNameFilter = packageName.toLowerCase();
                if (packageNameFilter.contains(appName)) {
                    CallSiteLogger.info(TAG, "initShareIntent: " + packageName);
                    intent.setPackage(packageName);
                    isAppInstalled = true;
                    break;
                }
            }
            // When no package matches, a toast naming appName twice is shown and no chooser opens.
            if (!isAppInstalled) {
                ToastUtils.showToast(XChatApplication.getAppContext().getString(R.string.share_text05) + appName +
                        XChatApplication.getAppContext().getString(R.string.share_text06) + appName
                        + XChatApplication.getAppContext().getString(R.string.share_text07));
                return;
            }
        }
        // If a package was set above, the chooser lists only that package's matching activities.
        Intent shareIntent = Intent.createChooser(intent, "Select app to share");
        mContext.startActivity(shareIntent);
    }
}
