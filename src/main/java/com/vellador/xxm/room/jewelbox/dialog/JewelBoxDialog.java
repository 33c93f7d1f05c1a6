/*
 * Shows a bottom-anchored jewel box dialog with five level tabs, fetching each level's treasure
 * data from ServiceRepository and rendering it as either a reward view or a contributor list. Each
 * time the dialog starts, it resets to the box view and loads level 0, which the server answers
 * with its current box level; tapping a tab loads that level instead. Every load goes through
 * loadBoxLevel, which cancels the previous request, shows a spinner, and on the main thread passes
 * the model to showBox for level 0, or straight to showDevoteUsers or showRewardState depending on
 * the unlock flag. Failures and empty results switch to the empty layout.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.jewelbox.adapter.DevoteUsersAdapter;
import com.vellador.xxm.room.jewelbox.adapter.TreasureRewardAdapter;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.vellador.xxm.utils.EnergyView;
import com.vellador.xxm.utils.SpaceItemDecoration;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The reward grid and the contributor list share one panel: rewardDtosLayout and devoteUsersLayout
 * are toggled so only one shows at a time, while howContentLayout swaps with boxContentLayout and
 * headLayout for the help screen.
 */
public class JewelBoxDialog extends Dialog implements View.OnClickListener {

    private RecyclerView rewardRecyclerView;
    private RecyclerView devoteRecyclerView;
    private EnergyView energyView;
    private ImageView rewardRateImage;
    private LinearLayout rewardDtosLayout;
    private LinearLayout devoteUsersLayout;
    private TextView userEnergyText;
    private TextView labelText;
    private TextView levelTab1;
    private TextView levelTab2;
    private TextView levelTab3;
    private TextView levelTab4;
    private TextView levelTab5;
    private ImageView howIcon;
    private ImageView backIcon;
    private LinearLayout howContentLayout;
    private LinearLayout boxContentLayout;
    private LinearLayout giftButton;
    private ImageView jewelBoxImage;
    private RelativeLayout headLayout;
    private ProgressBar loadingProgress;
    private LinearLayout treasureRewardLayout;
    private LinearLayout emptyLayout;

    private int lastBoxLevel;
    /**
     * Level of the tab the user picked or, after a level 0 load, the level the server reported;
     * showRewardState reads it to decide whether labelText is shown.
     */
    private int selectedLevel;
    private Context context;
    private TreasureRewardAdapter rewardAdapter;
    private DevoteUsersAdapter devoteUsersAdapter;
    private OnGiftClickListener listener;
    /**
     * Lists handed to the adapters; the show methods replace these references with the model's own
     * lists rather than filling them.
     */
    private List<TreasureRewardModel.RewardDtosBean> rewardDtoList = new ArrayList<>();
    private List<TreasureRewardModel.DevoteUsersBean> devoteUserList = new ArrayList<>();
    /**
     * Subscription of the request in flight, kept so that a new load or detaching the window can
     * cancel it and a late reply cannot overwrite newer content.
     */
    private Disposable loadDisposable;

    public JewelBoxDialog(Context context) {
        // The context is also kept for resources, Glide and toasts.
        super(context, R.style.GiftBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jewel_box);
        Window win = getWindow();
        // Transparent window background, full width with height from the content, pinned to the
        // bottom with its own animation style, so the layout's own shape shows as a sheet.
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setWindowAnimations(R.style.myMedalstyle);
        win.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Views must be bound here, before onStart, because onStart touches the layouts and starts
        // a load.
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending request once the dialog leaves the window, so its callbacks do not
        // touch detached views.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every time the dialog starts, it returns to the reward view of the box screen with the
        // help page hidden, whatever state it was dismissed in.
        rewardDtosLayout.setVisibility(View.VISIBLE);
        devoteUsersLayout.setVisibility(View.GONE);
        howContentLayout.setVisibility(View.GONE);
        boxContentLayout.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        // Level 0 asks for the current box level; onSuccess then sets selectedLevel and the tab
        // highlight from the server's reply.
        loadBoxLevel(0);
    }

    @Override
    public void show() {
        // Any exception thrown while showing is printed and swallowed, so a failed show does not
        // propagate to the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a locked box: energy progress, the user's own contribution, and the rewards.
     * model.getRewardDtos() is expected to hold at least one entry, since its first entry is used
     * as the reward rate picture.
     */
    public void showRewardState(TreasureRewardModel model) {
        rewardDtosLayout.setVisibility(View.VISIBLE);
        devoteUsersLayout.setVisibility(View.GONE);
        treasureRewardLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        energyView.reset();
        energyView.setMaxProgress(model.getTotalEnergy());
        energyView.setEmptyVisibility(View.GONE);
        energyView.setProgress(model.getBoxEnergy());
        // The label appears only for selected levels above 2, for example 3, 4 or 5; for 1 or 2 it
        // is hidden.
        if (selectedLevel > 2) {
            labelText.setVisibility(View.VISIBLE);
        } else {
            labelText.setVisibility(View.GONE);
        }
        List<TreasureRewardModel.RewardDtosBean> list = model.getRewardDtos();
        // A contribution of 0 hides the text; otherwise the localized prefix is followed by the
        // number, so 250 is shown as the prefix plus 250.
        if (model.getUserEnergy() != 0) {
            userEnergyText.setVisibility(View.VISIBLE);
            userEnergyText.setText(context.getResources().getString(R.string.my_contribution) + model.getUserEnergy());
        } else {
            userEnergyText.setVisibility(View.GONE);
        }
        // The first reward entry is not a grid item: its picture fills the rate image, with the
        // default drawable shown while loading or on error.
        GlideApp.with(context).load(list.get(0).getPicUrl()).
                placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .into(rewardRateImage);
        // The field now points at the model's list, and removing index 0 drops the rate entry from
        // that same list before it goes to the 3-column grid; a list of 4 entries gives 3 grid
        // cells.
        rewardDtoList.clear();
        rewardDtoList = list;
        rewardDtoList.remove(0);
        rewardAdapter.setNewData(rewardDtoList);
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks from the help icon, the back icon, the gift button and the five level tabs all
        // land here, since initViews registers this dialog on each of them.
        switch (v.getId()) {
            case R.id.btn_gift:
                // The dialog is dismissed before the listener runs, so the handler acts with the
                // sheet already closing.
                dismiss();
                listener.onGiftClick();
                break;
            case R.id.iv_how:
                // The help page replaces the box content and the header; the back icon reverses
                // exactly these three changes.
                howContentLayout.setVisibility(View.VISIBLE);
                boxContentLayout.setVisibility(View.GONE);
                headLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                howContentLayout.setVisibility(View.GONE);
                boxContentLayout.setVisibility(View.VISIBLE);
                headLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_level1:
                // selectedLevel is set before selectLevel starts the load, so showRewardState sees
                // the new level when the reply arrives.
                selectedLevel = 1;
                selectLevel(levelTab1, 1);
                break;
            case R.id.tv_level2:
                selectedLevel = 2;
                selectLevel(levelTab2, 2);
                break;
            case R.id.tv_level3:
                selectedLevel = 3;
                selectLevel(levelTab3, 3);
                break;
            case R.id.tv_level4:
                selectedLevel = 4;
                selectLevel(levelTab4, 4);
                break;
            case R.id.tv_level5:
                selectedLevel = 5;
                selectLevel(levelTab5, 5);
                break;

        }
    }

    /**
     * Renders an unlocked box: the reward panel is hidden and the top contributors fill the
     * single-column list.
     */
    public void showDevoteUsers(TreasureRewardModel model) {
        rewardDtosLayout.setVisibility(View.GONE);
        devoteUsersLayout.setVisibility(View.VISIBLE);
        List<TreasureRewardModel.DevoteUsersBean> devoteUsers = model.getDevoteUsers();
        devoteUserList.clear();
        devoteUserList = devoteUsers;
        // Only the top three are shown: a longer list is cut to a copy of its first three, three
        // or fewer are shown as the model's list itself.
        if (devoteUserList.size() > 3) {
            devoteUserList = new ArrayList<>(devoteUserList.subList(0, 3));
        }
        devoteUsersAdapter.setNewData(devoteUserList);
    }

    /**
     * Binds every view by id and registers this dialog as the click listener; it must run after
     * setContentView so the ids resolve.
     */
    private void initViews() {
        rewardDtosLayout = (LinearLayout) findViewById(R.id.ll_reward_dtos);
        devoteUsersLayout = (LinearLayout) findViewById(R.id.ll_devote_users);
        howContentLayout = (LinearLayout) findViewById(R.id.ll_how_content);
        boxContentLayout = (LinearLayout) findViewById(R.id.ll_box_content);
        giftButton = (LinearLayout) findViewById(R.id.btn_gift);
        headLayout = (RelativeLayout) findViewById(R.id.rl_head);
        howIcon = (ImageView) findViewById(R.id.iv_how);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        jewelBoxImage = (ImageView) findViewById(R.id.iv_jewel_box);
        loadingProgress = (ProgressBar) findViewById(com.chad.library.R.id.loading_progress);
        treasureRewardLayout = (LinearLayout) findViewById(R.id.ll_treasure_reward);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        rewardRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        devoteRecyclerView = (RecyclerView) findViewById(R.id.devote_recyclerView);
        rewardRateImage = (ImageView) findViewById(R.id.iv_gift_reward_rate);
        userEnergyText = (TextView) findViewById(R.id.user_energy);
        energyView = (EnergyView) findViewById(R.id.energy);
        labelText = (TextView) findViewById(R.id.tv_label);
        levelTab1 = (TextView) findViewById(R.id.tv_level1);
        levelTab2 = (TextView) findViewById(R.id.tv_level2);
        levelTab3 = (TextView) findViewById(R.id.tv_level3);
        levelTab4 = (TextView) findViewById(R.id.tv_level4);
        levelTab5 = (TextView) findViewById(R.id.tv_level5);
        howIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        levelTab1.setOnClickListener(this);
        levelTab2.setOnClickListener(this);
        levelTab3.setOnClickListener(this);
        levelTab4.setOnClickListener(this);
        levelTab5.setOnClickListener(this);

        // Rewards use a 3-column grid with a top spacing of 12; contributors use one column with
        // 30. Both spacings are passed through SpaceItemDecoration's top_decoration key.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 12);
        rewardRecyclerView.addItemDecoration(new SpaceItemDecoration(map));
        rewardRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        rewardAdapter = new TreasureRewardAdapter();
        rewardRecyclerView.setAdapter(rewardAdapter);

        HashMap<String, Integer> devoteMap = new HashMap<>();
        devoteMap.put("top_decoration", 30);
        devoteRecyclerView.addItemDecoration(new SpaceItemDecoration(devoteMap));
        devoteRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        devoteUsersAdapter = new DevoteUsersAdapter();
        devoteRecyclerView.setAdapter(devoteUsersAdapter);
    }

    /**
     * Used for level 0 loads, where the level comes from the model. It picks the open or closed
     * box drawable by the model's last box level, so an unlocked box at level 3 gives
     * ic_jewel_box_level_open3, and then fills the matching view.
     */
    public void showBox(TreasureRewardModel treasureRewardModel) {
        if (treasureRewardModel.isUnlockFlag()) {
            int id = this.getContext().getResources().
                    getIdentifier("ic_jewel_box_level_open" + treasureRewardModel.getLastBoxLevel(), "drawable",
                            this.getContext().getPackageName());
            jewelBoxImage.setImageResource(id);
            showDevoteUsers(treasureRewardModel);
        } else {
            int id = this.getContext().getResources().
                    getIdentifier("ic_jewel_box_level" + treasureRewardModel.getLastBoxLevel(), "drawable",
                            this.getContext().getPackageName());
            jewelBoxImage.setImageResource(id);
            showRewardState(treasureRewardModel);
        }
        // All five tabs are reset before one is highlighted, so only the server's level ends up
        // selected.
        levelTab1.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab2.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab3.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab4.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab5.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        // getIdentifier returns 0 when no drawable of that name exists.
        int selectedBgId = this.getContext().getResources().
                getIdentifier("ic_jewel_box_bottem_selete_level" + treasureRewardModel.getLastBoxLevel(), "drawable",
                        this.getContext().getPackageName());
        // Levels outside 1 to 5 highlight no tab, leaving all five unselected.
        switch (treasureRewardModel.getLastBoxLevel()) {
            case 1:
                levelTab1.setBackgroundResource(selectedBgId);
                break;
            case 2:
                levelTab2.setBackgroundResource(selectedBgId);
                break;
            case 3:
                levelTab3.setBackgroundResource(selectedBgId);
                break;
            case 4:
                levelTab4.setBackgroundResource(selectedBgId);
                break;
            case 5:
                levelTab5.setBackgroundResource(selectedBgId);
                break;
        }
    }


    /**
     * Highlights the given tab with the drawable named for the level (level 2 uses
     * ic_jewel_box_bottem_selete_level2), then loads that level. textView and level are expected
     * to match, and onClick passes them in pairs.
     */
    public void selectLevel(TextView textView, int level) {
        levelTab1.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab2.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab3.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab4.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        levelTab5.setBackgroundResource(R.drawable.ic_jewel_box_level_bottem_no_selete);
        textView.setBackgroundResource(
                this.getContext().getResources().
                        getIdentifier("ic_jewel_box_bottem_selete_level" + level, "drawable",
                                this.getContext().getPackageName()));
        loadBoxLevel(level);
    }

    private void loadBoxLevel(int level) {
        // The spinner replaces both the content layout and the empty layout until the reply or an
        // error arrives.
        loadingProgress.setVisibility(View.VISIBLE);
        treasureRewardLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // Dropping the previous subscription means rapid tab taps only render the last requested
        // level.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views are touched.
        ServiceRepository.getInstance().findTreasureReward(level)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<TreasureRewardModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<TreasureRewardModel> result) {
                        loadingProgress.setVisibility(View.GONE);
                        // A null result, an unsuccessful result or missing data all show the empty
                        // layout, without a toast.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            TreasureRewardModel treasureRewardModel = result.getData();
                            lastBoxLevel = treasureRewardModel.getLastBoxLevel();
                            // level 0 means no tab was picked, so show the box level the server reports
                            if (level == 0) {
                                selectedLevel = treasureRewardModel.getLastBoxLevel();
                                showBox(treasureRewardModel);
                            } else {
                                // For a chosen tab, the drawable name uses the requested level
                                // rather than the model's, and selectLevel has already set the tab
                                // highlight.
                                if (treasureRewardModel.isUnlockFlag()) {
                                    int id = JewelBoxDialog.this.getContext().getResources().
                                            getIdentifier("ic_jewel_box_level_open" + level, "drawable",
                                                    JewelBoxDialog.this.getContext().getPackageName());
                                    jewelBoxImage.setImageResource(id);
                                    showDevoteUsers(treasureRewardModel);
                                } else {
                                    int id = JewelBoxDialog.this.getContext().getResources().
                                            getIdentifier("ic_jewel_box_level" + level, "drawable",
                                                    JewelBoxDialog.this.getContext().getPackageName());
                                    jewelBoxImage.setImageResource(id);
                                    showRewardState(treasureRewardModel);
                                }
                            }
                        } else {
                            treasureRewardLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing failure the spinner is turned off, the empty
                        // layout is shown, and the throwable's message is toasted.
                        loadingProgress.setVisibility(View.GONE);
                        treasureRewardLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Callback for the gift button, run after the dialog dismisses; it must be set through
     * setListener before that button is tapped.
     */
    public interface OnGiftClickListener {
        void onGiftClick();
    }
}
