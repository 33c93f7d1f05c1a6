// Stand-in for androidx.fragment.app.FragmentActivity (fragment): an activity hosting a FragmentManager that follows its lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends ComponentActivity {
    final FragmentManager fragments = new FragmentManager(this, null);
    private final List<Fragment> requestFragments = new ArrayList<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public void onAttachFragment(Fragment fragment) {
    }

    @Override
    public android.view.View onCreateView(android.view.View parent, String name, android.content.Context context, android.util.AttributeSet attrs) {
        if (!"fragment".equals(name) && !"androidx.fragment.app.FragmentContainerView".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String fname = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        if (fname == null) fname = attrs.getAttributeValue(null, "class");
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
        String tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        if (fname == null) {
            if ("fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
            return new android.widget.FrameLayout(context, attrs);
        }
        Fragment existing = id != 0 ? fragments.findFragmentById(id) : null;
        if (existing != null && existing.getView() != null) return existing.getView();
        Fragment f = Fragment.instantiate(this, fname, null);
        return fragments.addInLayout(f, id, tag, parent instanceof android.view.ViewGroup ? (android.view.ViewGroup) parent : null, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.noteStateNotSaved();
        fragments.moveAllTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.noteStateNotSaved();
        fragments.moveAllTo(Fragment.ACTIVITY_CREATED);
        fragments.moveAllTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.noteStateNotSaved();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.moveAllTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveAllTo(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveAllTo(Fragment.ACTIVITY_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveAllTo(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.dispatchSaveState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Fragment f : fragments.getFragments()) f.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (fragments.dispatchBackPressed()) return;
        super.onBackPressed();
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        startActivityForResult(intent, (slotOf(fragment) << 16) + requestCode, options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if ((requestCode & 0xffffff00) != 0) throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        requestPermissions(permissions, (slotOf(fragment) << 8) + requestCode);
    }

    private int slotOf(Fragment fragment) {
        int i = requestFragments.indexOf(fragment);
        if (i < 0) {
            requestFragments.add(fragment);
            i = requestFragments.size() - 1;
        }
        return i + 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int slot = requestCode >> 16;
        if (slot != 0 && slot <= requestFragments.size()) {
            Fragment f = requestFragments.get(slot - 1);
            if (f != null) f.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int slot = (requestCode >> 8) & 0xff;
        if (slot != 0 && slot <= requestFragments.size()) {
            Fragment f = requestFragments.get(slot - 1);
            if (f != null) f.onRequestPermissionsResult(requestCode & 0xff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
