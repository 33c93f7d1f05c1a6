package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.UserInfoBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;

/**
 * Abstract holder for the user card. The CardView argument is accepted but not stored.
 */
public abstract class UserInfoCardBinding extends ViewDataBinding {
    public final DrawableTextView nickname;

    public final ImageView avatar;

    public final ImageView genderIcon;

    public final ImageView vipIcon;

    public final ImageView countryFlag;

    public final LevelView levelView;

    public final TextView nameText;

    public final TextView idText;

    public final TextView ageText;

    protected UserInfoBean mUserInfo;

    /**
     * The views arrive by position, matched to a subclass's casts. The two lists must change
     * together.
     */
    protected UserInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableTextView nickname, ImageView avatar, ImageView genderIcon, ImageView vipIcon, CardView card, ImageView countryFlag, LevelView levelView, TextView nameText, TextView idText, TextView ageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nickname = nickname;
        this.avatar = avatar;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.countryFlag = countryFlag;
        this.levelView = levelView;
        this.nameText = nameText;
        this.idText = idText;
        this.ageText = ageText;
    }

    /**
     * Subclasses store the bean and rebind its fields into the views above.
     */
    public abstract void setUserInfo(UserInfoBean userInfo);
}
