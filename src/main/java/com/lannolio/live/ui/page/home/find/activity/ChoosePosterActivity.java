/*
 * Lets the user pick a poster image for a room activity whose details arrive as intent extras,
 * then submits that activity. onCreate copies the extras into the shared FindViewModel and loads
 * preset posters. The first poster, a tapped poster, or an uploaded photo each sets
 * viewModel.searchKeyword, which is the picture URL sent on submit. Photos go through the
 * TakePhoto library: camera capture or gallery pick, square crop and compression, then upload
 * through FileCoreImpl. TakePhoto calls are wrapped by a proxy that checks permissions through
 * invoke and resumes them in onRequestPermissionsResult. A successful submit posts a sticky
 * ReleaseSuccessEvent and closes the screen.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.lannolio.live.R;
import com.lannolio.live.module.find.activity.model.event.ReleaseSuccessEvent;
import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.adapter.PosterListAdapter;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.user.photo.PhotoMarker;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.binding.FindPosterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.widget.PopupItem;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.file.FileUtil;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.file.IFileCoreClient;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.user.VersionsCore;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoosePosterActivity
    extends BaseActivity
    implements PhotoMarker, TakePhoto.TakeResultListener, InvokeListener {

    // permission
    PermissionActivity.PermissionCallback     permissionCallback = this::takeCameraPhoto;
    /**
     * Pending TakePhoto call saved by invoke when its permission check returns WAIT;
     * onRequestPermissionsResult hands it back to PermissionManager so the call can continue.
     */
    private InvokeParam                       invokeParam;
    private TakePhoto                         takePhoto;
    FindViewModel                             viewModel;
    /**
     * The start time, intTime, title, remark, reward and date text are read from the intent extras
     * in onCreate, which copies most of them into viewModel.
     */
    private long                              startTime;
    private int                               intTime;
    private String                            title;
    private String                            remark;
    private String                            releaseGold;
    private String                            activityDate;
    /**
     * Created on the first successful photo and reused for later uploads.
     */
    private FileCoreImpl                      fileCore;
    /**
     * Filled once by showImageChooser with the camera and gallery entries; it then stays
     * non-empty, so later dialog openings reuse the same two items.
     */
    private List<PopupItem>                   dialogOptions = new ArrayList<>();
    private PosterListAdapter                 posterAdapter;
    /**
     * Null until loadPosters gets a non-empty list; selectPoster indexes into it, so it must not
     * run before that.
     */
    private List<PosterBean>                  posters;
    private FindPosterBinding                 binding;
    /**
     * Makes submit ignore taps that come too soon after the previous one.
     */
    private FastDoubleClickUtil               doubleClickUtil = new FastDoubleClickUtil();

    /**
     * The capture starts only after the camera permission is granted, through permissionCallback,
     * which points at takeCameraPhoto.
     */
    private void askCameraPermission() {
        requestPermissions(
            permissionCallback,
            R.string.ask_camera,
            Manifest.permission.CAMERA
        );
    }

    private void showImageChooser() {
        // The options are built only on the first call, so repeated dialog openings do not add
        // duplicate entries.
        if (CollectionUtils.isEmpty(dialogOptions)) {
            PopupItem item1 = new PopupItem(getString(R.string.login_add_user_select_img),
                this::askCameraPermission);
            PopupItem item2 = new PopupItem(getString(R.string.login_add_user_local_img),
                () -> {
                    // Compression bounds default to 600 by 600 pixels and are replaced by the
                    // server config's width and height when that config exists; an exception while
                    // reading it keeps the defaults.
                    int maxWidth = 600;
                    int maxHeight = 600;
                    // A timestamped file name gives each pick its own output file, and the parent
                    // directory is created if missing so the crop result can be written there.
                    File file = FileUtil.getFile(ChoosePosterActivity.this, "activity_picture_" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);
                    LubanOptions option = new LubanOptions.Builder().create();
                    try {
                        VersionsCore configData = CoreManager.getCore(VersionsCore.class);
                        ConfigData config = configData.getConfigData();
                        if (config != null){
                            maxWidth = config.getInt("width");
                            maxHeight = config.getInt("height");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    option.setMaxWidth(maxWidth);
                    option.setMaxHeight(maxHeight);
                    // 设置大小不能超过500KB
                    option.setMaxSize(500 * 1024);
                    CompressConfig config = CompressConfig.ofLuban(option);
                    // The gallery path passes true as the second argument to onEnableCompress,
                    // while the camera path passes false; the other compression settings are the
                    // same.
                    getTakePhoto().onEnableCompress(config, true);
                    // An aspect of 355 by 355 is 1:1, so the crop is square and matches the poster
                    // frame that onCreate makes square.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(355).setAspectY(355).setWithOwnCrop(true).create();
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
                });
            dialogOptions.add(item1);
            dialogOptions.add(item2);
        }
    }

    /**
     * Runs as the camera permission callback and follows the gallery path, except that it captures
     * from the camera and passes false to onEnableCompress.
     */
    private void takeCameraPhoto() {
        int maxWidth = 600;
        int maxHeight = 600;
        File file = FileUtil.getFile(this, "activity_picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        LubanOptions option = new LubanOptions.Builder().create();
        try {
            VersionsCore configData = CoreManager.getCore(VersionsCore.class);
            ConfigData config = configData.getConfigData();
            if (config != null){
                maxWidth = config.getInt("width");
                maxHeight = config.getInt("height");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        option.setMaxWidth(maxWidth);
        option.setMaxHeight(maxHeight);
        // 设置大小不能超过500KB
        option.setMaxSize(500 * 1024);
        CompressConfig config = CompressConfig.ofLuban(option);
        getTakePhoto().onEnableCompress(config, false);
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(355).setAspectY(355).setWithOwnCrop(true).create();
        if (imageUri != null) {
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
        }
    }

    /**
     * Fetches the preset posters on an IO thread and handles the result on the main thread; the
     * loading indicator stays visible until either callback runs.
     */
    protected void loadPosters() {
        showLoading();
        viewModel.repository.fetchPosters()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<ServiceResult<List<PosterBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(ServiceResult<List<PosterBean>> result) {
                    hideLoading();
                    // An unsuccessful or empty result leaves posters and the adapter unchanged, so
                    // no poster is preselected.
                    if (result.isSuccess() && result.getData() != null
                        && result.getData().size() > 0){
                        posters = result.getData();
                        if (posters.size() == 0) return;
                        // The first poster starts out selected and its banner picture becomes
                        // searchKeyword, so submit can succeed without the user tapping any
                        // poster.
                        posters.get(0).isSelete = true;
                        viewModel.searchKeyword.setValue(posters.get(0).getBannerPic());
                        // Pushing the same list to viewModel.posters and notifying the adapter
                        // redraws the selection marks.
                        viewModel.posters.setValue(posters);
                        posterAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    // On an error only a toast is shown, and posters stays null.
                    showToast(getString(R.string.ry_footer_failed));
                }
            });
    }

    /**
     * Gives the poster button the highlighted background once searchKeyword holds a picture URL,
     * and the grey one while it is null.
     */
    public void updateSubmitState(){
        CallSiteLogger.debug(ChoosePosterActivity.class.getSimpleName(), "releaseState: ");
        if (viewModel.searchKeyword.getValue() != null){
            binding.posterLayout.setBackgroundResource(R.drawable.shape_7a5efe_conner_23dp);
        }else{
            binding.posterLayout.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
        }
    }

    /**
     * Creates the TakePhoto instance once and wraps it with TakePhotoInvocationHandler bound to
     * this activity, so its calls go through the permission check in invoke.
     */
    public TakePhoto getTakePhoto() {
        if(takePhoto== null){
            TakePhotoImpl takePhotoImpl = new TakePhotoImpl(this, this);
            takePhotoImpl.setCorrectImage(true);
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(takePhotoImpl);
        }
        return takePhoto;
    }

    /**
     * The reward is stored under the key releaseGlod, and onCreate reads it with the same
     * spelling; the two keys must stay identical.
     */
    public static void start(Context context, String title, String remark, long startTime, String releaseGold, String activityDate, int intTime) {
        Intent intent = new Intent(context, ChoosePosterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("remark", remark);
        intent.putExtra("startTime", startTime);
        intent.putExtra("releaseGlod", releaseGold);
        intent.putExtra("activityDate", activityDate);
        intent.putExtra("intTime", intTime);
        context.startActivity(intent);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * Marks only the poster at position as selected, clears the mark on every other one, and makes
     * its banner picture the submitted image, replacing any uploaded photo URL. For example,
     * position 2 in a list of four leaves index 2 selected and 0, 1 and 3 cleared. position must
     * be a valid index of a loaded list.
     */
    public void selectPoster(int position){
        viewModel.searchKeyword.setValue(posters.get(position).getBannerPic());
        for (int i = 0; i < posters.size(); i++) {
            if (position == i){
                posters.get(i).isSelete = true;
            }else{
                posters.get(i).isSelete = false;
            }
        }
        viewModel.posters.setValue(posters);
        posterAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first because the capture, gallery and crop screens it
        // launched report back here; without this, takeSuccess would not be reached.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FindPosterBinding) getBinding();

        // The poster frame is made square at screen width minus 20dp; on a 1080 px wide screen
        // with density 3 that is 1080 - 60 = 1020 px per side.
        int w = ScreenUtil.getScreenWidth(this)
            - ScreenUtil.dip2px(20);
        ViewGroup.LayoutParams layoutParams = binding.posterFrame.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        binding.posterFrame.setLayoutParams(layoutParams);

        // 接收数据
        title = getIntent().getStringExtra("title");
        remark = getIntent().getStringExtra("remark");
        releaseGold = getIntent().getStringExtra("releaseGlod");
        activityDate = getIntent().getStringExtra("activityDate");
        // Missing numeric extras default to 0, which still counts as non-null for the check in
        // submit.
        startTime = getIntent().getLongExtra("startTime", 0);
        intTime = getIntent().getIntExtra("intTime", 0);

        binding.footerText.setText(activityDate);
        // The room id is shown only when a current room exists; otherwise countText keeps its
        // layout value.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            binding.countText.setText(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()));
        }
        // submit passes searchHint, sortOrder, searchKeyword, timestamp and statusCode in that
        // order to releaseRoomActivity, so these values carry the title, remark, start time and
        // intTime.
        viewModel.timestamp.setValue(startTime);
        viewModel.releaseHint.setValue(releaseGold);
        viewModel.searchHint.setValue(title);
        viewModel.sortOrder.setValue(remark);
        viewModel.statusCode.setValue(intTime);
        loadPosters();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class handles the result, PermissionManager continues or drops the
        // TakePhoto call saved in invokeParam, depending on whether the permission was granted.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * File core callbacks: a finished upload only closes the progress dialog, and a failed upload
     * also shows a toast.
     */
    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        getDialogManager().dismissDialog();
    }

    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        showToast(getString(R.string.login_add_user_uploading_img_fail));
        getDialogManager().dismissDialog();
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // The adapter is built here so that an item click can call selectPoster. The viewModel
        // given to BindingConfig is the one beforeBinding assigns, so beforeBinding must run
        // first.
        posterAdapter = new PosterListAdapter(this);
        posterAdapter.setOnItemClickListener((bean, position) -> {
            selectPoster(position);
        });
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_choose_poster, viewModel);
        // binding variable ids: 5 = click actions, 21 = adapter
        bindingConfig.addBindingParam(BR.click, new PosterActions());
        bindingConfig.addBindingParam(21, posterAdapter);
        return bindingConfig;
    }

    /**
     * Click handlers handed to the layout through the click binding variable.
     */
    public class PosterActions {

        public void close() {
            ChoosePosterActivity.this.finish();
        }

        /**
         * Builds the two options if needed, then shows them in a popup with a cancel entry.
         */
        public void showPickerDialog() {
            showImageChooser();
            getDialogManager().showCommonPopupDialog(dialogOptions, getString(R.string.cancel), false);
        }

        public void submit() {
            if (doubleClickUtil.isFastDoubleClick()) {
                return;
            }
            // Submission is skipped without any message unless the picture URL, title, remark,
            // start time and intTime are all set.
            if (viewModel.searchKeyword.getValue() == null || viewModel.searchHint.getValue() == null
                    || viewModel.sortOrder.getValue() == null || viewModel.timestamp.getValue() == null || viewModel.statusCode.getValue() == null){
                return;
            }
            // The poster button is disabled while the request runs and is enabled again in both
            // onSuccess and onError, which blocks a second submission in between.
            binding.posterLayout.setClickable(false);
            viewModel.repository.releaseRoomActivity(viewModel.searchHint.getValue(), viewModel.sortOrder.getValue(), viewModel.searchKeyword.getValue(), viewModel.timestamp.getValue(), viewModel.statusCode.getValue()).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CallSiteLogger.info(ChoosePosterActivity.class.getSimpleName(), ":onSubscribe ");
                            // The subscription is kept in the inherited disposable field.
                            disposable = d;
                            binding.posterLayout.setClickable(false);
                        }

                        @Override
                        public void onSuccess(ServiceResult s) {
                            binding.posterLayout.setClickable(true);
                            if (s.isSuccess()) {
                                showToast(getString(R.string.submitted_successfully));
                                finish();
                                // A sticky post keeps the event for subscribers that register
                                // after this screen has finished.
                                EventBus.getDefault().postSticky(new ReleaseSuccessEvent());
                            } else {
                                // A failure reported by the server shows the server's message and
                                // keeps the screen open for another try.
                                showToast(s.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            binding.posterLayout.setClickable(true);
                            showToast(getString(R.string.load_failed));
                        }
                    });
        }
    }

    /**
     * A cancelled or failed pick is only logged; nothing in the view model changes.
     */
    @Override
    public void takeCancel() {
        Log.i("ChoosePosterActivity", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("ChoosePosterActivity", "takeFail:" + msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("ChoosePosterActivity", "takeSuccess：" + result.getImage().getCompressPath());
        getDialogManager().showProgressDialog(ChoosePosterActivity.this,getString(R.string.loading_toast_02));
        if (result != null && result.getImage() != null && !StringUtil.isEmpty(result.getImage().getCompressPath())) {
            if (fileCore == null) {
                fileCore = new FileCoreImpl();
            }
            fileCore.uploadPhoto(new File(result.getImage().getCompressPath()), false);
            fileCore.setUploadSateListener(new FileCoreImpl.onUploadSateListener() {
                @Override
                public void uploadSuccess(String url) {
                    getDialogManager().dismissDialog();
                    // postValue lets the listener set the URL from any thread.
                    viewModel.searchKeyword.postValue(url);
                    updateSubmitState();
                    Log.e("uploadSuccess======>>",url);

                }

                @Override
                public void uploadFail() {
                    // A failed upload closes the dialog and leaves the chosen picture as it was.
                    getDialogManager().dismissDialog();
                }
            });
        } else {
            // A result without a compressed path shows an error and closes the progress dialog.
            showToast(getString(R.string.photo_uri_error));
            getDialogManager().dismissDialog();
        }
    }

    @Override
    protected void beforeBinding() {
        // Gets the FindViewModel that onCreate, loadPosters, selectPoster, submit and the bindings
        // all share.
        viewModel = getViewModel(FindViewModel.class);
    }
}
