/*
 * Reads and writes online tracks through the main Realm. Clearing the play list only resets each
 * stored track's flag, so the records themselves stay.
 */
package com.zalbevia.player;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.player.bean.OnlineMusicInfo;
import com.zalbevia.realm.IRealmCore;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Keeps the online tracks of the play list in the main Realm, marked as in the play list. */
public class PlayerDbCoreImpl extends BaseCoreImpl implements IPlayerDbCore {

    private static Realm realm() {
        Realm realm = CoreManager.getCore(IRealmCore.class).getMainRealm();
        // Any transaction left open on the shared Realm is cancelled, dropping its uncommitted
        // changes, so each caller can begin its own transaction.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        return realm;
    }

    @Override
    public OnlineMusicInfo requestOnlineMusicInfoByMusicName(String musicName) {
        return realm().where(OnlineMusicInfo.class).equalTo("musicName", musicName).findFirst();
    }

    @Override
    public void addToOnlineMusicList(OnlineMusicInfo info) {
        Realm realm = realm();
        realm.beginTransaction();
        info.setInPlayerList(true);
        // The flag is set on the passed object before copying, so the stored copy carries it.
        realm.copyToRealm(info);
        realm.commitTransaction();
    }

    @Override
    public List<OnlineMusicInfo> queryPlayerListOnlineMusicInfos() {
        return new ArrayList<>(realm().where(OnlineMusicInfo.class).equalTo("isInPlayerList", true).findAll());
    }

    @Override
    public void clearPlayerListOnlineMusicInfos() {
        Realm realm = realm();
        // Queried before beginTransaction because the query calls realm(), which would cancel a
        // transaction already begun.
        List<OnlineMusicInfo> list = queryPlayerListOnlineMusicInfos();
        realm.beginTransaction();
        for (OnlineMusicInfo info : list) {
            info.setInPlayerList(false);
        }
        realm.commitTransaction();
    }
}
