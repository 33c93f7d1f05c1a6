/*
 * Shows one medal in a centered, cancelable dialog. newInstance stores the medal info and an
 * isMySelf flag in the arguments Bundle, and onCreateView inflates the layout and hands it to
 * initView, which reads them back and fills the views. A medal image whose URL contains ".png" is
 * loaded with Glide; any other URL is fetched and decoded as an SVGA animation that then loops.
 * Name and description are filled only for the user's own medal, and the time line is always
 * hidden.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalbevia.user.bean.UserMedalInfo;

import java.net.URL;

public class AlterMedalDialog extends BaseDialog {

    private MedalConfirmListener confirmListener;
    SVGAImageView medalAvatar;
    TextView medalName,medalDesc,medalTime;
    UserMedalInfo medalInfo;
    ImageView closeImage;

    /**
     * Arguments are restored by the framework when the dialog is recreated; UserMedalInfo must be
     * Serializable to go in the Bundle.
     */
    public static AlterMedalDialog newInstance(UserMedalInfo info,boolean isMySelf) {
        Bundle args = new Bundle();
        args.putSerializable("info",info);
        args.putBoolean("isMySelf",isMySelf);
        AlterMedalDialog medalDialog = new AlterMedalDialog();
        medalDialog.setArguments(args);
        return medalDialog;
    }



    private void initView(View layout) {
        // getArguments is null unless the dialog was created through newInstance or given
        // arguments another way, and this line then throws.
        medalInfo = (UserMedalInfo) getArguments().getSerializable("info");

        medalAvatar = layout.findViewById(R.id.medal_avatar);
        ImageView ivMedalAvatar = layout.findViewById(R.id.iv_medal_avatar);
        medalName = layout.findViewById(R.id.tv_medal_name);
        medalDesc = layout.findViewById(R.id.tv_medal_des);
        medalTime = layout.findViewById(R.id.tv_medal_time);
        closeImage = layout.findViewById(R.id.medal_iv_close);

        // The close icon dismisses directly, whether or not the dialog is cancelable.
        closeImage.setOnClickListener(view -> {
            dismiss();
        });

        // The check is a substring match: "x/medal.png" goes to Glide, while "x/medal.svga" goes
        // to the SVGA parser.
        if (medalInfo.getMedalImage().contains(".png")){
            Glide.with(getContext()).load(medalInfo.getMedalImage()).into(medalAvatar);
        }else {
            loadMedalImage(medalInfo.getMedalImage(),medalAvatar);
        }

        medalTime.setVisibility(View.GONE);

        // When this is false, the name and description views keep the text defined in the layout.
        boolean isMySelf = getArguments().getBoolean("isMySelf");

        if (isMySelf){
            medalName.setText(medalInfo.getName());
            medalDesc.setText(medalInfo.getDesc());
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View layout = inflater.inflate(R.layout.dialog_alter_medal,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);

        initView(layout);
        return layout;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_determine:
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                break;
            default:
                break;
        }
    }


    private void loadMedalImage(String url,SVGAImageView svgaImageView){
        SVGAParser parser = new SVGAParser(getContext());
        try{
            // new URL throws MalformedURLException on a bad URL, which the catch below handles;
            // decoding completes later through the callback.
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // A very large loop count keeps the animation repeating while the dialog is
                    // open.
                    svgaImageView.setLoops(999999);
                    svgaImageView.startAnimation();
                    svgaImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface MedalConfirmListener {
        void onClick();
    }
}
