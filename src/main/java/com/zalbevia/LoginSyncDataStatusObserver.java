/*
 * Tracks whether the IM client has logged in since the last app logout, using one flag on a single
 * shared instance. Callers register it with CoreManager through registerLoginSyncDataStatus. The
 * IM login event then sets the flag and the auth logout event clears it. isSynced reads the flag
 * from any thread.
 */
package com.zalbevia;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.im.login.IIMLoginClient;

/** Whether the IM client has finished its login (and its data sync) since the app logged in. */
public final class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();
    /**
     * Volatile because the event handlers write it while isSynced may read it on another thread.
     */
    private volatile boolean synced;
    private boolean registered;

    private LoginSyncDataStatusObserver() {
    }

    public static LoginSyncDataStatusObserver getInstance() {
        return INSTANCE;
    }

    /**
     * Adds or removes the instance only when the state really changes, so repeated calls with the
     * same value do nothing; unregistering leaves synced as it was.
     */
    public synchronized void registerLoginSyncDataStatus(boolean register) {
        if (register && !registered) {
            CoreManager.addClient(this);
        } else if (!register && registered) {
            CoreManager.removeClient(this);
        }
        registered = register;
    }

    public boolean isSynced() {
        return synced;
    }

    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onImLoginSuccess(LoginInfo loginInfo) {
        synced = true;
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        synced = false;
    }
}
