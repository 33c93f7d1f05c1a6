/*
 * Shows a dialog that cannot be cancelled and offers a new user a car. It fills in a highlighted
 * tip, then loads the car's picture and a name chosen by app language. The bottom button claims
 * the car; on success it posts NoticeEvent on the default EventBus, and the dialog closes whatever
 * the outcome. avRoomModel is created in loadNewUserCar and reused by onClick, so claiming depends
 * on onCreateView having run first.
 */
package com.vellador.xxm.ui.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.event.NoticeEvent;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.room.audio.bean.NewUserCartBean;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.MedalTextUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.room.model.AvRoomModel;

import org.greenrobot.eventbus.EventBus;

public class NewUserWelcomeDialog extends BaseDialog {

    ImageView ivImage;
    CardView cardView;
    TextView tvTitle;
    TextView tvMessage;
    LinearLayout layoutMessage;
    private AvRoomModel avRoomModel;
    Unbinder unbinder;


    /**
     * The static tip is set before the request, so it shows even when the car data never arrives.
     */
    private void loadNewUserCar() {
        avRoomModel = new AvRoomModel();
        String text = getResources().getString(R.string.new_user_get_car_tips);
        String replaceText = getString(R.string.new_user_get_car_replace_text);
        tvMessage.setText(MedalTextUtils.highlightText(getContext(), text, replaceText));
        avRoomModel.getNewUserCarData(new HttpClient.ResultCallback<ServiceResult<NewUserCartBean>>() {
            @Override
            public void onResponse(ServiceResult<NewUserCartBean> result) {
                if (result.isSuccess()) {
                    // Every occurrence of UriProvider.DATA_IMG_URL in the picture URL is swapped
                    // for DATA_IMG_URL_NEW before the image loads.
                    ImageLoader.loadImage(getContext(), result.getData().getPicUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW),
                            ivImage);
                    // Only an exact "ar" language code gets the Arabic name; every other language,
                    // regional variants included, gets the English one.
                    if (LanguageUtils.getLanguage().equals("ar")) {
                        tvTitle.setText(result.getData().getCarArName());
                    } else {
                        tvTitle.setText(result.getData().getCarEnName());
                    }
                } else {
                    // A failed response shows the server message as a toast, and the dialog stays
                    // open with the layout's default image and title.
                    ToastUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * The arguments Bundle is empty, and nothing reads it.
     */
    public static NewUserWelcomeDialog newInstance() {
        Bundle args = new Bundle();
        NewUserWelcomeDialog fragment = new NewUserWelcomeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is the single click target bound to tv_bottom; it claims the car on the model created
     * during loading.
     */
    public void onClick() {
        avRoomModel.getNewUserCar(new HttpClient.ResultCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response.isSuccess()) {
                    ToastUtils.showToast(getResources().getString(R.string.red_fetch_success));
                    // Other EventBus subscribers get NoticeEvent only after a successful claim.
                    EventBus.getDefault().post(new NoticeEvent());
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
                // The dialog dismisses after success and after a server failure alike, so a claim
                // can be tried only once per showing.
                dismiss();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showToast(e.getMessage());
                dismiss();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_new_user_welcome, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // With back presses and outside taps ignored, the claim callbacks are the only way this
        // dialog closes.
        setCancelable(false);
        // Binding comes before loadNewUserCar, because that method writes to tvMessage straight
        // away and later to ivImage and tvTitle.
        unbinder = ButterKnife.bind(this, view);
        loadNewUserCar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
