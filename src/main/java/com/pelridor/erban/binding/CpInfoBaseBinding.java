package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.cp.CpDialogFragment;
import com.lannolio.live.ui.page.me.cp.CpViewModel;

/**
 * Cp info base with clickProxy and viewModel as variables. The Group sets the visibility of all
 * its referenced views together.
 */
public abstract class CpInfoBaseBinding extends ViewDataBinding {

    // variables
    protected CpDialogFragment.ClickProxy clickProxy;

    protected CpViewModel viewModel;

    // 绑定项
    public final Group infoGroup;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    /**
     * Positional. avatar and avatarImage are both ImageViews and sit side by side, so swapping
     * them compiles but binds the wrong view.
     */
    protected CpInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, Group infoGroup, ImageView avatar, ImageView avatarImage, ImageView badgeImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        super(bindingComponent, root, localFieldCount);
        this.infoGroup = infoGroup;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
}
