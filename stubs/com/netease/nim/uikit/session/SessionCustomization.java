// Stand-in for the NetEase IM UI kit: what a chat screen offers (its action buttons).
package com.netease.nim.uikit.session;

import com.netease.nim.uikit.session.actions.BaseAction;
import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public boolean withSticker;
}
