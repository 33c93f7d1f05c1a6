/*
 * Collects an anchor application for the guild given by the "id" intent extra and sends it through
 * the presenter. The form holds a real name, ID number, phone, WhatsApp account, introduction and
 * one photo. Photo picking goes through a TakePhoto instance wrapped by a permission invocation
 * handler, and the activity forwards its lifecycle callbacks to it so takeSuccess can store the
 * compressed path. On submit, the fields are validated and the user confirms in a dialog. The
 * photo is then uploaded with FileCoreImpl, and its returned URL is passed to applyUnion.
 * showApplyResult or showApplyError closes the progress dialog.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.daterange.dialog.ApplyAnchorDialog;
import com.vellador.xxm.ui.guild.union.presenter.GuildUnionPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildUnionView;
import com.vellador.xxm.ui.guild.union.view.GuildUnionViewKt;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter the base activity creates. The activity is that presenter's
 * view, the TakePhoto result listener and the permission invoke listener.
 */
@RequiresPresenter(GuildUnionPresenter.class)
public class ApplyToAnchorActivity extends BaseMvpActivity<GuildUnionView, GuildUnionPresenter>
        implements GuildUnionView, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * These are copied from the inputs only after the submit checks pass. The upload success
     * callback reads them later, so they must not change between confirming and the upload
     * finishing.
     */
    String realName;
    String idNumber;
    String phone;
    String whatsAppAccount;
    String introduction;
    UserInfo userInfo;
    private ApplyAnchorDialog confirmDialog;
    private FileCoreImpl fileUploader;

    /**
     * True from takeSuccess until the delete icon is clicked. While it is true, clicks on add_pic
     * return at once, so only one photo can be picked.
     */
    private boolean hasPhoto = false;
    /**
     * Holds at most one path, because takeSuccess clears the list before adding and the delete
     * click clears it.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Assigned by the generated binding when ButterKnife.bind runs in onCreate, and null before
     * that.
     */
    EditText actualName;
    EditText identificationNumber;
    EditText phoneNumber;
    EditText whatsApp;
    EditText selfIntroduction;
    TextView tvNum;

    ImageView ivPic;
    TextView tvTips;
    ImageView ivDelete;

    private TakePhoto takePhoto;

    /**
     * Saved only when the permission check answers WAIT, so onRequestPermissionsResult can hand
     * the pending call back to PermissionManager.
     */
    private InvokeParam invokeParam;
    /**
     * Read from the "id" extra as an int, with 0 when the extra is absent. Submit refuses to go on
     * while it is 0.
     */
    private long unionId;

    /**
     * Caps the self-introduction at 140 characters and shows the running count in tvNum.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Deleting inside afterTextChanged fires the watcher again at length 140, which skips
            // the delete and only updates the count. For example, pasting up to 150 characters
            // deletes 140..150 and shows "140/140".
            if (s.length() > 140) {
                s.delete(140, s.length());
            }
            int number = s.length();
            tvNum.setText(number + "/140");
        }

    };


    /**
     * Created lazily with this activity as both context and result listener. The impl is bound
     * through TakePhotoInvocationHandler so each call is first checked by invoke() for
     * permissions.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhotoImpl impl = new TakePhotoImpl(this, this);
            impl.setCorrectImage(true);
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(impl);
        }
        return takePhoto;
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the TakePhoto method being invoked. WAIT means a
        // request is outstanding and the call must be resumed later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets TakePhoto handle the picker's result, which leads to takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so TakePhoto can restore its own saved state. Calling
        // getTakePhoto also creates the instance early.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_anchor);
        // Binding must come before initViews, which uses the bound EditTexts.
        ButterKnife.bind(this);

        getMvpPresenter().attachMvpView(this);
        unionId = getIntent().getIntExtra("id", 0);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission outcome together with the saved invokeParam so PermissionManager
        // can continue or abandon the pending picker call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        selfIntroduction.addTextChangedListener(textWatcher);

        // Looks up the current user's info. It may be null, and then the WhatsApp field stays
        // editable.
        userInfo = CoreManager.getCore(IUserCore.class).getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());

        // A known WhatsApp account is prefilled and locked by removing focusability. Otherwise the
        // field is made focusable and receives focus.
        if (userInfo != null && !StringCheckUtils.isEmpty(userInfo.getWhatsAccount())) {
            whatsApp.setText(userInfo.getWhatsAccount());
            whatsApp.setFocusable(false);
            whatsApp.setFocusableInTouchMode(false);
        } else {
            whatsApp.setFocusable(true);
            whatsApp.setFocusableInTouchMode(true);
            whatsApp.requestFocus();
        }
        Log.e("unionId=========>>", "" + unionId);
    }

    /**
     * Handles clicks wired by the generated binding on the back view, add_pic, iv_delete and
     * submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.add_pic:
                if (hasPhoto) {
                    return;
                }
                // Limits compressed images to 512000 bytes. Compression is enabled before the
                // gallery opens, so takeSuccess can read the compress path.
                CompressConfig compressConfig = new CompressConfig.Builder().create();
                compressConfig.setMaxSize(512000);
                getTakePhoto().onEnableCompress(compressConfig, true);
                // 打开相册
                getTakePhoto().onPickFromGallery();

                break;
            case R.id.iv_delete:
                // Restores the empty photo slot and empties photoPaths, so submit validation fails
                // until another photo is picked.
                hasPhoto = false;
                ivDelete.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                ivPic.setImageResource(R.mipmap.ic_cameral);
                photoPaths.clear();
                break;
            case R.id.submit:
                if (unionId == 0) {
                    toast(getString(R.string.toast_fetch_data_fail));
                    return;
                }
                realName = actualName.getText().toString();
                idNumber = identificationNumber.getText().toString();
                phone = phoneNumber.getText().toString();
                whatsAppAccount = whatsApp.getText().toString();
                introduction = selfIntroduction.getText().toString();

                // The introduction is the only optional field. The four text fields and exactly
                // one photo are required.
                if (StringCheckUtils.isEmpty(realName) || StringCheckUtils.isEmpty(idNumber) || StringCheckUtils.isEmpty(phone)
                        || StringCheckUtils.isEmpty(whatsAppAccount) || photoPaths.size() <= 0) {
                    toast(getString(R.string.self_introduction_02));
                    return;
                }

                // The dialog is created once and reused, but the listener is replaced on every
                // submit.
                if (confirmDialog == null) {
                    confirmDialog = new ApplyAnchorDialog(this);
                }

                confirmDialog.setListener(new ApplyAnchorDialog.ApplyAnchorListener() {
                    @Override
                    public void onCancel() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        confirmDialog.dismiss();
                        getDialogManager().showProgressDialog(ApplyToAnchorActivity.this, getResources().getString(R.string.loading_toast_01));
                        // Only the first and only path is uploaded. The progress dialog stays up
                        // until the upload fails or a presenter result arrives.
                        uploadAndSubmit(photoPaths.get(0));
                    }
                });

                confirmDialog.show();

                break;
        }
    }


    /**
     * If photos exist, this uploads the photo and, on success, submits the form with the returned
     * URL. An upload failure only closes the progress dialog, and nothing is submitted. With an
     * empty list, the form is submitted with an empty URL.
     */
    private void uploadAndSubmit(String photoPath) {
        if (photoPaths != null && photoPaths.size() != 0) {
            if (fileUploader == null) {
                fileUploader = new FileCoreImpl();
            }
            fileUploader.uploadPhoto(new File(photoPath), false);
            fileUploader.setUploadSateListener(new FileCoreImpl.onUploadSateListener() {
                @Override
                public void uploadFail() {
                    getDialogManager().dismissDialog();
                }

                @Override
                public void uploadSuccess(String url) {
                    Log.e("upload======>>", url);
                    getMvpPresenter().applyUnion(unionId, idNumber,
                            realName, phone, whatsAppAccount, introduction, url);
                }
            });
        } else {
            getMvpPresenter().applyUnion(unionId, idNumber,
                    realName, phone, whatsAppAccount, introduction, "");
        }
    }

    @Override
    public void showValidUnions(AnchorApplyBean anchorApplyBean) {
        GuildUnionViewKt.showAnchorApply(this, anchorApplyBean);
    }

    @Override
    public void showValidUnionsError(String error) {
        GuildUnionViewKt.showHint(this, error);
    }

    @Override
    public void showApplyResult(BaseBean baseBean) {
        getDialogManager().dismissDialog();
        // Only code 200 shows the success toast, closes this screen and opens GuildActivity. Any
        // other code just closes the progress dialog and leaves the form open.
        if (baseBean.getCode() == 200) {
            toast(getString(R.string.application_submitted));

            finish();
            startActivity(new Intent(this, GuildActivity.class));
        }
    }

    @Override
    public void showApplyError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * Stores the compressed path as the single photo, shows it in ivPic and swaps the hint for the
     * delete icon.
     */
    @Override
    public void takeSuccess(TResult result) {
        LogUtils.debug("-------->" + result.getImage().getCompressPath());
        hasPhoto = true;
        photoPaths.clear();
        photoPaths.add(result.getImage().getCompressPath());
        GlideApp.with(this)
                .load(photoPaths.get(0))
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default).into(ivPic);
        ivDelete.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.GONE);
    }

    /**
     * A failed or cancelled pick leaves the photo state unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }
}
