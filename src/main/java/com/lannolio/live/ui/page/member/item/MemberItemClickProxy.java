package com.lannolio.live.ui.page.member.item;

/** What a VIP right's detail card does when its action button is tapped. */
public interface MemberItemClickProxy {
    void onActionClick();
}
