/*
 * Dialog that shows one give record taken from the activity-scoped NumberGiveViewModel. onResume
 * reads giveRecord, sets the level icons on the binding and writes a date line and two ID lines
 * into the view model's LiveData, which the bound layout displays. loadData makes the window
 * background transparent. The cancel and confirm buttons are forwarded through DialogClickActions
 * to an optional DialogListener, and close dismisses the dialog.
 */
package com.lannolio.live.find.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.lannolio.live.R;
import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;
import com.lannolio.live.viewmodel.mall.NumberGiveViewModel;
import com.lannolio.live.ui.base.BaseBindingDialogFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.binding.ItemUserInfoBinding;

public class NumberRecordDialog extends BaseBindingDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Taken from the activity in initViews, so it shares giveRecord with the host screen.
     */
    private NumberGiveViewModel viewModel;
    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // With a transparent window only the layout's own background is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
            }
        }

    }

    @Override
    protected void initViews() {
        viewModel = getActivityViewModel(NumberGiveViewModel.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString(ARG_PARAM1);
            String param2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // giveRecord must already hold a record when the dialog resumes, since its fields are read
        // without a null check.
        NumberGiveRecordBean record = viewModel.giveRecord.getValue();
        ItemUserInfoBinding binding = (ItemUserInfoBinding) super.getBinding();
        // 根据等级设置各个图标
        setLevelIcon(record.getErbanNoLevel(), binding.ivTwo);
        setLevelIcon(record.getRuleLevel(), binding.ivThree);
        setLevelIcon(record.getRuleLevel(), binding.ivFour);

        // 为viewModel设置相应的送出信息
        String formatDateFormat = TimeUtil.getDateFormat(record.getCreateTime());
        // The date text is followed by a space and the shop_send string.
        viewModel.giveMessage.setValue(formatDateFormat + " " + getString(R.string.shop_send));

        // 设置ID文本
        viewModel.errorMessage.setValue("ID" + ":" + record.getLibraryErbanNo());
        // errorMessage and hint are used as display text: the first gets the library number and
        // this one the record's own number, both as "ID:" followed by the number.
        viewModel.hint.setValue("ID" + ":" + record.getErbanNo());

    }

    // 根据等级设置相应的图标，等级为0时不设置
    private void setLevelIcon(int erbanNoLevel, ImageView imageView) {
        // A level of 0 leaves whatever image the view already has.
        if (erbanNoLevel == 0)
            return;
        // The drawable is found by name; level 3 gives ic_erban_no_level_03 and level 12 gives
        // ic_erban_no_level_012, because the prefix always ends in 0.
        imageView.setImageResource(imageView.getResources().getIdentifier(
                "ic_erban_no_level_0" + erbanNoLevel,
                "drawable",
                imageView.getContext().getPackageName())
        );
    }

    @Override
    protected BindingConfig getBindingConfig() {

        // Binding the view model lets the layout read the giveMessage, errorMessage and hint
        // values set in onResume.
        BindingConfig bindingConfig = new BindingConfig(R.layout.fragment_number_dialog, viewModel);
        // 数据绑定变量ID：5 点击处理
        bindingConfig.addBindingParam(BR.click, new NumberRecordDialog.DialogClickActions());
        return bindingConfig;
    }

    /**
     * Cancel and confirm do nothing when no listener is set, and neither one dismisses the dialog
     * itself.
     */
    public class DialogClickActions {
        public void onCancelClick() {
            if (listener != null) {
                listener.onCancel();
            }
        }
        public void onCloseClick() {
            dismiss();
        }
        public void onConfirmClick() {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
    //定义一个接口 用于传值
    public interface DialogListener {
        void onConfirm();//点击确认后的回调
        void onCancel();//点击取消后的回调
    }
    /**
     * Null until setListener is called.
     */
    DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
