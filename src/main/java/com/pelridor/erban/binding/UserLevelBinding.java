/*
 * Abstract binding for a user level card that exposes seven views and holds a level info object
 * and a boxed Boolean flag. It declares three setters, for a click listener, the level info and a
 * Boolean, for a subclass to implement. The constructor keeps seven of the nine views it receives.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.bean.UserLevelInfo;

public abstract class UserLevelBinding extends ViewDataBinding {

    public final RoundedImageView avatarImage;
    public final ImageView descIcon;
    public final ImageView gradeIcon;
    public final LevelView levelView;
    public final TextView tvLevelTips;
    public final TextView descText;
    public final TextView tvNick;

    /**
     * Both variables are protected, start null and are assigned nowhere in this class.
     */
    protected UserLevelInfo userLevelInfo;

    /**
     * showLevel is a boxed Boolean, so null is a third state besides true and false, and unboxing
     * it while null throws NullPointerException.
     */
    protected Boolean showLevel;

    /**
     * note and labelContainer are dropped. gender goes to descIcon, crown to gradeIcon, name to
     * tvLevelTips, age to descText and followers to tvNick.
     */
    protected UserLevelBinding(Object bindingComponent,
                              View root,
                              int localFieldCount,
                              RoundedImageView avatar,
                              TextView note,
                              ImageView gender,
                              ImageView crown,
                              LevelView level,
                              LinearLayout labelContainer,
                              TextView name,
                              TextView age,
                              TextView followers) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatar;
        this.descIcon = gender;
        this.gradeIcon = crown;
        this.levelView = level;
        this.tvLevelTips = name;
        this.descText = age;
        this.tvNick = followers;
    }

    /**
     * All three setters take nullable arguments, so every implementation has to accept null.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener listener);
    public abstract void setUserLevelInfo(@Nullable UserLevelInfo info);
    public abstract void setIsCharm(@Nullable Boolean show);
}
