/*
 * Shows a centered achievement-medal dialog and lets the user activate its next gear. newInstance
 * packs the medal id, activated gear count, accumulated total and gear list into the arguments.
 * onCreateView calls initView, which reads them back, fills a horizontal gear strip and renders
 * the current gear through updateGearInfo. Tapping a gear renders it through showGearAt. The
 * activation button calls activate; on success it stores the server's count, greys the button and
 * posts an IntNamePair on the default EventBus. Both render paths share gears, gross and
 * gearsList, and they load .png URLs with Glide and other URLs as SVGA.
 */
package com.vellador.xxm.ui.medal.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.MedalAdvancedAdapter;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.model.pair.IntNamePair;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

/**
 * 成就勋章
 */
public class AdvancedMedalDialog extends BaseDialog {
    SVGAImageView avatarView;     //勋章头像

    TextView nextGradeText;     //下阶勋章文字
    ProgressBar progressBar;   //进度
    TextView gradeNumText;  // 还需XXX
    TextView activationButton;   //激活按钮
    TextView gradeEndText;  //当前档位升级条件
    RecyclerView recyclerView;

    MedalAdvancedAdapter adapter;
    /**
     * The gear at index i counts as activated when this value is at least i + 1.
     */
    int gears;  //当前勋章档位
    int gross;  //勋章累计值
    /**
     * Defaults to -1 when the argument is absent, and then activate sends nothing.
     */
    private int medalId;

    /**
     * Holds the pending activation request so that a new request or onDestroyView can cancel it.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Created on the first SVGA load and reused by later loads.
     */
    private SVGAParser svgaParser;

    /**
     * Index of the last tapped gear; it stays -1 until the user taps one.
     */
    private int selectedPosition = -1;
    /**
     * Gear definitions in gear order: a list index is a gear position, and position + 1 is its
     * gear number.
     */
    private List<MedalBean.AchievementMedalBean.GearsParamsBeanX> gearsList;

    /**
     * Renders one gear and sets the button state; the button is never hidden here. The parameter
     * shadows the field: the parameter is the displayed index after clamping, while this.gears
     * stays the activated count.
     */
    private void updateGearInfo(int gears) {
        // An empty list leaves the layout exactly as it was inflated.
        if (gearsList.isEmpty()) {
            return;
        }
        // Clamps past the last gear; for example, 4 activated gears of 3 shows index 2.
        if(gears>gearsList.size()-1) {
            gears = gearsList.size()-1;
        }
        // Any URL containing ".png" anywhere goes to Glide; every other URL is decoded as SVGA.
        if (gearsList.get(gears).getVggUrl().contains(".png")) {
            Glide.with(getContext()).load(gearsList.get(gears).getVggUrl()).into(avatarView);
        } else {
            loadVggAnimation(gearsList.get(gears).getVggUrl(), avatarView);
        }
        nextGradeText.setText(gearsList.get(gears).getDesc());
        // The upgrade condition must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        progressBar.setMax(Integer.parseInt(gearsList.get(gears).getUpgradeCondition()));
        progressBar.setProgress(gross);
        gradeEndText.setText(gearsList.get(gears).getUpgradeCondition());
        int num;
        // The remaining amount floors at zero: condition 100 with gross 40 gives 60, and with
        // gross 130 gives 0.
        if (Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross < 0) {
            num = 0;
        } else {
            num = Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross;
        }
        gradeNumText.setText(getString(R.string.has_need) + num);

        // Enabled only when gross meets the condition and this gear is not yet activated; with all
        // 3 of 3 activated, the clamped index 2 gives 3 < 3, which is false.
        if (gross >= Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) && this.gears < (gears + 1)) {
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        } else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            // The activated label appears only once every gear is activated.
            if (this.gears >= gearsList.size()) {
                activationButton.setText(getResources().getText(R.string.has_activation));
            } else {
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
    }

    /**
     * Reads the arguments, binds the views, renders the initial gear and attaches the listeners,
     * in that order.
     */
    private void initView(View view) {
        gears = getArguments().getInt("gears", 0);
        gross = getArguments().getInt("gross", 0);
        medalId = getArguments().getInt("medalId", -1);
        gearsList = (List<MedalBean.AchievementMedalBean.GearsParamsBeanX>) getArguments().getSerializable("gearsParamsBeanXList");
        // A missing list returns before any view is bound or any listener is set.
        if (gearsList == null) {
            return;
        }
        TextView tvMedalNum;

        avatarView = view.findViewById(R.id.medal_avatar);
        tvMedalNum = view.findViewById(R.id.tv_medal_grade_num_start);
        nextGradeText = view.findViewById(R.id.tv_medal_next_grade);
        progressBar = view.findViewById(R.id.progress_bar_h);
        gradeNumText = view.findViewById(R.id.tv_medal_grade_num);
        gradeEndText = view.findViewById(R.id.tv_medal_grade_num_end);
        activationButton = view.findViewById(R.id.tv_activation);

        recyclerView = view.findViewById(R.id.recyclerView);
        // One span laid out horizontally gives a single scrolling row of gears.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));
        adapter = new MedalAdvancedAdapter();
        // The unlocked count is set before the data and the initial render.
        adapter.setUnlockedCount(gears);
        recyclerView.setAdapter(adapter);
        if (gearsList != null && gearsList.size() != 0) {
            adapter.setNewData(gearsList);
        }

        // Uses the activated count as the index, so the next gear to activate is shown first.
        updateGearInfo(gears);

        // Records the tapped index and renders that gear.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            selectedPosition = position;
            showGearAt(position);
        });

        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }


    /**
     * Renders a tapped gear like updateGearInfo does, but uses the position as given, with no
     * clamp and no empty check.
     */
    private void showGearAt(int position) {
        if (gearsList.get(position).getVggUrl().contains(".png")) {
            Glide.with(getContext()).load(gearsList.get(position).getVggUrl()).into(avatarView);
        } else {
            loadVggAnimation(gearsList.get(position).getVggUrl(), avatarView);
        }
        nextGradeText.setText(gearsList.get(position).getDesc());
        progressBar.setMax(Integer.parseInt(gearsList.get(position).getUpgradeCondition()));
        progressBar.setProgress(gross);
        gradeEndText.setText(gearsList.get(position).getUpgradeCondition());
        int num;
        if (Integer.parseInt(gearsList.get(position).getUpgradeCondition()) - gross < 0) {
            num = 0;
        } else {
            num = Integer.parseInt(gearsList.get(position).getUpgradeCondition()) - gross;
        }
        gradeNumText.setText(getString(R.string.has_need) + num);

        // Enabled when gross meets this gear's condition and this gear is not yet activated.
        if (gross >= Integer.parseInt(gearsList.get(position).getUpgradeCondition()) && this.gears < (position + 1)) {
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        } else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            // The activated label here depends only on whether this one gear is activated.
            if (this.gears >= (position + 1)) {
                activationButton.setText(getResources().getText(R.string.has_activation));
            } else {
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
    }


    /**
     * Sends one activation request carrying only the medal id; the server returns the new
     * activated count.
     */
    private void activate() {
        if (medalId == -1) {
            return;
        }
        // Cancels any earlier request so that only the latest response updates the dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        int currentPos = selectedPosition;
        // Runs the call on the io scheduler and handles the result on the main thread.
        ServiceRepository.getInstance().activateMedal(String.valueOf(medalId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<ActivateModel>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable _disposable) {
                        disposable = _disposable;
                    }

                    @Override
                    public void onSuccess(ServiceResult<ActivateModel> result) {
                        if (result.isSuccess()) {
                            // The returned count replaces the local count, and the adapter redraws
                            // the gears with it.
                            gears = result.getData().getData().getGears();
                            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                            adapter.setUnlockedCount(result.getData().getData().getGears());
                            adapter.notifyDataSetChanged();
                            // Greys the button whatever gear is shown, until the next render or
                            // tap.
                            activationButton.setEnabled(false);
                            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                            activationButton.setText(getResources().getText(R.string.has_activation));

                            int index = result.getData().getData().getGears() > gearsList.size() - 1 ? gearsList.size() - 1 : result.getData().getData().getGears();
                            // Posts the new count with the image URL taken from the response
                            // itself, not from the gear list.
                            EventBus.getDefault().post(new IntNamePair(result.getData().getData().getGears(), result.getData().getData().getImageUrl()));
                        } else {
                            // A rejected result only shows the server's message.
                            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures show the exception's message.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_ahievenment_medal, window.findViewById(android.R.id.content), false);

        // A color with zero alpha gives a transparent window background.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));

        // The window wraps its content and is centered, unlike a full-screen layout.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        setCancelable(true);

        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending request stops its callbacks from touching views after teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The list is cast to Serializable, so callers must pass a Serializable implementation such as
     * ArrayList.
     */
    public static AdvancedMedalDialog newInstance(int medalId, int gears, int gross,
                                                  List<MedalBean.AchievementMedalBean.GearsParamsBeanX> gearsBeanList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gearsParamsBeanXList", (Serializable) gearsBeanList);
        bundle.putInt("medalId", medalId);
        bundle.putInt("gears", gears);
        bundle.putInt("gross", gross);
        AdvancedMedalDialog dialog = new AdvancedMedalDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Decodes an SVGA animation into the view, after swapping DATA_IMG_URL in the URL for
     * DATA_IMG_URL_NEW.
     */
    private void loadVggAnimation(String url, SVGAImageView imageView) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            // A malformed URL throws here; the exception is only printed, and a failed decode also
            // leaves the earlier image in place.
            svgaParser.decodeFromURL(new URL(url.replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW)),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // The decoded animation replaces the current image, loops, starts, and
                            // the view is made visible.
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            imageView.setImageDrawable(drawable);
                            imageView.setLoops(999999);
                            imageView.startAnimation();
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
