/*
 * Reads and writes UserInfo records in the main Realm, fetched from IRealmCore on every call.
 * Every method first rolls back any open transaction on that Realm. Each write then runs in its
 * own transaction and stores the whole record through copyToRealmOrUpdate. The update methods skip
 * null records.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.realm.IRealmCore;
import com.zalbevia.user.bean.UserInfo;

import io.realm.Realm;
import io.realm.RealmQuery;

public class UserDbCoreImpl extends BaseCoreImpl implements IUserDbCore {

    @Override
    public UserInfo queryDetailUserInfo(long uid) {
        Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
        // The rollback discards any uncommitted writes left open on the shared Realm. It also lets
        // the write methods call beginTransaction, which Realm rejects while a transaction is
        // already open.
        if (mainRealm.isInTransaction()) {
            mainRealm.cancelTransaction();
        }
        RealmQuery<UserInfo> query = mainRealm.where(UserInfo.class);
        query.equalTo("uid", uid);
        return query.findFirst();

    }

    @Override
    public void saveDetailUserInfo(UserInfo data) {
        Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
        if (mainRealm.isInTransaction()) {
            mainRealm.cancelTransaction();
        }
        mainRealm.beginTransaction();
        // Inserts the record, or overwrites the stored one with the same primary key. If this
        // throws, the transaction stays open until the next call here rolls it back.
        mainRealm.copyToRealmOrUpdate(data);
        mainRealm.commitTransaction();
    }


    @Override
    public void updateHasQq(UserInfo data, boolean qq) {
        // A null record is ignored: nothing is written and no error is raised.
        if (data != null) {
            Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
            if (mainRealm.isInTransaction()) {
                mainRealm.cancelTransaction();
            }
            mainRealm.beginTransaction();
            // The setter runs inside the transaction because a Realm-managed object, such as one
            // returned by queryDetailUserInfo, may only be changed there.
            data.setHasQq(qq);
            mainRealm.copyToRealmOrUpdate(data);
            mainRealm.commitTransaction();
        }

    }

    @Override
    public void updateHasWx(UserInfo data, boolean wx) {
        if (data != null) {
            Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
            if (mainRealm.isInTransaction()) {
                mainRealm.cancelTransaction();
            }
            mainRealm.beginTransaction();
            // Same steps as updateHasQq: set one field, then store the whole record.
            data.setHasWx(wx);
            mainRealm.copyToRealmOrUpdate(data);
            mainRealm.commitTransaction();
        }

    }


    @Override
    public void updatePhone(UserInfo data, String phone) {
        if (data != null) {
            Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
            if (mainRealm.isInTransaction()) {
                mainRealm.cancelTransaction();
            }
            mainRealm.beginTransaction();
            // Same steps as updateHasQq, storing the new phone value.
            data.setPhone(phone);
            mainRealm.copyToRealmOrUpdate(data);
            mainRealm.commitTransaction();
        }
    }

    @Override
    public void updateWhatsAccount(UserInfo data, String account) {
        if (data != null) {
            Realm mainRealm = CoreManager.getCore(IRealmCore.class).getMainRealm();
            if (mainRealm.isInTransaction()) {
                mainRealm.cancelTransaction();
            }
            mainRealm.beginTransaction();
            // Same steps as updateHasQq, storing the new account value.
            data.setWhatsAccount(account);
            mainRealm.copyToRealmOrUpdate(data);
            mainRealm.commitTransaction();
        }
    }

}
