/*
 * Shows one list of achievement medals in a three-column grid. A click either opens a detail
 * dialog or toggles a single selection, depending on the type string passed to newInstance.
 * setupViews reads the arguments and builds the adapter that the event handlers later update.
 * Selections go out over EventBus as a StringPair. A MedalBaseMarker post tells the activity-medal
 * list to clear its flags, and a MedalPlaceholder from that list clears this one, so selecting in
 * one list drops the choice in the other. An IntNamePair event rewrites the gear and image of the
 * medal last clicked.
 */
package com.vellador.xxm.ui.me.medal.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.me.medal.adapter.AchievementMedalAdapter;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.dialog.AdvancedMedalDialog;
import com.vellador.xxm.ui.medal.model.pair.IntNamePair;
import com.vellador.xxm.ui.medal.model.pair.MedalBaseMarker;
import com.vellador.xxm.ui.medal.model.pair.MedalPlaceholder;
import com.vellador.xxm.ui.medal.model.pair.StringPair;
import com.vellador.xxm.ui.medal.presenter.MedalPresenter;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(MedalPresenter.class)
public class AchievementMedalFragment extends BaseMvpFragment<MedalView, MedalPresenter> implements MedalView {

    RecyclerView mRecyclerView;
    /**
     * Empty-state view, shown when the argument list is null or empty and hidden when it holds at
     * least one medal.
     */
    RelativeLayout rl_no_medal;
    private AchievementMedalAdapter adapter;
    /**
     * Source screen. When it equals "MedalActivity" a click opens AdvancedMedalDialog; any other
     * value, including null, makes a click toggle selection.
     */
    private String type;
    private List<MedalBean.AchievementMedalBean> medalBeanList;
    /**
     * Medal from the most recent click in either mode. upGearsEvent writes to it, so it stays null
     * until the first click.
     */
    private MedalBean.AchievementMedalBean selectedMedal;


    /**
     * Android recreates fragments through this no-argument constructor, which is why the data
     * travels in the arguments Bundle set by newInstance.
     */
    public AchievementMedalFragment() {

    }

    /**
     * The keys must match those read in setupViews, and the list must be a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static Fragment newInstance(String type, List<MedalBean.AchievementMedalBean> medalBeanList) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("achievementMedalBeanList", (Serializable) medalBeanList);
        Fragment fragment = new AchievementMedalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement_medal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than only while the view exists, so
        // handlers can run before setupViews has built the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void achievementMedalStateEvent(MedalPlaceholder event) {
        // Guards against an event that arrives before setupViews. Every flag is cleared, not just
        // one, so whatever was chosen here is dropped once the activity-medal list posts
        // MedalPlaceholder.
        if (adapter == null) return;
        List<MedalBean.AchievementMedalBean> achievementMedalBeanList = adapter.getData();
        if (CollectionUtils.isEmpty(achievementMedalBeanList)) return;
        int size = achievementMedalBeanList.size();
        for (int i = 0; i < size; i++) {
            MedalBean.AchievementMedalBean medalBean = achievementMedalBeanList.get(i);
            medalBean.isSelected = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupViews() {
        // getArguments must be non-null, so the fragment has to come from newInstance.
        type = getArguments().getString("type");
        medalBeanList = (List<MedalBean.AchievementMedalBean>) getArguments().getSerializable("achievementMedalBeanList");
        // Three columns per row, so seven medals fill rows of 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new AchievementMedalAdapter(type);
        mRecyclerView.setAdapter(adapter);
        if (medalBeanList != null && medalBeanList.size() > 0) {
            adapter.setNewData(medalBeanList);
            rl_no_medal.setVisibility(View.GONE);
        } else {
            rl_no_medal.setVisibility(View.VISIBLE);
        }
        // The lambda parameter named adapter hides the field, so the field is reached as
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<MedalBean.AchievementMedalBean> achievementMedalList = this.adapter.getData();
            if (CollectionUtils.isEmpty(achievementMedalList)) return;
            // Read before the clearing loop below wipes every flag. Without this copy, a second
            // click on a selected medal would select it again instead of deselecting it.
            boolean isSelected = achievementMedalList.get(position).isSelected;
            selectedMedal = achievementMedalList.get(position);
            if (type != null && type.equals("MedalActivity")) {
                //从MedalActivity进入，弹出dialog
                AdvancedMedalDialog newInstance = AdvancedMedalDialog.newInstance(
                        selectedMedal.getMedalId(),
                        selectedMedal.getGears(),
                        selectedMedal.getGross(),
                        selectedMedal.getGearsParams());
                newInstance.show(getFragmentManager(), "AchievenmentMedalDialog");
            } else {
                int size = achievementMedalList.size();
                for (int i = 0; i < size; i++) {
                    achievementMedalList.get(i).isSelected = false;
                }
                // Toggle: an unselected medal becomes the only selected one and its image URL and
                // id are posted. Clicking the selected medal again leaves nothing selected and
                // posts a pair of nulls.
                if (!isSelected) {
                    selectedMedal.isSelected = true;
                    EventBus.getDefault().post(new StringPair(selectedMedal.getImageUrl(), String.valueOf(selectedMedal.getMedalId())));
                } else {
                    selectedMedal.isSelected = false;
                    EventBus.getDefault().post(new StringPair(null, null));
                }
                // This fragment does not subscribe to MedalBaseMarker, so the post below clears
                // only the activity-medal list and this selection survives.
                adapter.notifyDataSetChanged();
                //通知活动勋章列表取消选中
                EventBus.getDefault().post(new MedalBaseMarker());
            }
        });
    }

    @Override
    public void showMedals(MedalBean medalBean) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upGearsEvent(IntNamePair pair) {
        Log.e("upGearsEvent====>>", "upGearsEvent");
        // Only the medal last clicked is changed, and with no click yet the event is ignored. The
        // pair's position becomes the gear, its name becomes the image URL, and activation state
        // is reset to 0.
        if (selectedMedal == null) return;
        selectedMedal.setGears(pair.getPosition());
        selectedMedal.setActivationState(0);
        selectedMedal.setImageUrl(pair.getName());
        adapter.notifyDataSetChanged();
        Log.e("upGearsEvent====>>", "Gears=" + selectedMedal.getGears());
    }
}
