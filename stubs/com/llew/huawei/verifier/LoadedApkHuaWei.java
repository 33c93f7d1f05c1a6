// Stand-in for the Huawei receiver-limit workaround: puts the app on the receiver whitelist that Huawei's framework keeps in LoadedApk; other frameworks (this one too) have none.
package com.llew.huawei.verifier;

import android.app.Application;
import java.lang.reflect.Field;
import java.util.List;

public final class LoadedApkHuaWei {
    private LoadedApkHuaWei() {
    }

    /** Answers whether the whitelist was found and the app's package added to it. */
    @SuppressWarnings("unchecked")
    public static boolean hookHuaWeiVerifier(Application application) {
        try {
            Field loadedApk = Application.class.getDeclaredField("mLoadedApk");
            loadedApk.setAccessible(true);
            Object apk = loadedApk.get(application);
            Field resource = Class.forName("android.app.LoadedApk").getDeclaredField("mReceiverResource");
            resource.setAccessible(true);
            Object receivers = resource.get(apk);
            Field whiteList = receivers.getClass().getDeclaredField("mWhiteList");
            whiteList.setAccessible(true);
            List<String> names = (List<String>) whiteList.get(receivers);
            if (!names.contains(application.getPackageName())) {
                names.add(application.getPackageName());
            }
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
