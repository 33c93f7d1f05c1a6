package com.zalbevia.im.login;

import com.pelridor.xchat_framework.coremanager.BaseCore;

/** The IM login that follows the app login; reports being kicked out. */
public interface IIMLoginCore extends BaseCore {
    /** Starts (true) or stops watching the IM online state. */
    void registAuthServiceObserver(boolean register);
}
