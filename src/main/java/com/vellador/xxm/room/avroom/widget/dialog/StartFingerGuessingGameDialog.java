/*
 * Sets up and sends a new rock-paper-scissors challenge for the current room. initView binds the
 * views, wires the choice frames, close and the record link, then builds two selectors. One is the
 * gift selector, which takes at most the first three gifts from the gift core. The other is a
 * horizontal count list built from COUNTS. Choosing a gift or a count refreshes the hint with the
 * total gold. Confirm needs a choice, a gift and a current room. It disables itself while the
 * request runs, closes on success and re-enables on failure so the user can retry.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hncxco.library_ui.widget.DialogViewHelper;
import com.hncxco.library_ui.widget.dialog.DialogFragmentBase;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.room.avroom.adapter.ProbabilityAdapter;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.bean.ProbabilityInfo;
import com.zalbevia.room.model.FingerGuessingGameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting a rock-paper-scissors challenge in the room: the user picks rock, scissors or paper,
 * one of three gifts as the stake and how many of it (the count list), then sends the challenge to
 * the room. The record of past games opens from here.
 */
public class StartFingerGuessingGameDialog extends DialogFragmentBase {
    private static final int ROCK = 1;
    private static final int SCISSORS = 2;
    private static final int PAPER = 3;
    /**
     * The counts offered, in list order. A row's position is its index here.
     */
    private static final int[] COUNTS = {1, 5, 10};

    TextView tvHint;
    TextView tvConfirm;
    TextView tvCountLimitMax;
    TextView tvFingerGuessingGameRecord;
    FrameLayout flRock;
    FrameLayout flScissors;
    FrameLayout flPaper;
    ImageView ivGift1;
    ImageView ivGift2;
    ImageView ivGift3;
    FrameLayout flGift1;
    FrameLayout flGift2;
    FrameLayout flGift3;
    TextView tvMoney1;
    TextView tvMoney2;
    TextView tvMoney3;
    ImageView ivClose;
    RecyclerView recyclerViewProbability;
    TextView tvCount1;
    TextView tvCount2;
    TextView tvCount3;

    /**
     * Filled once in initGifts with at most three entries, in the same order as the three gift
     * frames.
     */
    private final List<GiftInfo> gifts = new ArrayList<>();
    /**
     * One row per COUNTS entry, at the same index.
     */
    private final List<ProbabilityInfo> counts = new ArrayList<>();
    /**
     * 0 until a hand is chosen, and start rejects 0.
     */
    private int choice;
    /**
     * null until a gift frame is tapped, and both start and showHint need it.
     */
    private GiftInfo gift;
    /**
     * Defaults to the first count, 1, which is also the row shown selected at first.
     */
    private int count = COUNTS[0];

    @Override
    public int getLayoutId() {
        return R.layout.dialog_start_finger_guessing_game;
    }

    @Override
    public void initView(DialogViewHelper helper) {
        ButterKnife.bind(this, helper.getContentView());
        ivClose.setOnClickListener(v -> dismiss());
        flRock.setOnClickListener(v -> choose(ROCK));
        flScissors.setOnClickListener(v -> choose(SCISSORS));
        flPaper.setOnClickListener(v -> choose(PAPER));
        // The record dialog opens over this one through the parent fragment manager.
        tvFingerGuessingGameRecord.setOnClickListener(v ->
                new FingerGuessingGameRecordDialog().show(getParentFragmentManager(), "fingerGuessingRecord"));
        initGifts();
        initCounts();
        tvConfirm.setOnClickListener(v -> start());
    }

    private void initGifts() {
        List<GiftInfo> all = CoreManager.getCore(IGiftCore.class).getGiftInfosByType2And3();
        if (all != null) {
            // Copies at most the first three gifts. With five gifts, the first three are kept.
            // With two, both are kept and the third frame is hidden below. A null list leaves
            // every frame hidden.
            gifts.addAll(all.subList(0, Math.min(3, all.size())));
        }
        FrameLayout[] frames = {flGift1, flGift2, flGift3};
        ImageView[] icons = {ivGift1, ivGift2, ivGift3};
        TextView[] prices = {tvMoney1, tvMoney2, tvMoney3};
        TextView[] nums = {tvCount1, tvCount2, tvCount3};
        for (int i = 0; i < frames.length; i++) {
            // Frames with no gift behind them are hidden, so they can't be tapped.
            if (i >= gifts.size()) {
                frames[i].setVisibility(View.GONE);
                continue;
            }
            GiftInfo info = gifts.get(i);
            // Each frame shows the gift's icon and gold price, and its tvCount field carries the
            // gift's name.
            ImageLoader.loadAvatar(getContext(), info.getGiftUrl(), icons[i], false, -1);
            prices[i].setText(String.valueOf(info.getGoldPrice()));
            nums[i].setText(info.getGiftName());
            // The lambda keeps its own gift. A tap makes that gift the stake and leaves only the
            // tapped frame selected.
            frames[i].setOnClickListener(v -> {
                gift = info;
                for (FrameLayout f : frames) {
                    f.setSelected(f == v);
                }
                showHint();
            });
        }
    }

    private void initCounts() {
        for (int c : COUNTS) {
            ProbabilityInfo info = new ProbabilityInfo();
            info.setName("x" + c);
            // With the default count of 1, only "x1" starts out selected.
            info.setSelected(c == count);
            counts.add(info);
        }
        // Shows the largest offered count, "x10".
        tvCountLimitMax.setText("x" + COUNTS[COUNTS.length - 1]);
        ProbabilityAdapter adapter = new ProbabilityAdapter(R.layout.item_finger_guessing_probability, counts);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The position maps straight into COUNTS because counts was built in the same order.
            // The selection flags are then reset so only the tapped row is marked.
            count = COUNTS[position];
            for (int i = 0; i < counts.size(); i++) {
                counts.get(i).setSelected(i == position);
            }
            a.notifyDataSetChanged();
            showHint();
        });
        recyclerViewProbability.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewProbability.setAdapter(adapter);
    }

    private void choose(int choice) {
        this.choice = choice;
        flRock.setSelected(choice == ROCK);
        flScissors.setSelected(choice == SCISSORS);
        flPaper.setSelected(choice == PAPER);
    }

    private void showHint() {
        if (gift != null) {
            // The price is cast to long before multiplying. For example, a price of 520 at x10
            // shows "name x10 = 5200". Nothing is shown until a gift is picked.
            tvHint.setText(gift.getGiftName() + " x" + count + " = " + (long) gift.getGoldPrice() * count);
        }
    }

    private void start() {
        // A missing hand, a missing gift or no current room all give the same finger_guessing_pick
        // toast.
        if (choice == 0 || gift == null || AvRoomDataManager.get().mCurrentRoomInfo == null) {
            ToastUtils.show(getString(R.string.finger_guessing_pick));
            return;
        }
        // Confirm stays disabled while the request runs, which stops a second challenge from being
        // sent by repeated taps.
        tvConfirm.setEnabled(false);
        // Sends the current room info's uid with the hand code, the gift id and the chosen count.
        new FingerGuessingGameModel().startFingerGuessingGame(AvRoomDataManager.get().mCurrentRoomInfo.getUid(),
                choice, gift.getGiftId(), count, new HttpClient.ResultCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<PkFingerGuessingGameInfo> result) {
                        if (result != null && result.isSuccess()) {
                            dismiss();
                        } else {
                            tvConfirm.setEnabled(true);
                            // A null result shows the network tip instead of a server message.
                            // Either way confirm works again.
                            ToastUtils.show(result == null ? getString(R.string.toask_network_tips) : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On error confirm is re-enabled and the exception's message is shown. All
                        // choices are kept for a retry.
                        tvConfirm.setEnabled(true);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
