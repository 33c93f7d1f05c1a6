/*
 * Gives each thread its own Realm on a database file named erban.realm. The Realm is built lazily
 * by a thread-local the first time that thread calls getMainRealm. Later calls on the same thread
 * reuse it.
 */
package com.zalbevia.realm;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmCoreImpl extends BaseCoreImpl implements IRealmCore
{

    public static ThreadLocal<Realm> realmThreadLocal = new ThreadLocal<Realm>()
    {
        @Override
        protected Realm initialValue()
        {
            // This runs once for every new thread that asks, so library init and the default
            // configuration are redone each time.
            Realm.init(BasicConfig.INSTANCE.getAppContext());
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name("erban.realm");
            // When the schema no longer matches, the stored file is deleted instead of migrated,
            // so local data is lost.
            builder.deleteRealmIfMigrationNeeded();
            Realm.setDefaultConfiguration(builder.build());
            return Realm.getDefaultInstance();
        }
    };

    @Override
    public Realm getMainRealm()
    {
        return realmThreadLocal.get();
    }
}
