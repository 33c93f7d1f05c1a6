/*
 * Chat-panel gift action: a tap posts a GiftEvent on the default EventBus with the partner's
 * account as a Long and a weak reference to the container, so subscribers don't keep it alive.
 */
package com.vellador.xxm.im.actions;

import com.vellador.xxm.face.event.GiftEvent;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.gift.IGiftCore;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.icon_gift_action, com.lannolio.live.R.string.gift_action);
    }

    @Override
    public void onClick() {
        LogUtils.debug("GiftAction ----->" + Long.valueOf(getAccount()));
        EventBus.getDefault().post(new GiftEvent(Long.valueOf(getAccount()), "", "", new WeakReference<>(getContainer())));
    }


}
