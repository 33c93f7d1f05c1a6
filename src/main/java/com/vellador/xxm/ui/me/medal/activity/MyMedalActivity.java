/*
 * Lets the user place worn medals into ten numbered slots and save the layout through
 * MyMedalPresenter. On create it fills a map of slot keys with ten empty entries and asks the
 * presenter for the user's medals. showMyMedals then writes each worn medal's id into that map and
 * loads its image into the matching slot view. Tapping a slot highlights it, makes it the current
 * target, warns if its medal has expired and opens the medal dialog. A StringPair received over
 * EventBus then fills or empties that slot, and saving joins the filled entries into one string
 * for the presenter.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.common.widget.dialog.DialogHelper;
import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.medal.dialog.MyMedalDialog;
import com.vellador.xxm.ui.medal.model.pair.StringPair;
import com.vellador.xxm.ui.medal.presenter.MyMedalPresenter;
import com.vellador.xxm.ui.medal.view.MyMedalView;
import com.vellador.xxm.utils.MedalTextUtils;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.UriProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(MyMedalPresenter.class)
public class MyMedalActivity extends BaseMvpActivity<MyMedalView, MyMedalPresenter> implements MyMedalView {


    /**
     * Ten background views, one per slot; highlightSlot gives exactly one of them the selection
     * drawable.
     */
    @BindView(R.id.ic_plus_1)
    ImageView ic_plus_1;
    @BindView(R.id.ic_plus_2)
    ImageView ic_plus_2;
    @BindView(R.id.ic_plus_3)
    ImageView ic_plus_3;
    @BindView(R.id.ic_plus_4)
    ImageView ic_plus_4;
    @BindView(R.id.ic_plus_5)
    ImageView ic_plus_5;
    @BindView(R.id.ic_plus_6)
    ImageView ic_plus_6;
    @BindView(R.id.ic_plus_7)
    ImageView ic_plus_7;
    @BindView(R.id.ic_plus_8)
    ImageView ic_plus_8;
    @BindView(R.id.ic_plus_9)
    ImageView ic_plus_9;
    @BindView(R.id.ic_plus_10)
    ImageView ic_plus_10;


    /**
     * Ten image views that show the medal worn in each slot; loadMedalImage and clearSlotImage map
     * the keys "1" to "10" onto these fields.
     */
    @BindView(R.id.im_my_selete_medal_1)
    ImageView im_my_selete_medal_1;
    @BindView(R.id.im_my_selete_medal_2)
    ImageView im_my_selete_medal_2;
    @BindView(R.id.im_my_selete_medal_3)
    ImageView im_my_selete_medal_3;
    @BindView(R.id.im_my_selete_medal_4)
    ImageView im_my_selete_medal_4;
    @BindView(R.id.im_my_selete_medal_5)
    ImageView im_my_selete_medal_5;
    @BindView(R.id.im_my_selete_medal_6)
    ImageView im_my_selete_medal_6;
    @BindView(R.id.im_my_selete_medal_7)
    ImageView im_my_selete_medal_7;
    @BindView(R.id.im_my_selete_medal_8)
    ImageView im_my_selete_medal_8;
    @BindView(R.id.im_my_selete_medal_9)
    ImageView im_my_selete_medal_9;
    @BindView(R.id.im_my_selete_medal_10)
    ImageView im_my_selete_medal_10;


    /**
     * Image view of the slot tapped last, set in onClick; it stays null until a slot is tapped,
     * and medalSelete ignores events while it is null.
     */
    private ImageView selectedMedalView;

    //存入数组的勋章信息
    Map<String, Object> medalIdsBySlot;

    /**
     * Created once on first use and reused, so it keeps the medalBean that was current when it was
     * first built.
     */
    private MyMedalDialog medalDialog;
    /**
     * Last result from the presenter; checkMedalExpiry does nothing while it is null, which blocks
     * the dialog until the medal list has loaded.
     */
    private MyMedalBean medalBean;
    /**
     * Key of the slot tapped last; medalSelete writes the chosen medal id under this key.
     */
    private String selectedSlotKey;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        ButterKnife.bind(this);

        // Registering here lets medalSelete receive StringPair events for the whole life of the
        // screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        //结构存储选择的勋章
        initSlotMap();
        // The map must exist before the load starts, because showMyMedals writes into it when the
        // result arrives.
        showLoading();

        /**
         * 请求 我的勋章列表
         */
        getMvpPresenter().loadMyMedals();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onLoadError(String error) {
        // Each presenter callback hides the loading state started by showLoading before showing
        // its result.
        hideStatus();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSuccess(ServiceResult serviceResult) {
        hideStatus();
        // The server message is shown whether the save worked or not; the screen closes only on
        // success, so a failed save leaves the user's edits in place.
        Toast.makeText(this,serviceResult.getMessage(),Toast.LENGTH_SHORT).show();
        /**
         * 保存成功退出
         */
        if(serviceResult.isSuccess()){
            finish();
        }
    }

    @Override
    public void onSaveError(String error) {
        hideStatus();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMyMedals(MyMedalBean result) {
        hideStatus();
        // A null result only hides the loading state and leaves medalBean unchanged.
        if(result!=null){
            medalBean = result;
            List<MyMedalBean.UserAdornMedalBean> medals = medalBean.getUserAdornMedal();
            showUserMedals(medals);
        }
    }

    /**
     * 我的勋章数据初始化
     */
    private void showUserMedals(List<MyMedalBean.UserAdornMedalBean> medals) {
        // For each worn medal, the adorn sequence becomes the slot key: a medal with adornSeq 3
        // and medalId 12 stores "3" -> "12" and loads its image into slot 3. A sequence outside 1
        // to 10 adds an extra map key that no view shows, but the save string still includes it.
        if(medals.size()!=0){
            for (int i=0;i<medals.size();i++){
                String wearSequence = String.valueOf(medals.get(i).getAdornSeq());
                String medalId=String.valueOf(medals.get(i).getMedalId());
                String imageUrl = medals.get(i).getImageUrl();
                medalIdsBySlot.put(wearSequence,medalId);

                // The image URL has its DATA_IMG_URL part swapped for DATA_IMG_URL_NEW before
                // loading; medalSelete does the same to URLs from events.
                loadMedalImage(wearSequence,imageUrl.replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW));
            }
        }
    }

    /**
     * 选择状态的翘起
     */
    @SuppressLint("ResourceType")
    public void highlightSlot(ImageView view) {
        // All ten backgrounds are cleared with resource 0 first, so only the passed view ends up
        // highlighted.
        ic_plus_1.setBackgroundResource(0);
        ic_plus_2.setBackgroundResource(0);
        ic_plus_3.setBackgroundResource(0);
        ic_plus_4.setBackgroundResource(0);
        ic_plus_5.setBackgroundResource(0);
        ic_plus_6.setBackgroundResource(0);
        ic_plus_7.setBackgroundResource(0);
        ic_plus_8.setBackgroundResource(0);
        ic_plus_9.setBackgroundResource(0);
        ic_plus_10.setBackgroundResource(0);
        view.setBackgroundResource(R.drawable.ic_plus_bg);
    }

    /**
     * 加载我的勋章
     */
    public void loadMedalImage(String wearSequence, String imageUrl) {
        // Keys with no matching case, including null-free values outside "1" to "10", load
        // nothing. Each slot uses the same placeholder and error image while loading or on
        // failure.
        switch (wearSequence) {
            case "1":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_1);
                break;
            case "2":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_2);
                break;
            case "3":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_3);
                break;
            case "4":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_4);
                break;
            case "5":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_5);
                break;
            case "6":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_6);
                break;
            case "7":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_7);
                break;
            case "8":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_8);
                break;
            case "9":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_9);
                break;
            case "10":
                GlideApp.with(this).load(imageUrl)
                        .placeholder(R.drawable.ic_home_list_default)
                        .error(R.drawable.ic_home_list_default)
                        .into(im_my_selete_medal_10);
                break;
        }

    }

    /**
     * 显示勋墙界面
     */
    public void showMedalDialog() {
        // The dialog is built lazily from medalBean; later calls reuse the same instance rather
        // than rebuilding it.
        if (medalDialog == null) {
            medalDialog = new MyMedalDialog(medalBean);
        }
        // If the fragment is still attached, it is removed first so show can add it again.
        // commitAllowingStateLoss lets the removal commit even after the activity state has been
        // saved.
        if (medalDialog.isAdded()) {
            FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
            fragmentTransaction1.remove(medalDialog);
            fragmentTransaction1.commitAllowingStateLoss();
        }
        medalDialog.show(getSupportFragmentManager(), medalDialog.getClass().getName());
    }

    /**
     * 选择未过期的勋章
     */
    public void checkMedalExpiry(String wearSequence){
        // Until the medal list has loaded, tapping a slot highlights it but opens nothing.
        if(medalBean == null){
            return;
        }

        // An empty slot (null value) goes straight to the dialog; otherwise the stored id is
        // parsed and matched against each loaded medal's id.
        String value = (String) medalIdsBySlot.get(wearSequence);
        if (value != null) {
            LogUtils.d("value-----> "+value);
            // Only medals from the loaded list are checked, so a slot filled later with an id
            // absent from that list falls through to opening the dialog with no warning.
            for (int i=0;i<medalBean.getUserAdornMedal().size();i++){
                if(Integer.parseInt(value)==(medalBean).getUserAdornMedal().get(i).getMedalId()){

                    LogUtils.d("ExpireState-----> "+medalBean.getUserAdornMedal().get(i).getExpireState());
                    LogUtils.d("medalName-----> "+medalBean.getUserAdornMedal().get(i).getMedalName());

                    // An expire state of 1 shows a confirm dialog instead of opening the picker.
                    // The message takes the medal_timeout_tips text, puts the medal name in place
                    // of the replace_text_xxx text, and highlights the name.
                    if(medalBean.getUserAdornMedal().get(i).getExpireState()==1){

                        String dialogMessage = getString(R.string.medal_timeout_tips);
                        dialogMessage  = dialogMessage.replace(getString(R.string.replace_text_xxx),medalBean.getUserAdornMedal().get(i).getMedalName());

                        new ConfirmDialog(this).showOkCancelWithTitle(getString(R.string.medal_timeout_tips_title),
                                MedalTextUtils.highlightKeyword(this,dialogMessage,medalBean.getUserAdornMedal().get(i).getMedalName()), "OK", "cancel", false, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onOk() {
                                        // On OK the expired medal is taken off this slot, both on
                                        // screen and in the map, before the picker opens.
                                        clearSlotImage(wearSequence);
                                        medalIdsBySlot.put(wearSequence, null);
                                        showMedalDialog();
                                    }

                                    @Override
                                    public void onCancel() {
                                        DialogHelper.handleCancel(this);
                                    }
                                });

                        // Returning here keeps the picker closed until the user accepts the
                        // warning.
                        return;
                    }

                    showMedalDialog();
                    return;
                }

            }
            showMedalDialog();
        }else{
            showMedalDialog();
        }
    }

    /**
     * 处理勋墙发布的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    public void medalSelete(StringPair event) {

        // The first value is used as the medal image URL and the second as the medal id. An event
        // with a URL fills the current slot, and one without a URL empties it.
        if (event.getFirst() != null && selectedMedalView != null) {
            GlideApp.with(this).load(event.getFirst()
                    .replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW))
                    .placeholder(R.drawable.ic_home_list_default)
                    .error(R.drawable.ic_home_list_default)
                    .into(selectedMedalView);

            // The new id is stored before the scan below, so the scan finds every other slot that
            // already holds the same medal.
            medalIdsBySlot.put(selectedSlotKey, event.getSecond());

            for (Map.Entry entry : medalIdsBySlot.entrySet()) {
                Log.e("value=====>>", "key = " + entry.getKey() + ", value = " + entry.getValue());
                //如果数组中，有同一个勋章选择不同位置，则清掉旧位置数据
                if (entry.getValue() != null && entry.getValue().equals(event.getSecond()) && !((String) entry.getKey()).equals(selectedSlotKey)) {
                    getDialogManager().showOkCancelDialog(getString(R.string.replace_medal), true, 4, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onOk() {
                            clearSlotImage((String) entry.getKey());
                            medalIdsBySlot.put((String) entry.getKey(), null);
                        }

                        @Override
                        public void onCancel() {

                            clearSlotImage(selectedSlotKey);
                            medalIdsBySlot.put(selectedSlotKey, null);
                        }
                    });
                }
            }
        } else if (event.getFirst() == null && selectedMedalView != null) {
            Log.e("getMessage=====>>", "null");
            // Resource 0 leaves the view with no image, the same clearing used by clearSlotImage.
            selectedMedalView.setImageResource(0);
            medalIdsBySlot.put(selectedSlotKey, null);
        }
    }

    /**
     * 清理 指定位置的勋章图片
     */
    @SuppressLint("ResourceType")
    public void clearSlotImage(String position) {
        // Only the image is cleared here; callers also set the map entry to null so the slot is
        // left out of the save string.
        switch (position) {
            case "1":
                im_my_selete_medal_1.setImageResource(0);
                break;
            case "2":
                im_my_selete_medal_2.setImageResource(0);
                break;
            case "3":
                im_my_selete_medal_3.setImageResource(0);
                break;
            case "4":
                im_my_selete_medal_4.setImageResource(0);
                break;
            case "5":
                im_my_selete_medal_5.setImageResource(0);
                break;
            case "6":
                im_my_selete_medal_6.setImageResource(0);
                break;
            case "7":
                im_my_selete_medal_7.setImageResource(0);
                break;
            case "8":
                im_my_selete_medal_8.setImageResource(0);
                break;
            case "9":
                im_my_selete_medal_9.setImageResource(0);
                break;
            case"10":
                im_my_selete_medal_10.setImageResource(0);
                break;
        }
    }

    /**
     * initiation of 本地勋章数组存储（不为null的存）
     */
    private void initSlotMap() {
        // Every call resets all ten slots to empty while keeping the same map instance if it
        // already exists.
        if (medalIdsBySlot == null) {
            medalIdsBySlot = new HashMap<>();
        }
        medalIdsBySlot.put("1", null);
        medalIdsBySlot.put("2", null);
        medalIdsBySlot.put("3", null);
        medalIdsBySlot.put("4", null);
        medalIdsBySlot.put("5", null);
        medalIdsBySlot.put("6", null);
        medalIdsBySlot.put("7", null);
        medalIdsBySlot.put("8", null);
        medalIdsBySlot.put("9", null);
        medalIdsBySlot.put("10", null);
    }

    @OnClick({R.id.iv_back,R.id.tv_save,R.id.fr_1,R.id.fr_2,R.id.fr_3,R.id.fr_4,R.id.fr_5,R.id.fr_6,R.id.fr_7,R.id.fr_8,R.id.fr_9,R.id.fr_10})
    public void onClick(View view) {
        // Each slot case highlights its background, stores its key, runs the expiry check, and
        // then records its image view. checkMedalExpiry runs before selectedMedalView is
        // reassigned.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fr_1:
                highlightSlot(ic_plus_1);
                //设置选中的勋章存储并显示位置
                selectedSlotKey = "1";
                //选择之前进行勋章检验UI处理
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_1;
                break;
            case R.id.fr_2:
                highlightSlot(ic_plus_2);
                selectedSlotKey = "2";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_2;
                break;
            case R.id.fr_3:
                highlightSlot(ic_plus_3);
                selectedSlotKey = "3";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_3;
                break;
            case R.id.fr_4:
                highlightSlot(ic_plus_4);
                selectedSlotKey = "4";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_4;
                break;
            case R.id.fr_5:
                highlightSlot(ic_plus_5);
                selectedSlotKey = "5";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_5;
                break;
            case R.id.fr_6:
                highlightSlot(ic_plus_6);
                selectedSlotKey = "6";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_6;
                break;

            case R.id.fr_7:
                highlightSlot(ic_plus_7);
                selectedSlotKey = "7";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_7;
                break;
            case R.id.fr_8:
                highlightSlot(ic_plus_8);
                selectedSlotKey = "8";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_8;
                break;
            case R.id.fr_9:
                highlightSlot(ic_plus_9);
                selectedSlotKey = "9";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_9;
                break;
            case R.id.fr_10:
                highlightSlot(ic_plus_10);
                selectedSlotKey = "10";
                checkMedalExpiry(selectedSlotKey);
                selectedMedalView = im_my_selete_medal_10;
                break;
            case R.id.tv_save:
                //拼接勋章字符串
                String medalStr ="";
                for (Map.Entry entry : medalIdsBySlot.entrySet()) {
                    Log.e("value=====>>", "key = " + entry.getKey() + ", value = " + entry.getValue());
                    if (entry.getValue() != null) {
                        medalStr = medalStr+ "," + entry.getKey()+"_"+entry.getValue();
                    }
                }

                // With every slot empty, null is sent instead of an empty string.
                if(!medalStr.equals("")){
                    medalStr = medalStr.substring(1);
                    Log.e("medalIds=====>>", medalStr);
                }else{
                    medalStr = null;
                }

                // The loading state stays until onSaveSuccess or onSaveError hides it.
                showLoading();
                /**
                 * 保存时 发送 勋章字符串
                 */
                getMvpPresenter().saveMyMedals(medalStr);
                break;
        }
    }


}
