/*
 * Shows one voice room at a time: start() packs the room owner's uid into an intent,
 * onBindingReady adds a RoomFragment for it, and a later start() while this screen is on top
 * reaches onNewIntent, which hands the new uid to that same fragment.
 */
package com.lannolio.live.ui.page.room.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.zalbevia.manager.AvRoomDataManager;

/**
 * Hosts the voice room (RoomFragment) of the room whose owner uid it is started with. Opening
 * another room while one shows switches the shown room; back leaves the screen but keeps the user
 * in the room (minimized).
 */
public class RoomMainActivity extends BaseActivity {
    public static final String EXTRA_ROOM_UID = "roomUid";
    public static final String EXTRA_SOURCE = "source";
    private static final String FRAGMENT_TAG = "room";

    public static void start(Context context, long roomUid, String source) {
        Intent intent = new Intent(context, RoomMainActivity.class);
        intent.putExtra(EXTRA_ROOM_UID, roomUid);
        intent.putExtra(EXTRA_SOURCE, source);
        // With this flag, a start while this screen is already on top goes to onNewIntent instead
        // of stacking a second screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Android needs a new task when an activity is started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BindingConfig createBindingConfig() {
        return new BindingConfig(R.layout.activity_room, null);
    }

    @Override
    public void onBindingReady() {
        super.onBindingReady();
        // After recreation the fragment manager restores the tagged fragment itself, so this check
        // prevents a second RoomFragment. A missing uid extra reads as 0.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.room_container, RoomFragment.newInstance(getIntent().getLongExtra(EXTRA_ROOM_UID, 0)), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest room uid.
        setIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof RoomFragment) {
            ((RoomFragment) fragment).switchRoom(intent.getLongExtra(EXTRA_ROOM_UID, 0));
        }
    }

    @Override
    public void onBackPressed() {
        // Minimize is set only while a room is current, and cleared otherwise.
        AvRoomDataManager.get().setMinimize(AvRoomDataManager.get().mCurrentRoomInfo != null);
        super.onBackPressed();
    }
}
