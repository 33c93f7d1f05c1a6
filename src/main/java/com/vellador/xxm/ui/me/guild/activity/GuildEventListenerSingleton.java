/*
 * Holds one shared instance of the member header listener, reachable only through INSTANCE, since
 * the constructor is private.
 */
package com.vellador.xxm.ui.me.guild.activity;

import com.vellador.xxm.ui.guild.union.view.MemberDataHeaderView;

public final class GuildEventListenerSingleton implements MemberDataHeaderView.OnMemberHeaderListener {
    public static final GuildEventListenerSingleton INSTANCE=new GuildEventListenerSingleton();
    private GuildEventListenerSingleton(){}
}
