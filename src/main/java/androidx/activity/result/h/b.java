/*
 * Builds the permission-request intent from a permission array and turns the returned grant
 * results into a map from each permission to a granted flag. The synchronous check in b lets a
 * caller skip launching when every requested permission is already held, since it hands back a
 * ready result. Otherwise it returns null, so the intent path is used.
 */
package androidx.activity.result.h;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests several runtime permissions at once and maps each permission to whether it was granted.
 */
public final class b extends a_2<String[], Map<String, Boolean>> {

    /**
     * Static so the instance overload can delegate to it; the Context is not needed to build the
     * intent.
     */
    static Intent a(String[] input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public Intent a(Context context, String[] input) {
        return a(input);
    }

    @Override
    public Map<String, Boolean> a(int resultCode, Intent intent) {
        // A cancelled or non-OK result and a missing intent both yield an empty map rather than
        // null.
        if (resultCode != Activity.RESULT_OK) return Collections.emptyMap();
        if (intent == null) return Collections.emptyMap();

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        if (grantResults == null || permissions == null) return Collections.emptyMap();

        Map<String, Boolean> result = new HashMap<>();
        // Permissions and grant results are paired by index, and the loop is bounded by the
        // permissions array length.
        for (int i = 0, size = permissions.length; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }

        return result;
    }

    @Override
    public a_2.a_3<Map<String, Boolean>> b(
            Context context,
            String[] input
    ) {
        // Null or empty input finishes at once with an empty map, without any checks.
        if (input == null || input.length == 0) return new a_2.a_3<>(Collections.emptyMap());

        Map<String, Boolean> result = new androidx.collection.ArrayMap<>();
        boolean allGranted = true;
        for (String s : input) {
            boolean granted = androidx.core.content.b.a(context, s) == PackageManager.PERMISSION_GRANTED;
            result.put(s, granted);
            if (!granted) allGranted = false;
        }

        // For example, with two permissions where one is denied, allGranted ends false and null is
        // returned.
        if (allGranted) return new a_2.a_3<>(result);
        return null;
    }
}
