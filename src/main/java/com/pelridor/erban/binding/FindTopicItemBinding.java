/*
 * Holds the views of one topic list item (an image, a container, a user count, a title and a
 * subtitle) and the ActivityDetail currently shown. FindTopicItemBindingImpl fills these fields
 * from the inflated layout and copies the topic's values into them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public abstract class FindTopicItemBinding extends ViewDataBinding {
    public final CustomRoundAngleImageView image;

    public final FrameLayout container;

    public final TextView userNum;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Written by setTopic and read by executeBindings; null until a topic is assigned.
     */
    protected ActivityDetail mTopic;

    protected FindTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomRoundAngleImageView image, FrameLayout container, TextView userNum, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.userNum = userNum;
        this.title = title;
        this.subtitle = subtitle;
    }
}
