package com.pelridor.xchat_framework.coremanager;

/**
 * The core that asks the server whether the logged-in account is banned and tells its clients.
 */
public interface BanCheckCore extends BaseCore {

    void checkBanned();

    /** @param afterLogin true when called right after a login */
    void checkBanned(boolean afterLogin);
}
