/*
 * Shows the activity medals in a three-column grid, mirroring the achievement-medal fragment with
 * the event pairing reversed. setupViews reads the type and list from the arguments and builds the
 * adapter. A click then either opens ActivityMedalDialog, when type is "MedalActivity", or toggles
 * a single selection. Selections are posted as a StringPair, and a MedalPlaceholder post makes the
 * achievement-medal list clear its flags, while a MedalBaseMarker from that list clears this one.
 * An IntLabelPair event updates the gear and image of the medal last clicked.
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
import com.vellador.xxm.ui.me.medal.adapter.ActivityMedalAdapter;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.dialog.ActivityMedalDialog;
import com.vellador.xxm.ui.medal.model.pair.IntLabelPair;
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
public class ActivityMedalFragment extends BaseMvpFragment<MedalView, MedalPresenter> implements MedalView {

    RecyclerView mRecyclerView;
    /**
     * Empty-state view, visible when the argument list is null or empty.
     */
    RelativeLayout rl_no_medal;
    /**
     * 活动勋章的adapter
     */
    private ActivityMedalAdapter adapter;
    /**
     * 来源界面，为"MedalActivity"时点击弹出dialog
     */
    private String type;
    /**
     * 活动勋章的List
     */
    private List<MedalBean.ActivityMedalBean> activityMedalBeanList;
    /**
     * 选中的活动勋章
     */
    private MedalBean.ActivityMedalBean selectedMedal;


    /**
     * No-argument constructor kept for Android's fragment recreation; the data arrives through the
     * Bundle built by newInstance.
     */
    public ActivityMedalFragment() {
    }

    /**
     * Uses the key activityMedalBeanList, unlike the achievement fragment, and setupViews must
     * read the same key. The list has to be Serializable, such as an ArrayList, or the cast throws
     * ClassCastException.
     */
    public static Fragment newInstance(String type, List<MedalBean.ActivityMedalBean> medalBeanList) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("activityMedalBeanList", (Serializable) medalBeanList);
        Fragment fragment = new ActivityMedalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Shares the achievement layout, so both binding classes look up the same recyclerView and
        // rl_no_medal ids.
        return R.layout.fragment_achievement_medal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive while adapter is
        // still null or after the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 档位更新后的回调，刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpActivityGearsEvent(IntLabelPair pair) {
        Log.e("upGearsEvent====>>", "upGearsEvent");
        // Ignored until a medal has been clicked. The pair's code becomes the gear, its label
        // becomes the image URL, and activation state goes back to 0 before the grid redraws.
        if (selectedMedal == null) return;
        selectedMedal.setGears(pair.getCode());
        selectedMedal.setActivationState(0);
        selectedMedal.setImageUrl(pair.getLabel());
        adapter.notifyDataSetChanged();
        Log.e("upGearsEvent====>>", "Gears=" + selectedMedal.getGears());
    }

    /**
     * @param markerEvent 活动勋章的状态事件 ,取消选中状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityMedalStateEvent(MedalBaseMarker markerEvent) {
        // Covers an event posted before setupViews has created the adapter.
        if (adapter == null) return;
        List<MedalBean.ActivityMedalBean> activityMedalBeanList = adapter.getData();
        if (CollectionUtils.isEmpty(activityMedalBeanList)) return;
        int size = activityMedalBeanList.size();
        for (int i = 0; i < size; i++) {
            MedalBean.ActivityMedalBean medalBean = activityMedalBeanList.get(i);
            medalBean.isSelected = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupViews() {
        // Fails with a NullPointerException if the fragment was built without newInstance, since
        // getArguments then returns null.
        type = getArguments().getString("type");
        activityMedalBeanList = (List<MedalBean.ActivityMedalBean>) getArguments().getSerializable("activityMedalBeanList");
        // Three columns, so ten medals give rows of 3, 3, 3 and 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        adapter = new ActivityMedalAdapter(type);
        mRecyclerView.setAdapter(adapter);
        if (activityMedalBeanList != null && activityMedalBeanList.size() > 0) {
            adapter.setNewData(activityMedalBeanList);
            rl_no_medal.setVisibility(View.GONE);
        } else {
            rl_no_medal.setVisibility(View.VISIBLE);
        }
        // Inside the lambda the parameter adapter shadows the field, hence this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<MedalBean.ActivityMedalBean> activityMedalList = this.adapter.getData();
            if (CollectionUtils.isEmpty(activityMedalList)) return;
            // Captured before the loop below clears every flag, so clicking the already selected
            // medal turns it off instead of reselecting it.
            boolean isSelected = activityMedalList.get(position).isSelected;
            selectedMedal = activityMedalList.get(position);
            if (type != null && type.equals("MedalActivity")) {
                //从MedalActivity 进入，弹出dialog
                ActivityMedalDialog newInstance = ActivityMedalDialog.newInstance(selectedMedal.getSkipUrl()
                        , selectedMedal.getActivityStatus()
                        , selectedMedal.getMedalId()
                        , selectedMedal.getGears()
                        , selectedMedal.getGross()
                        , selectedMedal.getGearsParams());
                newInstance.show(getFragmentManager(), "ActivityMedalDialog");
            } else { //否则仅可单选
                int size = activityMedalList.size();
                for (int i = 0; i < size; i++) {
                    activityMedalList.get(i).isSelected = false;
                }
                // Example: with medal B selected, clicking A clears B, selects A and posts A's
                // image URL and id. Clicking A again then clears everything and posts two nulls.
                if (!isSelected) {
                    selectedMedal.isSelected = true;
                    EventBus.getDefault().post(new StringPair(selectedMedal.getImageUrl(), String.valueOf(selectedMedal.getMedalId())));
                } else {
                    selectedMedal.isSelected = false;
                    EventBus.getDefault().post(new StringPair(null, null));
                }
                // This fragment does not subscribe to MedalPlaceholder, so the post below clears
                // only the achievement list and leaves this selection intact.
                adapter.notifyDataSetChanged();
                //通知成就勋章列表取消选中
                EventBus.getDefault().post(new MedalPlaceholder());
            }
        });
    }

    @Override
    public void showMedals(MedalBean medalBean) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
