/*
 * Shows a full-screen dialog for one activity medal and lets the user activate its next gear.
 * newInstance packs the medal id, activated gear count, accumulated total, link, activity status
 * and gear list into the arguments. onCreateView calls initView, which reads them back, fills a
 * horizontal gear strip and renders the current gear through updateGearInfo. Tapping a gear
 * re-renders it through showGearAt. The activation button calls activate; on success it stores the
 * new count, greys the button and posts an IntLabelPair on the default EventBus. All three methods
 * read the shared fields gears, gross and gearsList.
 */
package com.vellador.xxm.ui.medal.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.MedalActivityAdapter;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.model.pair.IntLabelPair;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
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
 * 活动勋章
 */
public class ActivityMedalDialog extends BaseDialog {
    SVGAImageView avatarView;

    TextView viewActivitiesText;
    View firstLayout;
    View endLayout;

    TextView nextGradeText;
    ProgressBar progressBar;
    TextView gradeNumText;
    TextView activationButton;
    TextView gradeEndText;
    RecyclerView recyclerView;

    RelativeLayout gradeLayout;     //进度布局

    LinearLayout medalTipLayout;    //提示布局

    TextView medalTipText;   //提示文字

    MedalActivityAdapter adapter;

    /**
     * Count of activated gears. The gear at index i counts as activated when gears >= i + 1. The
     * same value is the adapter's unlocked count, and after an activation it is the count the
     * server returns.
     */
    int gears;
    /**
     * Accumulated value compared against each gear's upgrade condition and shown as the bar's
     * progress.
     */
    int gross;

    String skipUrl;
    /**
     * Only the value 1 lets the view-activities text open skipUrl; any other value shows the
     * activity-ended toast.
     */
    int activityStatus;
    /**
     * Defaults to -1 when the argument is absent, and then activate sends nothing; the value 1
     * switches updateGearInfo to the tip-only layout.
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
    private List<MedalBean.ActivityMedalBean.GearsParamsBean> gearsList;


    /**
     * Renders one gear and sets the button or tip state. The parameter shadows the field: the
     * parameter becomes the displayed index after clamping, while this.gears stays the activated
     * count used in several checks below.
     */
    private void updateGearInfo(int gears) {
        // An empty list leaves the layout exactly as it was inflated.
        if (gearsList.isEmpty()) {
            return;
        }
        // Clamps past the last gear, so a fully activated medal shows its top gear; for example, 5
        // activated gears of 3 shows index 2.
        if (gears > gearsList.size() - 1) {
            gears = gearsList.size() - 1;
        }

        // Any URL containing ".png" anywhere goes to Glide; every other URL is decoded as an SVGA
        // animation.
        if (gearsList.get(gears).getVggUrl().contains(".png")) {
            Glide.with(getContext()).load(gearsList.get(gears).getVggUrl()).into(avatarView);
        } else {
            loadVggAnimation(gearsList.get(gears).getVggUrl(), avatarView);
        }
        nextGradeText.setText(gearsList.get(gears).getDesc());
        if (medalId == 1) {
            //medalId为1时不显示档位列表和激活按钮，只显示提示
            recyclerView.setVisibility(View.GONE);
            activationButton.setVisibility(View.GONE);
            medalTipLayout.setVisibility(View.VISIBLE);
            // Checks the activated count, not the displayed index. At 2 or more the progress is
            // hidden; exactly 2 shows the second tip, and above 2 hides the tip as well.
            if (this.gears >= 2) {
                progressBar.setVisibility(View.GONE);
                gradeLayout.setVisibility(View.GONE);
                if (this.gears == 2) {
                    medalTipText.setVisibility(View.VISIBLE);
                    medalTipText.setText(getString(R.string.hawa_medal_tis_2));
                } else {
                    medalTipText.setVisibility(View.GONE);
                }
            } else {
                // The upgrade condition must be a decimal integer string, or parseInt throws
                // NumberFormatException and rendering stops.
                progressBar.setMax(Integer.parseInt(gearsList.get(gears).getUpgradeCondition()));
                progressBar.setProgress(gross);
                gradeEndText.setText(gearsList.get(gears).getUpgradeCondition());
                int num;
                // The remaining amount floors at zero: condition 100 with gross 40 gives 60, and
                // with gross 130 gives 0.
                if (Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross < 0) {
                    num = 0;
                } else {
                    num = Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross;
                }
                gradeNumText.setText(getString(R.string.has_need) + num);

                medalTipText.setVisibility(View.VISIBLE);
                medalTipText.setText(getString(R.string.hawa_medal_tis_1));
            }
        } else {
            Log.e("safetyGears====>>",String.valueOf(gears));
            medalTipLayout.setVisibility(View.GONE);
            progressBar.setMax(Integer.parseInt(gearsList.get(gears).getUpgradeCondition()));
            progressBar.setProgress(gross);
            gradeEndText.setText(gearsList.get(gears).getUpgradeCondition());
            int num;
            if (Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross < 0) {
                num = 0;
            } else {
                num = Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) - gross;
            }
            gradeNumText.setText(getString(R.string.has_need) + num);

            // Enabled only when gross meets the condition and this gear is not yet activated. With
            // 2 activated, index 2, condition 500 and gross 600, the check 2 < 3 holds and the
            // button is enabled. With all 3 of 3 activated, the clamped index 2 gives 3 < 3, which
            // is false.
            if (gross >= Integer.parseInt(gearsList.get(gears).getUpgradeCondition()) && this.gears < (gears + 1)) {
                activationButton.setEnabled(true);
                activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
                activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
                activationButton.setText(getResources().getText(R.string.activation));
            } else {
                activationButton.setEnabled(false);
                activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                // The activated label appears only once every gear is activated; otherwise the
                // greyed button keeps the activation label.
                if (this.gears >= gearsList.size()) {
                    activationButton.setText(getResources().getText(R.string.has_activation));
                } else {
                    activationButton.setText(getResources().getText(R.string.activation));
                }
            }
            // Checks the activated count, so a medal with fewer than two activations hides the
            // button whatever gear is shown.
            if (this.gears < 2) {
                //2阶以下隐藏激活按钮
                activationButton.setVisibility(View.INVISIBLE);
            } else {
                activationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the arguments, binds the views, renders the initial gear and attaches the listeners,
     * in that order.
     */
    private void initView(View view) {
        skipUrl = getArguments().getString("skipUrl");
        activityStatus = getArguments().getInt("activityStatus", 0);
        gears = getArguments().getInt("gears", 0);
        gross = getArguments().getInt("gross", 0);
        medalId = getArguments().getInt("medalId", -1);
        // Unchecked cast of the list that newInstance stored under the same key.
        gearsList = (List<MedalBean.ActivityMedalBean.GearsParamsBean>) getArguments().getSerializable("gearsParamsBeanXList");
        // A missing list returns before any view is bound or any listener is set, so the dialog
        // shows its layout with no click handling.
        if (gearsList == null) {
            return;
        }
        viewActivitiesText = view.findViewById(R.id.tv_view_the_activities);
        firstLayout = view.findViewById(R.id.ll_first);
        endLayout = view.findViewById(R.id.ll_end);
        TextView tvMedalNum;

        avatarView = view.findViewById(R.id.medal_avatar);
        tvMedalNum = view.findViewById(R.id.tv_medal_grade_num_start);
        nextGradeText = view.findViewById(R.id.tv_medal_next_grade);
        progressBar = view.findViewById(R.id.progress_bar_h);
        gradeNumText = view.findViewById(R.id.tv_medal_grade_num);
        gradeEndText = view.findViewById(R.id.tv_medal_grade_num_end);
        gradeLayout = view.findViewById(R.id.rl_medal_grade);
        activationButton = view.findViewById(R.id.tv_activation);
        medalTipLayout = view.findViewById(R.id.ll_hawa_medal);
        medalTipText = view.findViewById(R.id.tv_hawa_medal_tis);

        recyclerView = view.findViewById(R.id.recyclerView);
        // One span laid out horizontally gives a single scrolling row of gears.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.HORIZONTAL, false));
        adapter = new MedalActivityAdapter();
        // The unlocked count is set before the data and the initial render, so the first drawn
        // items already use it.
        adapter.setUnlockedCount(gears);
        recyclerView.setAdapter(adapter);
        if (gearsList != null && gearsList.size() != 0) {
            adapter.setNewData(gearsList);
        }

        // Uses the activated count as the index, so the next gear to activate is shown first; for
        // example, 1 activated shows index 1, the second gear.
        updateGearInfo(gears);

        // Records the tapped index and renders that gear in place of the current one.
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
        // Tapping either outer layout closes the dialog.
        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewActivitiesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link only while the activity status is 1; any other status just shows
                // a toast.
                if (activityStatus == 1) {
                    CommonWebViewActivity.start(getContext(), skipUrl);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.activity_ends), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Renders a tapped gear the same way the non-1 branch of updateGearInfo does, but uses the
     * position as given, with no clamp and no empty check. Under medalId 1 the strip is hidden, so
     * taps only come from the other layout.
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

        // Same rule for the tapped gear: the button is enabled when gross meets that gear's
        // condition and that gear is not yet activated.
        if (gross >= Integer.parseInt(gearsList.get(position).getUpgradeCondition()) && this.gears < (position + 1)) {
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        } else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            // Unlike updateGearInfo, the activated label here depends only on whether this one
            // gear is activated.
            if (this.gears >= (position + 1)) {
                activationButton.setText(getResources().getText(R.string.has_activation));
            } else {
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
        // Visibility follows the tapped index, so indexes 0 and 1 hide the button.
        if (position < 2) {
            //2阶以下隐藏激活按钮
            activationButton.setVisibility(View.INVISIBLE);
        } else {
            activationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one activation request for the medal. Only the medal id goes to the server, which
     * returns the new activated count.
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
        // Runs the call on the io scheduler and delivers the result on the main thread, where
        // views may be touched.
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
                            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
                            // The returned count replaces the local count, and the adapter redraws
                            // the gears with it.
                            gears = result.getData().getData().getGears();
                            adapter.setUnlockedCount(result.getData().getData().getGears());
                            adapter.notifyDataSetChanged();
                            // Greys the button whatever gear is shown; the next render or tap sets
                            // its state again.
                            activationButton.setEnabled(false);
                            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                            activationButton.setText(getResources().getText(R.string.has_activation));

                            // Picks the last activated gear, clamped into the list: a count of 2
                            // of 5 gives index 1, a count of 0 gives 0, and a count of 9 of 5
                            // gives 4.
                            int index = Math.max(0, Math.min(result.getData().getData().getGears(), gearsList.size()) - 1);
                            // Posts the new count and that gear's image URL for subscribers.
                            EventBus.getDefault().post(new IntLabelPair(result.getData().getData().getGears(), gearsList.get(index).getImageUrl()));
                        } else {
                            // A rejected result only shows the server's message and leaves all
                            // state unchanged.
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


    /**
     * Inflates the layout against the window's content view without attaching it, so the root's
     * layout params resolve, and then sizes the window.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_activity_medal, window.findViewById(android.R.id.content), false);

        // A color with zero alpha gives a transparent window background, so only the layout is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(true);

        // The views are bound and rendered before the view is returned.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending request stops its callbacks from touching views or the context
        // after teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * The list is cast to Serializable, so callers must pass a Serializable implementation such as
     * ArrayList or the cast throws ClassCastException.
     */
    public static ActivityMedalDialog newInstance(String skipUrl, int activityStatus, int medalId, int gears, int gross,
                                                  List<MedalBean.ActivityMedalBean.GearsParamsBean> gearsBeanList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gearsParamsBeanXList", (Serializable) gearsBeanList);
        bundle.putInt("medalId", medalId);
        bundle.putInt("gears", gears);
        bundle.putInt("gross", gross);
        bundle.putString("skipUrl", skipUrl);
        bundle.putInt("activityStatus", activityStatus);
        ActivityMedalDialog dialog = new ActivityMedalDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Decodes an SVGA animation from a URL into the view, after swapping DATA_IMG_URL in the URL
     * for DATA_IMG_URL_NEW.
     */
    private void loadVggAnimation(String url, SVGAImageView imageView) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        // A malformed URL throws from the URL constructor; the exception is only printed and the
        // view keeps its image.
        try {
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
