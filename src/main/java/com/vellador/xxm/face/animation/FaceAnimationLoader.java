package com.vellador.xxm.face.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.room.face.FaceInfo;
import com.zalbevia.room.face.FaceReceiveInfo;
import com.zalbevia.room.face.IFaceCore;

import java.io.File;
import java.util.List;

/**
 * Builds the rolling animation of a face thrown in the room (a die, a lucky number) from its
 * frames, the face's result images stored on this device. No face, or no frame on the device,
 * gives null.
 */
public final class FaceAnimationLoader {
    private static final int FRAME_MS = 80;

    private FaceAnimationLoader() {
    }

    public static AnimationDrawable loadAnimation(FaceReceiveInfo info, Context context, int width, int height, boolean scale) {
        IFaceCore faceCore = CoreManager.getCore(IFaceCore.class);
        FaceInfo face = info == null || faceCore == null ? null : faceCore.findFaceInfoById(info.getFaceId());
        List<String> frames = face == null ? null : face.getResultImages();
        if (frames == null) {
            return null;
        }
        AnimationDrawable animation = new AnimationDrawable();
        for (String path : frames) {
            if (path == null || !new File(path).isFile()) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                continue;
            }
            if (scale && width > 0 && height > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            animation.addFrame(new BitmapDrawable(context.getResources(), bitmap), FRAME_MS);
        }
        return animation.getNumberOfFrames() == 0 ? null : animation;
    }
}
