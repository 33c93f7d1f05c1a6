/*
 * Abstract binding base for a settings row that holds public final references to an icon, three
 * linear layouts, a SwitchButton and three texts, plus the bound RoomSettingItemBean. The
 * constructor passes the component, root and local-field count to ViewDataBinding and stores each
 * view argument in the field of the same name. setRoomSettingItem is left abstract for the
 * subclass that applies the bean.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class RoomSettingItemBindingBase extends ViewDataBinding {

    public final ImageView iconImage;
    public final LinearLayout titleLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout switchLayout;
    public final SwitchButton switchButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    protected com.lannolio.live.data.bean.room.RoomSettingItemBean roomSettingItem;

    /**
     * The three LinearLayout and three TextView parameters share types, so only the caller's
     * argument order decides which view each of those fields receives.
     */
    protected RoomSettingItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView iconImage
                , LinearLayout titleLayout
                , LinearLayout contentLayout
                , LinearLayout switchLayout
                , SwitchButton switchButton
                , TextView titleText
                , TextView subtitleText
                , TextView valueText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.iconImage = iconImage;
                    this.titleLayout = titleLayout;
                    this.contentLayout = contentLayout;
                    this.switchLayout = switchLayout;
                    this.switchButton = switchButton;
                    this.titleText = titleText;
                    this.subtitleText = subtitleText;
                    this.valueText = valueText;
        }

        public abstract void setRoomSettingItem(com.lannolio.live.data.bean.room.RoomSettingItemBean roomSettingItem);
}
