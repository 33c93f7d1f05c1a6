/*
 * Pass-through activity that reads a room uid and cover from its intent, asks RoomRouter to open
 * that room, and finishes right away. start builds that intent. A touch on its transparent layout
 * or any returned activity result also finishes it.
 */
package com.vellador.xxm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.pelridor.erban.libcommon.base.BaseView;

/**
 * Transparent transit page: opens the room and closes itself.
 */
public class EmptyActivity extends BaseMvpActivity<BaseView, Object> implements BaseView {

    public static void start(Context context, long rUid, String cover) {
        Intent intent = new Intent(context, EmptyActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("uid", rUid);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes as soon as any launched screen returns a result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent);
        findViewById(R.id.content_layout).setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so it still reaches other handlers.
            finish();
            return false;
        });
        // A missing uid extra becomes 0 and a missing cover becomes null.
        RoomRouter.INSTANCE.openRoom(this,
                getIntent().getLongExtra("uid", 0L),
                getIntent().getStringExtra("cover"));
        finish();
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }
}
