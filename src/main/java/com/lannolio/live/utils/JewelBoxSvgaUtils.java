/*
 * Plays a treasure-box countdown SVGA animation from the app's assets and, when it ends, opens
 * GetJewelBoxDialog unless the activity is finishing. showJewelBoxAnimation picks the asset by
 * type and hands it to playSvga. playSvga decodes the asset, plays it once from the given
 * fraction, and attaches a finish callback that shows the dialog.
 */
package com.lannolio.live.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.vellador.xxm.room.jewelbox.dialog.GetJewelBoxDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lannolio.live.http.LogUtils;

/**
 * 宝箱svga 工具
 */
public class JewelBoxSvgaUtils {

    /**
     * 开启宝箱svga
     *
     * @param percentage
     * @param svgaImg
     */
    public static void showJewelBoxAnimation(Context context, Double percentage, SVGAImageView svgaImg, int type, FragmentActivity activity) {
        // The try covers only the call that starts decoding; the dialog step has its own try
        // because it runs later, from the player's finish callback.
        try {
            // For type 2 the asset is "box_countdown2.svga"; loop 1 plays it once.
            playSvga(context, activity, svgaImg, "box_countdown" + type + ".svga", 1, percentage,type);
        }catch (Exception e){
            LogUtils.error("Exception:" + e.getMessage());
        }
    }


    public static void playSvga(Context context, final FragmentActivity activity, final SVGAImageView imageView,
                                String name, final int loop, final Double percentage,int type) {
        SVGAParser parser = new SVGAParser(context);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // onError is empty, so a failed decode leaves the image view unchanged and no dialog
        // appears.
        parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                imageView.setImageDrawable(drawable);
                imageView.setLoops(loop);
                imageView.setVisibility(View.VISIBLE);
                // Jumps to that fraction of the animation and, with true, plays on from there;
                // percentage must be non-null because it is unboxed here.
                imageView.stepToPercentage(percentage, true);
                imageView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        // A finishing activity only gets a log line, with no dialog shown over it.
                        if (activity.isFinishing()){
                            Log.e("getActivity=2======>>", "isFinishing");
                        }else{
                            try {
                                // The dialog is built with the context passed in, not the
                                // activity; any exception from show is logged.
                                new GetJewelBoxDialog(context, type).show();
                            }catch (Exception e){
                                LogUtils.error("Exception:" + e.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onPause() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }
}
