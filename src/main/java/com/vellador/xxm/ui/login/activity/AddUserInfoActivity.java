/*
 * Collects a newly signed-in user's nickname, avatar, gender, birthday and country, then sends
 * them to the user core as a profile-completion request. The avatar comes from the camera (after a
 * permission check) or the gallery through the TakePhoto base class, and takeSuccess keeps the
 * compressed file. On confirm, the compressed file is uploaded first if there is one. The upload
 * callbacks store the returned URL, or a default-avatar URL on failure, and then call
 * submitUserInfo. Only the success event from the user core closes the screen; the title-bar back
 * button logs out, and the hardware back key moves the task to the background.
 */
package com.vellador.xxm.ui.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.countrypick.CountryPickResult;
import com.countrypick.PickActivity;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.pelridor.erban.binding.AddUserBaseBinding;
import com.pelridor.erban.libcommon.widget.PopupItem;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.analytics.Analytics;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.file.FileUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.file.IFileCore;
import com.zalbevia.file.IFileCoreClient;
import com.zalbevia.linked.ILinkedCore;
import com.zalbevia.linked.LinkedInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

/**
 * <p> 完善用户信息
 */
public class AddUserInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any helper runs; every other method reads views through it, so none
     * of them may be called earlier.
     */
    private AddUserBaseBinding binding;

    /**
     * Sent as the user's gender: 1 when the boy button is chosen, 2 for the girl button. The
     * default of 1 matches the boy button that onCreate marks as selected.
     */
    private int gender = 1;
    /**
     * 头像
     **/
    private String avatarUrl;
    /**
     * Capture target created when camera permission is granted; the result that is later uploaded
     * is compressedFile, not this file.
     */
    private File photoFile;
    /**
     * Null until takeSuccess runs. The confirm button uses it to choose between uploading first
     * and submitting at once.
     */
    private File compressedFile;
    private String pictureName;
    private List<PopupItem> popupItems = new ArrayList<>();
    /**
     * Created lazily on the first tap of the birthday selector and reused after that, so its range
     * and default date are fixed when it is first built.
     */
    private com.bigkoo.pickerview.view.TimePickerView birthPicker;
    /**
     * yyyy-MM-dd string sent as the birthday. onCreate fills it with a default, and the picker
     * replaces it when the user chooses a date.
     */
    private String birthDate;

    private Disposable disposable;

    private void init() {
        initPopupItems();
    }

    /**
     * Prefills the country row from CountryManager. The tag holds the country code that
     * submitUserInfo sends, and the text holds the display name; if no info is returned, the tag
     * stays null and submission is refused.
     */
    private void initCountry() {
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            binding.tvCountry.setText(countryInfo.getCountry());
            binding.tvCountry.setTag(countryInfo.getCountryCode());
        }
    }

    /**
     * Runs after checkPermission reports that camera and storage permissions are granted. It
     * prepares a timestamped file, sets up Luban compression and starts a capture that is followed
     * by the library's own crop.
     */
    PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void onGranted() {
            pictureName = "picture_" + System.currentTimeMillis() + ".jpg";
            photoFile = FileUtil.getFile(AddUserInfoActivity.this, pictureName);

            // Creates the parent directory first, so the camera has a place to write the picture.
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(photoFile);
            //压缩的配置
            LubanOptions option = new LubanOptions.Builder().create();
            // Fallback size limits; the server config values replace them only when config data is
            // present and both lookups succeed without throwing.
            int width = 600;
            int height = 600;
            try {
                ConfigData data = CoreManager.getCore(VersionsCore.class).getConfigData();
                if (data != null) {
                    width = data.getInt("width");
                    height = data.getInt("height");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            option.setMaxWidth(width);
            option.setMaxHeight(height);
            option.setMaxSize(512000);
            // Compression limits are applied to the TakePhoto instance before capture starts, so
            // takeSuccess receives a compressed path.
            CompressConfig config = CompressConfig.ofLuban(option);
            //开启压缩
            getTakePhoto().onEnableCompress(config, false);

            CropOptions cropOptions = new CropOptions
                    .Builder()
                    .setWithOwnCrop(true)
                    .create();
            if (imageUri != null) {
                getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
            }
        }
    };

    // 请求看相机权限
    private void requestCameraPermission() {
        // Asks for camera plus external storage read and write together, because the capture
        // writes a file that is then read back for cropping; R.string.ask_camera is the text shown
        // with the request.
        checkPermission(permissionCallback, R.string.ask_camera
                , Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Builds the UserInfo and sends it to IUserCore.requestCompleteUserInfo; the result arrives
     * later through onCurrentUserInfoComplete or onCurrentUserInfoCompleteFaith. A missing country
     * tag stops it before the progress dialog is shown.
     */
    private void submitUserInfo() {
        if (binding.tvCountry.getTag() == null) {
            toast(getString(R.string.select_country));
            return;
        }

        String nick = binding.etNick.getText().toString();
        UserInfo userInfo = new UserInfo();
        userInfo.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        userInfo.setNick(nick);
        // If avatarUrl is empty, the avatar field is left unset rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(avatarUrl)) {//如果没有上传头像，也不会返回头像地址
            userInfo.setAvatar(avatarUrl);
        }
        userInfo.setGender(gender);
        userInfo.setBirthStr(birthDate);
        getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));

        // Linked fields default to empty strings when no LinkedInfo exists. Otherwise thirdId
        // takes the channel, thirdUrl the room uid and token the uid, and the same values go to
        // both the request and Analytics.trackShare.
        String thirdId = "";
        String thirdUrl = "";
        String token = "";
        final LinkedInfo linkedInfo = CoreManager.getCore(ILinkedCore.class).getLinkedInfo();
        if (linkedInfo != null) {
            thirdId = linkedInfo.getChannel();
            thirdUrl = linkedInfo.getRoomUid();
            token = linkedInfo.getUid();
        }
        // 选择的国家码
        String selCountryCode = binding.tvCountry.getTag().toString();
        String identification ="";
        // The progress dialog shown above stays up until one of the IUserClient events dismisses
        // it.
        CoreManager.getCore(IUserCore.class).requestCompleteUserInfo(userInfo, thirdId, token, thirdUrl, identification, selCountryCode);
        Analytics.getInstance().trackShare(AddUserInfoActivity.this,thirdId,token,thirdUrl);
    }

    /**
     * Builds a two-item menu for the camera and the gallery; the gallery item repeats the
     * config-based Luban limits used in permissionCallback.
     */
    private void initPopupItems() {
        PopupItem takePictureItem = new PopupItem(getString(R.string.login_add_user_select_img), () -> requestCameraPermission());

        PopupItem pickPictureItem = new PopupItem(getString(R.string.login_add_user_local_img), () -> {
            File f = FileUtil.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(f);

            //压缩参数
            LubanOptions option = new LubanOptions.Builder().create();
            int width = 600;
            int height = 600;
            try {
                ConfigData data = CoreManager.getCore(VersionsCore.class).getConfigData();
                if (data != null) {
                    width = data.getInt("width");
                    height = data.getInt("height");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            option.setMaxWidth(width);
            option.setMaxHeight(height);
            option.setMaxSize(512000);
            CompressConfig config = CompressConfig.ofLuban(option);
            //开启压缩
            getTakePhoto().onEnableCompress(config, true);
            //裁剪参数
            CropOptions cropOptions = new CropOptions
                    .Builder()
                    .setWithOwnCrop(true)
                    .create();
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);

        });
        popupItems.add(takePictureItem);
        popupItems.add(pickPictureItem);
    }

    /**
     * Limits the choice from 1 January 1970 to today. Calendar months start at 0, so minMonth 0 is
     * January and today's MONTH value is used as it is.
     */
    private void initBirthPicker() {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        int minYear = 1970;          //最小是1970年
        int minMonth = 0;
        int minDay = 1;
        int maxYear = now.get(Calendar.YEAR);
        int maxMonth = now.get(Calendar.MONTH);
        int maxDay = now.get(Calendar.DAY_OF_MONTH);
        // selectedMonth 1 is February on a 0-based Calendar, so the picker opens on 2000-02-01.
        int selectedYear = 2000;
        int selectedMonth = 1;
        int selectedDay = 1;
        selectedDate.set(selectedYear, selectedMonth, selectedDay);
        startDate.set(minYear, minMonth, minDay);
        endDate.set(maxYear, maxMonth, maxDay);

        //时间选择器
        birthPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view passed to show(), which is tvBirthday, so the chosen date is
                // written to that label and to birthDate at the same time.
                TextView btn = (TextView) v;
                birthDate = formatDate(date);
                btn.setText(birthDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isDialog(true)
                .setItemVisibleCount(10)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        // Only when the picker runs as a dialog is it moved to the bottom of the screen, full
        // width minus 20 pixel margins, with a slide animation and a 0.3 dim.
        Dialog mDialog = birthPicker.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 20;
            params.rightMargin = 20;
            birthPicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private void boldTitle() {
        TextPaint paint = binding.titleBar.getTvTitle().getPaint();
        paint.setFakeBoldText(true);
    }

    /**
     * The title-bar back button logs the user out before closing, so leaving this screen does not
     * keep a session whose profile is incomplete.
     */
    private void setBackListener() {
        binding.titleBar.setOnBackBtnListener(view -> {
            CoreManager.getCore(IAuthCore.class).logout();
            finish();
        });
    }


    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Fills the nickname from the "contentNick" extra returned under request code 2.
            case 2: {
                if (data != null) {
                    String nick = data.getStringExtra("contentNick");
                    binding.etNick.setText(nick);
                }
                break;
            }
            case 1003:
                if (resultCode == RESULT_OK) {//打开相机的响应
                    getDialogManager().dismissDialog();

                }
                break;
            case 6709:
                if (resultCode == RESULT_OK) {//打开相册裁剪图片的响应
                    getDialogManager().dismissDialog();
                }
                break;
            // Result of the PickActivity launched with request code 111; the parsed country code
            // goes into the tag and the name into the text, the same way initCountry stores them.
            case 111:
                if (resultCode == RESULT_OK) {
                    String countryStr = data.getStringExtra("country");
                    CountryPickResult countryPickResult = CountryPickResult.parse(countryStr);

                    binding.tvCountry.setTag(countryPickResult.countryCode);
                    binding.tvCountry.setText(countryPickResult.countryName);
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addinfo_avatar:
                // A new menu is built on each tap: the camera item goes through the permission
                // request, and the gallery item calls pickFromGallery.
                List<PopupItem> popupItems = new ArrayList<>();
                popupItems.add(new PopupItem(getString(R.string.header_settring_02), new PopupItem.BottomMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        requestCameraPermission();
                    }
                }));

                popupItems.add(new PopupItem(getString(R.string.header_settring_03), new PopupItem.BottomMenuItemClickListener() {
                    @Override
                    public void onClick() {
                        pickFromGallery();
                    }
                }));
                getDialogManager().showCommonPopupDialog(popupItems, getString(R.string.charge_cancel), false);
                break;
            case R.id.ok_btn:
                // Checks the nickname, then the birthday label, then the country label, and toasts
                // about the first one that is empty. The country tag itself is checked again in
                // submitUserInfo.
                if (TextUtils.isEmpty(binding.etNick.getText())) {
                    toast(getString(R.string.login_add_user_name_toast));
                    return;
                }

                if (TextUtils.isEmpty(binding.tvBirthday.getText())) {
                    toast(getString(R.string.select_birth));
                    return;
                }
                if (TextUtils.isEmpty(binding.tvCountry.getText())) {
                    toast(getString(R.string.select_country));
                    return;
                }

                // With a picked image, the upload comes first and onUpload or onUploadFail
                // continues with submitUserInfo; without one, the info is submitted at once.
                if (compressedFile != null) {
                    getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_01));
                    CoreManager.getCore(IFileCore.class).upload(compressedFile);
                } else {
                    submitUserInfo();
                }

                break;
            case R.id.iv_select_birth:
                // The first tap builds the picker; later taps reuse the same instance.
                if (birthPicker == null) {
                    initBirthPicker();
                }
                birthPicker.show(binding.tvBirthday);
                break;
            case R.id.iv_select_country:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                // Asks PickActivity not to show codes; its result returns under request code 111.
                intent.putExtra("showCode", false);
                startActivityForResult(intent, 111);
                break;
            // Each gender button sets gender and swaps the selected state and text colours, so
            // exactly one of the two looks active.
            case R.id.rb_addinfo_boy:
                gender = 1;
                binding.rbAddinfoBoy.setSelected(true);
                binding.rbAddinfoGirl.setSelected(false);
                binding.rbAddinfoGirl.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                binding.rbAddinfoBoy.setTextColor(getResources().getColor(R.color.color_333333));
                break;
            case R.id.rb_addinfo_girl:
                gender = 2;
                binding.rbAddinfoBoy.setSelected(false);
                binding.rbAddinfoGirl.setSelected(true);
                binding.rbAddinfoBoy.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                binding.rbAddinfoGirl.setTextColor(getResources().getColor(R.color.color_333333));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and binding must exist before the title, listeners and country row are
        // set up below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addinfo);
        binding.setClickListener(this);
        boldTitle();
        setSwipeBackEnable(false);
        setBackListener();
        init();
        initCountry();
        updateTitle(false);
        // Prefills the nickname from the "userId" intent extra; if the extra is absent, the field
        // is set to null text.
        String userId = getIntent().getStringExtra("userId");
        binding.etNick.setText(userId);
        // The default birthday is now minus a fixed millisecond offset, formatted the same way as
        // a picked date, so the birthday label is not empty on first show.
        Date age = new Date(System.currentTimeMillis() - 93312000000L);
        birthDate = formatDate(age);
        binding.tvBirthday.setText(birthDate);
        // Matches the initial gender value of 1.
        binding.rbAddinfoBoy.setSelected(true);
        binding.rbAddinfoGirl.setSelected(false);
        binding.rbAddinfoGirl.setTextColor(getResources().getColor(R.color.color_CCCCCC));
        binding.rbAddinfoBoy.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * 执行完善个人信息成功后 关闭当前界面
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoComplete(UserInfo userInfo) {
        // On success, the dialog is closed and the stored third-party user info is cleared before
        // the activity finishes.
        getDialogManager().dismissDialog();
        CoreManager.getCore(IAuthCore.class).setThirdUserInfo(null);
        finish();
    }

    // 执行完善个人信息失败后
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoCompleteFaith(String error) {
        // Shows the error message from the user core and closes the progress dialog, leaving the
        // form open for another try.
        Toast.makeText(AddUserInfoActivity.this, error, Toast.LENGTH_LONG).show();
        getDialogManager().dismissDialog();
    }

    /**
     * Left empty, so the system back action does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background instead of finishing, and returning
        // true stops further handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        CallSiteLogger.info("AddUserInfoActivity", ": onUpload--------");
        // The URL is stored before the post, so the queued Runnable and submitUserInfo both read
        // the uploaded address.
        avatarUrl = url;
        // Posting to the avatar view runs the dialog change, the image load and the submission on
        // the UI thread.
        this.binding.ivAvatar.post(new Runnable() {
            @Override
            public void run() {
                getDialogManager().dismissDialog();
                ImageLoader.INSTANCE.loadAvatar(AddUserInfoActivity.this, avatarUrl, binding.ivAvatar, true, -1);
                submitUserInfo();
            }
        });
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        // A failed upload is turned into a success with a default avatar URL, so the profile is
        // still submitted.
        onUpload(UriProvider.DATA_IMG_URL_NEW + "/default_avatar.png");
    }

    /**
     * Gallery pick with crop that uses the library's default compression config instead of the
     * config-based Luban limits.
     */
    public void pickFromGallery() {
        File f = FileUtil.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(f);

        //压缩参数
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        //开启压缩
        getTakePhoto().onEnableCompress(compressConfig, true);
        //裁剪参数
        CropOptions cropOptions = new CropOptions
                .Builder()
                .setWithOwnCrop(true)
                .create();
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    /**
     * getCompressPath is set because compression is enabled before every pick; this file becomes
     * the upload source on confirm.
     */
    @Override
    public void takeSuccess(TResult result) {
        this.compressedFile = new File(result.getImage().getCompressPath());
        ImageLoader.INSTANCE.loadPlaceholderImage(this, compressedFile.getAbsolutePath(), this.binding.ivAvatar, R.drawable.ic_default_circle_avatar, R.drawable.ic_default_circle_avatar, -1);

    }

    /**
     * Switches between the country layout and the profile layout and sets the matching title;
     * onCreate passes false, so the profile form is shown.
     */
    private void updateTitle(boolean toCountry) {
        binding.titleBar.setTitle(getString(toCountry ? R.string.login_and_register_country : R.string.login_add_user_title));
        binding.countryLayout.setVisibility(toCountry ? View.VISIBLE : View.GONE);
        binding.profileLayout.setVisibility(toCountry ? View.GONE : View.VISIBLE);
    }

    private String formatDate(Date date) {
        // Locale.US keeps the digits and format fixed whatever the device language, for example
        // 2000-02-01.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(date);
    }
}
