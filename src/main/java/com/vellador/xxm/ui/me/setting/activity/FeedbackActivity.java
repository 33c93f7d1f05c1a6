/*
 * Collects a feedback form and sends it through AccountPresenter.commitFeedback. The form holds a
 * feedback type and a contact method, each chosen from three toggle buttons, plus free text,
 * contact text and up to three images. Images come from the Matisse picker under request code 23
 * and go into selectedPhotoPaths and the PhotoAdapter grid. On submit, each path is uploaded with
 * FileCoreImpl, and the returned URLs are joined with commas once all have arrived. The canSubmit
 * flag blocks a second submit until validation fails, an upload fails, or showBindFailure or
 * startCountdown is called. The other BindPhoneView methods only forward to BindPhonePresenterKt
 * helpers.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.profile.AccountPresenter;
import com.vellador.xxm.ui.user.bindphone.BindPhonePresenterKt;
import com.vellador.xxm.ui.user.bindphone.BindPhoneView;
import com.vellador.xxm.ui.photo.adapter.PhotoAdapter;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.utils.GifSizeFilter;
import com.vellador.xxm.utils.SpaceItemDecoration;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.user.bean.UserInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */
@RequiresPresenter(AccountPresenter.class)
public class FeedbackActivity extends BaseMvpActivity<BindPhoneView, AccountPresenter>
        implements BindPhoneView {
    /**
     * View fields are assigned by FeedbackActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call and after unbind.
     */
    ImageView ivSubmit;
    TextView feedbackType1;
    TextView feedbackType2;
    TextView feedbackType3;
    EditText edtContent;
    TextView tvNum;
    TextView contactDetails1;
    TextView contactDetails2;
    TextView contactDetails3;
    EditText edtContact;
    RecyclerView recyclerView;

    /**
     * Created on the first upload and then reused for every later upload in this activity.
     */
    private FileCoreImpl fileCore;
    private PhotoAdapter photoAdapter;
    /**
     * Local file paths returned by the picker. The adapter is given this same list, and its size
     * is the count that uploadSuccess waits for before committing.
     */
    private List<String> selectedPhotoPaths = new ArrayList<>();
    /**
     * Remote URLs from successful uploads, in the order they arrive. The list is cleared at the
     * start of each submit that has photos.
     */
    private List<String> uploadedPhotoUrls = new ArrayList<>();
    /**
     * Holds 1, 2 or 3 for whichever feedback toggle was tapped last, and stays 1 until a toggle is
     * tapped; contactType below follows the same rule for the contact toggles.
     */
    private int feedbackType = 1;
    private int contactType = 1;
    /**
     * Upper limit on images. onAddClicked subtracts the current selection from it to decide how
     * many the picker may return.
     */
    private int maxPhotoCount = 3;
    private String content, contact;
    /**
     * True while no submit is in flight. It is set false when a submit starts and set back to true
     * on every exit path: failed validation, uploadFail, showBindFailure and startCountdown.
     */
    private boolean canSubmit = true;
    private FastDoubleClickUtil doubleClickUtil = new FastDoubleClickUtil();
    /**
     * Recomputed before each picker launch. For example, with a limit of 3 and 1 image already
     * chosen, the picker allows 2 more.
     */
    private int remainingPhotoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout and binding must exist before initRecyclerView uses
        // recyclerView. initRecyclerView must also create photoAdapter before initPhotoPicker
        // runs, because initPhotoPicker returns without attaching the item listener if the adapter
        // is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Registers this activity as the presenter's view, so the presenter's callbacks such as
        // startCountdown and showBindFailure reach this screen.
        getMvpPresenter().attachMvpView(this);
        initRecyclerView();

        initPhotoPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code passed to forResult in onAddClicked. A cancelled pick fails the
        // RESULT_OK check and leaves the selection unchanged.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            Log.e("OnResult========>>", result.get(0));
            List<String> paths = Matisse.obtainPathResult(data);
            // New paths are appended to the existing ones, so picks add up across several
            // launches. The limit set from remainingPhotoCount keeps the total at or below
            // maxPhotoCount.
            selectedPhotoPaths.addAll(paths);
            photoAdapter.setPhotos(selectedPhotoPaths);
        }
    }

    /**
     * Handles clicks for the back button, the six toggles and the submit image, all wired by the
     * binding class. In each group of three toggles, the tapped one gets the filled background and
     * white text, and the other two are reset to the outlined style.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.feedback_type_1:
                feedbackType = 1;
                feedbackType1.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                feedbackType2.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType3.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType1.setTextColor(getResources().getColor(R.color.white));
                feedbackType2.setTextColor(getResources().getColor(R.color.color_959595));
                feedbackType3.setTextColor(getResources().getColor(R.color.color_959595));
                break;
            case R.id.feedback_type_2:
                feedbackType = 2;
                feedbackType1.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType2.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                feedbackType3.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType1.setTextColor(getResources().getColor(R.color.color_959595));
                feedbackType2.setTextColor(getResources().getColor(R.color.white));
                feedbackType3.setTextColor(getResources().getColor(R.color.color_959595));
                break;
            case R.id.feedback_type_3:
                feedbackType = 3;
                feedbackType1.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType2.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                feedbackType3.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                feedbackType1.setTextColor(getResources().getColor(R.color.color_959595));
                feedbackType2.setTextColor(getResources().getColor(R.color.color_959595));
                feedbackType3.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.contact_details_1:
                contactType = 1;
                contactDetails1.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                contactDetails2.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails3.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails1.setTextColor(getResources().getColor(R.color.white));
                contactDetails2.setTextColor(getResources().getColor(R.color.color_959595));
                contactDetails3.setTextColor(getResources().getColor(R.color.color_959595));
                break;
            case R.id.contact_details_2:
                contactType = 2;
                contactDetails1.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails2.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                contactDetails3.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails1.setTextColor(getResources().getColor(R.color.color_959595));
                contactDetails2.setTextColor(getResources().getColor(R.color.white));
                contactDetails3.setTextColor(getResources().getColor(R.color.color_959595));
                break;
            case R.id.contact_details_3:
                contactType = 3;
                contactDetails1.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails2.setBackgroundResource(R.drawable.shape_000000_line_50bg);
                contactDetails3.setBackgroundResource(R.drawable.shape_811bdd_r_50);
                contactDetails1.setTextColor(getResources().getColor(R.color.color_959595));
                contactDetails2.setTextColor(getResources().getColor(R.color.color_959595));
                contactDetails3.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.iv_submit:
                // A fast repeated tap is ignored, and so is a tap while an earlier submit is still
                // waiting on uploads or the presenter.
                if (doubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!canSubmit) {
                    return;
                }

                // The flag is cleared before validation, so each early return below has to set it
                // back to true, or the submit button would stop responding.
                canSubmit = false;
                content = edtContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    canSubmit = true;
                    toast(getResources().getString(R.string.please_enter_the_content));
                    return;
                }

                contact = edtContact.getText().toString().trim();
                if (StringUtil.isEmpty(contact)) {
                    canSubmit = true;
                    toast(getResources().getString(R.string.please_enter_your_information));
                    return;
                }

                // This dialog is closed by uploadFail, showBindFailure or startCountdown.
                getDialogManager().showProgressDialog(this, getResources().getString(R.string.loading_toast_01));
                // With photos, the commit waits until uploadSuccess has a URL for every path.
                // Without photos, the feedback is committed at once with null as the image
                // argument.
                if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
                    // results of an earlier, failed attempt must not be counted again
                    uploadedPhotoUrls.clear();
                    // Starts one upload per selected path. For example, two images start two
                    // uploads, and commitFeedback runs only when the second URL comes back.
                    for (int i = 0; i < selectedPhotoPaths.size(); i++) {
                        uploadPhotos(selectedPhotoPaths.get(i));
                    }
                } else {
                    getMvpPresenter().commitFeedback(content, contact, feedbackType, contactType, null);
                }
                break;
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initPhotoPicker() {
        //绑定计数器
        bindTextCounter(edtContent, tvNum, 500);
        // The text counter is bound before this check, so it works even when there is no adapter.
        if (photoAdapter == null) {
            return;
        }
        photoAdapter.setOnItemActionListener(new PhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClicked(int position) {
                // Tapping a thumbnail removes the path at that position, which indexes straight
                // into selectedPhotoPaths, and then redraws the grid.
                selectedPhotoPaths.remove(position);
                photoAdapter.setPhotos(selectedPhotoPaths);
            }

            @Override
            public void onAddClicked() {
                remainingPhotoCount = maxPhotoCount - selectedPhotoPaths.size();
                // The picker offers images only, without numbered selection, with the
                // original-size option on, and allows at most remainingPhotoCount picks.
                SelectionCreator creator = Matisse.from(FeedbackActivity.this)
                        .choose(MimeType.ofImage());//数据源参数
                creator.theme(R.style.Matisse_Dracula);
                creator.countable(false);
                creator.addFilter(new GifSizeFilter(320, 320, 5242880));
                creator.maxSelectable(remainingPhotoCount);
                creator.originalEnable(true);
                creator.maxOriginalSize(10);
                creator.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                // The result comes back in onActivityResult under this same request code.
                creator.forResult(23);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadPhotos(String url) {
        if (fileCore == null) {
            fileCore = new FileCoreImpl();
        }
        // Each call uploads one file and then installs the listener that receives the result.
        fileCore.uploadPhoto(new File(url), false);
        fileCore.setUploadSateListener(new FileCoreImpl.onUploadSateListener() {
            @Override
            public void uploadFail() {
                // On failure, the progress dialog is closed and submit is enabled again.
                // uploadedPhotoUrls keeps whatever arrived, but the next submit clears it.
                canSubmit = true;
                getDialogManager().dismissDialog();
            }

            @Override
            public void uploadSuccess(String url) {
                Log.e("upload======>>", url);
                uploadedPhotoUrls.add(url);
                // The commit runs once the counts match. For example, URLs a and b build ",a,b",
                // and deleteCharAt(0) removes the leading comma to give "a,b".
                if (uploadedPhotoUrls.size() == selectedPhotoPaths.size()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < uploadedPhotoUrls.size(); i++) {
                        sb.append("," + uploadedPhotoUrls.get(i));
                    }
                    Log.e("uploadSuccess======>>", "提交完成：" + sb);
                    getMvpPresenter().commitFeedback(content, contact, feedbackType, contactType, sb.deleteCharAt(0).toString());
                }
            }
        });
    }

    private void initRecyclerView() {
        // Adds right spacing of 20 through SpaceItemDecoration's map and lays the thumbnails out
        // three per row.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("right_decoration", 20);
        recyclerView.addItemDecoration(new SpaceItemDecoration(map));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives selectedPhotoPaths itself, and later setPhotos calls pass that same
        // list.
        photoAdapter = new PhotoAdapter(this, selectedPhotoPaths);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void startCountdown() {
        canSubmit = true;
        getDialogManager().dismissDialog();
        toast(getResources().getString(R.string.operate_success));
        finish();
    }

    @Override
    public void showBindFailure(String message) {
        canSubmit = true;
        getDialogManager().dismissDialog();
        toast(message);
    }

    /**
     * After each edit, shows the text length over maxCount, so 12 characters display "12/500". A
     * null Editable counts as 0. It only displays the count and does not cut the text.
     */
    public void bindTextCounter(EditText e, TextView tv, int maxCount) {
        e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s == null ? 0 : s.toString().length();
                tv.setText(length + "/" + maxCount);
            }
        });
    }

    /**
     * This and the following BindPhoneView callbacks do not take part in the feedback flow here.
     * Each one passes this activity, plus its argument if any, to a BindPhonePresenterKt helper.
     */
    @Override
    public void showGuildInfo(GuildResponse guildInfo) {
        BindPhonePresenterKt.showGuild(this, guildInfo);
    }

    @Override
    public void showUser(UserInfo userInfo) {
        BindPhonePresenterKt.showUserInfo(this, userInfo);
    }

    @Override
    public void hideSending() {
        BindPhonePresenterKt.onConfirm(this);
    }

    @Override
    public void showSent(String message) {
        BindPhonePresenterKt.showBindError(this, message);

    }

    @Override
    public void enableSubmit() {
        BindPhonePresenterKt.onSubmit(this);
    }

    @Override
    public void hideProgress() {
        BindPhonePresenterKt.onCancel(this);
    }

    @Override
    public void showFailure(String message) {
        BindPhonePresenterKt.showSubmitError(this, message);

    }

    @Override
    public void showLoading() {
        BindPhonePresenterKt.onVerify(this);

    }

    @Override
    public void showSuccess(String message) {
        BindPhonePresenterKt.showPhoneError(this, message);

    }

    @Override
    public void finishView() {
        BindPhonePresenterKt.onFinish(this);

    }

    @Override
    public void resetView() {
        BindPhonePresenterKt.onSendCode(this);

    }

    @Override
    public void showMessage(String message) {
        BindPhonePresenterKt.showCancelError(this, message);
    }

    @Override
    public void onBinderPhone() {
        BindPhonePresenterKt.onResend(this);

    }

    @Override
    public void onBinderPhoneFail(String message) {
        BindPhonePresenterKt.showVerifyError(this, message);
    }

    @Override
    public void showPhone(String message) {
        BindPhonePresenterKt.showCountdown(this, message);
    }

    @Override
    public void showQuery(String message) {
        BindPhonePresenterKt.showFinishError(this, message);

    }

    @Override
    public void showWarning(String message) {
        BindPhonePresenterKt.showResendError(this, message);
    }
}
