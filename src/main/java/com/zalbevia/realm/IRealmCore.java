/*
 * Declares the core that hands out the app's Realm database instance.
 */
package com.zalbevia.realm;

import com.pelridor.xchat_framework.coremanager.BaseCore;

import io.realm.Realm;

public interface IRealmCore extends BaseCore
{
    Realm getMainRealm();
}
