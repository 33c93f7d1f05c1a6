/*
 * Holds the view references and two variables, a click proxy and a view model, for a couple-info
 * layout; subclasses supply the views and set the variables. The constructor forwards the binding
 * component, root and observed-field count to ViewDataBinding, then stores the given views in
 * public fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.cp.CpDialogFragment;
import com.lannolio.live.ui.page.me.cp.CpViewModel;

public abstract class CpInfoBaseBinding extends ViewDataBinding {

    // variables
    protected CpDialogFragment.ClickProxy clickProxy;

    protected CpViewModel viewModel;

    // 绑定项
    public final Group removeCpTimeView;
    public final ImageView ivAvatarLeft;
    public final ImageView ivAvatarRight;
    public final TextView tvLevel;
    public final TextView tvLoveDay;
    public final TextView tvLoveValue;
    public final TextView tvNickLeft;
    public final TextView tvNickRight;
    public final TextView cpActionText;
    public final TextView removeCpTimeText;

    /**
     * Fields are filled by position, not by parameter name. infoGroup becomes removeCpTimeView,
     * avatarImage becomes ivAvatarLeft and badgeImage becomes ivAvatarRight. firstText to
     * seventhText fill tvLevel through removeCpTimeText in order, so a subclass must pass its
     * views in exactly this sequence.
     */
    protected CpInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, Group infoGroup, ImageView avatar, ImageView avatarImage, ImageView badgeImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        super(bindingComponent, root, localFieldCount);
        this.removeCpTimeView = infoGroup;
        this.ivAvatarLeft = avatarImage;
        this.ivAvatarRight = badgeImage;
        this.tvLevel = firstText;
        this.tvLoveDay = secondText;
        this.tvLoveValue = thirdText;
        this.tvNickLeft = fourthText;
        this.tvNickRight = fifthText;
        this.cpActionText = sixthText;
        this.removeCpTimeText = seventhText;
    }
}
