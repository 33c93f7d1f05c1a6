/*
 * Searches either the user's follows or fans by keyword and shows the results in a paged grid. The
 * search kind comes from the "type" extra set by start. The keyboard's search action resets page
 * to 1, clears entities and asks AttentionCore for page 1, 10 rows at a time, for the current uid.
 * Results come back through the @CoreEvent callbacks, which build AppEntity rows, replace the list
 * on page 1 or append on later pages, and enable load-more only after a full page. IPraiseClient
 * callbacks keep the follow state of shown rows in step with follow and unfollow actions.
 */
package com.vellador.xxm.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.AppEntity;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreClient;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.FansInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友
*/
public class SearchUserActivity extends BaseActivity  {


    /**
     * One-based page of the current query. Each load-more request increments it first, and the
     * fail callbacks step it back so a failed page is requested again.
     */
    private int page=1;
    /**
     * Backing list for page-1 results; it is handed to replaceItems, while later pages reach the
     * adapter through appendItems.
     */
    private List<AppEntity> entities = new ArrayList<>();
    private AppAdapter adapter;
    /**
     * These three views are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    EditText searchEdit;
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private int searchType=0;//0：好友搜索，1：粉丝搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_user);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent. Only 1 selects the fans search; any other value
        // runs the follow search.
        searchType=getIntent().getIntExtra("type",0);


        initViews();

    }
    private GridLayoutManager layoutManager;
    private void initViews() {

        showKeyboard(true);

        // Load-more stays off until a result callback sees a full page of 10, and pull-to-refresh
        // is disabled.
        srlBaseRefresh.setEnableLoadMore(false);
        srlBaseRefresh.setEnableRefresh(false);
        recyclerView.setNestedScrollingEnabled(true);
        // Ten spans per row; the span-size lookup below lets each item set its own width through
        // adapter.getItemSpan.
        layoutManager = new GridLayoutManager(this, 10);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AppAdapter(this, entities);
        adapter.bindToRecyclerView(recyclerView);

        srlBaseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so the callbacks see it above 1 and append
                // rather than replace. The query is read again from the edit box on each load.
                page++;
                if (searchType==1) {
                    CoreManager.getCore(AttentionCore.class).searchFansList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10,searchEdit.getText().toString());
                } else {
                    CoreManager.getCore(AttentionCore.class).searchAttentionList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10,searchEdit.getText().toString());
                }
            }
        });


        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });
        if (adapter != null) {
            adapter.setFragmentManager(getSupportFragmentManager());
        }


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input is ignored, but the search action is still consumed because true
                    // is returned either way.
                    if(searchEdit.getText()!=null&&!searchEdit.getText().toString().equals("")){
                        hideKeyboard(searchEdit);
                        LogUtils.d("------> "+searchEdit.getText().toString());
                        // Resetting page and clearing entities before the request makes the page-1
                        // callback rebuild the list instead of adding to the old results.
                        page = 1;
                        entities.clear();
                        if (searchType==1) {
                            CoreManager.getCore(AttentionCore.class).searchFansList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10,searchEdit.getText().toString());
                        } else {
                            CoreManager.getCore(AttentionCore.class).searchAttentionList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), page, 10,searchEdit.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard that initViews opened, using the edit box's window token.
        if (searchEdit!=null){
            hideKeyboard(searchEdit);
        }
    }

    /**
     * Called from the cancel view's click listener, which is set up in the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * 搜索关注列表回调
     *
     * @param list
     */
    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchAttentionList(List<AttentionInfo.FollowListBean> list) {
        LogUtils.d("onSearchAttentionList------> "+list.size());
        // Ends any running load-more animation before the list changes.
        srlBaseRefresh.finishLoadMore();

        // Fewer than 10 results means the last page, so load-more is switched off. For example, 7
        // items disables it and 10 leaves it on.
        srlBaseRefresh.setEnableLoadMore(!(list.size()<10));
        if (page == 1) {
            for (int i = 0; i < list.size(); i++) {
                // 18: searched follow item
                AppEntity entity = new AppEntity(18);
                entity.setSearchFollowBean(list.get(i));
                entities.add(entity);
            }
            // An empty first page gets a single placeholder row so the grid shows an empty state.
            if (entities.size() == 0) {
                // 9998: empty placeholder item
                entities.add(new AppEntity(9998));
            }
            adapter.replaceItems(entities);
        } else {
            // Later pages are wrapped in a new list and appended, leaving earlier rows in place.
            List<AppEntity> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AppEntity entity = new AppEntity(18);
                entity.setSearchFollowBean(list.get(i));
                list1.add(entity);
            }
            adapter.appendItems(list1);
        }
    }
    /**
     * 搜索关注列表失败回调
     *
     * @param error
     */
    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchAttentionListFail(String error) {
        srlBaseRefresh.finishLoadMore();
        // Rolling the page back keeps the next load-more on the page that failed; page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(error);
        try {
            // When nothing is shown yet, the placeholder row is added so a failed search leaves an
            // empty state rather than a blank grid.
            if (entities.size() == 0) {
                entities.add(new AppEntity(9998));
                adapter.replaceItems(entities);
            }
        }catch (Exception e){

        }
    }

    /**
     * 搜索取关回调
     *
     * @param uid
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean isOneself) {
        hideStatus();
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Fans rows (type 17) for that uid stay but lose their fan flag. Follow rows (type 18)
            // for that uid are removed from the adapter data.
            if(adapter.getData().get(i).getItemType()==17){
                if(adapter.getData().get(i).getSearchFansInfo().getUid()== uid){
                    adapter.getData().get(i).getSearchFansInfo().setFan(false);
                    adapter.notifyItemChanged(i);
                }
            }else if(adapter.getData().get(i).getItemType()==18){
                if(adapter.getData().get(i).getSearchFollowBean().getUid()==uid){
                    try {
                        adapter.getData().remove(i);
                    }catch (Exception e){

                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 搜索关注回调
     *
     * @param uid
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        hideStatus();
        if (adapter == null || CollectionUtils.isEmpty(adapter.getData())) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Only fans rows carry a fan flag, so rows of other types are left unchanged.
            if(adapter.getData().get(i).getItemType()==17){
                if(adapter.getData().get(i).getSearchFansInfo().getUid()== uid){
                    adapter.getData().get(i).getSearchFansInfo().setFan(true);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        toast(getString(R.string.fan_success));
    }

    /**
     * 搜索关注，取消失败回调
     *
     * @param error
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFaith(String error) {
        // Shows the error and clears the status indicator; the rows are not changed.
        toast(error);
        hideStatus();
    }

    /**
     * 搜索粉丝列表回调
     * @param list
     */
    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchMyFansList(List<FansInfo> list) {
        LogUtils.d("onSearchMyFansList------> "+list.size());
        srlBaseRefresh.finishLoadMore();
        // On page 1 the rows go into entities, which the search action has just cleared, and then
        // replace the adapter's contents.
        if (page == 1) {
            for (int i = 0; i < list.size(); i++) {
                // 17: searched fans item
                AppEntity entity = new AppEntity(17);
                entity.setSearchFansInfo(list.get(i));
                entities.add(entity);
            }
            // For fans search the full-page check runs on every page. Load-more stays on only
            // when that page returned 10 results.
            srlBaseRefresh.setEnableLoadMore(!(list.size()<10));
            if (entities.size() == 0) {
                entities.add(new AppEntity(9998));
            }
            adapter.replaceItems(entities);
        }else{
            srlBaseRefresh.setEnableLoadMore(!(list.size()<10));
            List<AppEntity> list1=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                AppEntity entity = new AppEntity(17);
                entity.setSearchFansInfo(list.get(i));
                list1.add(entity);
            }
            adapter.appendItems(list1);
        }
    }
    /**
     * 搜索粉丝列表失败回调
     * @param error
     */
    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchMyFansListFail(String error) {
        srlBaseRefresh.finishLoadMore();
        // This is the same rollback as the follows failure path, so the next load-more asks for
        // the failed page again.
        if (page > 1) {
            page--;
        }
        ToastUtils.show(error);
        try {
            if (entities.size() == 0) {
                entities.add(new AppEntity(9998));
                adapter.replaceItems(entities);
            }
        }catch (Exception e){

        }

    }

    /**
     * onCreate reads type back as searchType: pass 1 for the fans search; any other value gives
     * the follow search.
     */
    public static void start(Context context,int type){
        Intent intent=new Intent(context,SearchUserActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
