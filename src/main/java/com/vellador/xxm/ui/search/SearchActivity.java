/*
 * Hosts a two-tab search screen. A text field's search key sends one query to a room-results
 * fragment and a user-results fragment. A ViewPager holds those fragments, and a tab strip with an
 * animated line indicator follows the pager. Search history is read into a ConfigData and shown as
 * tags; tapping a tag copies that entry back into the text field. onCreate must inflate the layout
 * before initViews looks up views, and initViews must run before loadHistory because refreshing
 * the history uses the flow layout, the history background and the text field.
 */
package com.vellador.xxm.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.netease.nim.uikit.StatusBarUtil;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.pelridor.xchat_framework.util.util.PrefsUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TagFlowLayout tagFlowLayout;
    private TextView cancelText;
    private View historyBg;
    private View clearHistoryIcon;
    /**
     * Tab shown first; 0 selects the room fragment because it is the first one added to fragments.
     */
    private int currentIndex = 0;
    /**
     * fragments and titles are parallel lists: titles.get(i) labels fragments.get(i) in both the
     * pager adapter and the tab strip.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SearchRoomFragment roomFragment;
    private SearchUserFragment userFragment;
    private LayoutInflater inflater;
    private ConfigData searchHistory;
    private TagAdapter<String> tagAdapter;
    private EditText searchEdit;

    /**
     * Empties the stored search_history preference, replaces the in-memory history with an empty
     * ConfigData and rebuilds the tags so the screen matches storage at once.
     */
    private void clearHistory() {
        PrefsUtil.putString(this, "search_history", "");
        searchHistory = new ConfigData();
        refreshHistory();
    }

    /**
     * Builds the history from an empty default array and redraws the tag list; it runs after
     * initViews so the views it touches already exist.
     */
    private void loadHistory() {
        String[] defaultMenu = {};
        searchHistory = ConfigData.create(defaultMenu);
        refreshHistory();
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.magicIndicator);
        viewPager = findViewById(R.id.vp_search);
        tagFlowLayout = findViewById(R.id.flow_search);
        cancelText = findViewById(R.id.cancel);
        historyBg = findViewById(R.id.ll_search_history_bg);
        clearHistoryIcon = findViewById(R.id.iv_search_clear_history);
        searchEdit = findViewById(R.id.search_edit);

        // Cancel closes the screen; onDestroy then hides the keyboard.
        cancelText.setOnClickListener(v -> finish());
        clearHistoryIcon.setOnClickListener(v -> clearHistory());

        showKeyboard(true);


        titles.add(getResources().getString(R.string.room));
        titles.add(getResources().getString(R.string.user));

        roomFragment = SearchRoomFragment.newInstance();
        userFragment = SearchUserFragment.newInstance();
        fragments.add(roomFragment);
        fragments.add(userFragment);
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // With two pages and a limit of two, neither fragment's page is torn down when switching
        // tabs, so a query's results stay loaded in both.
        viewPager.setOffscreenPageLimit(titles.size());

        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SearchActivity.this, R.color.color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SearchActivity.this, R.color.color_333333));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                // 70 dp of padding on both sides of each title widens its tap area and spreads the
                // two tabs apart.
                simplePagerTitleView.setPadding(UIUtil.dp2px(context, 70), 0, UIUtil.dp2px(context, 70), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the page-change listener below
                        // then animates the indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10 dp width set below rather than at
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(UIUtil.dp2px(context, 5));
                linePagerIndicator.setLineHeight(UIUtil.dp2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dp2px(context, 10));
                linePagerIndicator.setColors(ContextCompat.getColor(SearchActivity.this, R.color.color_0FE3D3));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider is a colourless ColorDrawable whose only effect is its 16 dp intrinsic
        // width, which leaves a gap between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dp2px(SearchActivity.this, 16);
            }
        });
        // The helper animates the indicator with an overshoot tension of 2.0 over 300 ms whenever
        // a page is selected, whether by swipe or by tapping a title.
        IndicatorHelper indicatorHelper = new IndicatorHelper(magicIndicator);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicatorHelper.onPageSelected(i);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it even
                // for an empty query, while other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text is ignored, so neither fragment is asked to search. Otherwise the
                    // same text goes to both fragments: search for rooms and startSearch for
                    // users.
                    if (searchEdit.getText() != null && !searchEdit.getText().toString().equals("")) {
                        hideKeyboard(searchEdit);
                        roomFragment.search(searchEdit.getText().toString());
                        userFragment.startSearch(searchEdit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        historyBg.setVisibility(View.GONE);
    }

    @Override
    public void showNoData() {

    }

    private void refreshHistory() {
        List<String> items = new ArrayList<>();
        // Copies the items into a new list so that reversing it leaves searchHistory's own order
        // untouched; a fresh TagAdapter is then built on each call.
        for (String string : searchHistory.getItems()) {
            items.add(string);
        }
        if (items.size() > 0) {

            // Reverses in place, so tags appear in the opposite order to getItems. finalItems is
            // the same list, so a clicked tag's position indexes the entry it shows.
            Collections.reverse(items);

            historyBg.setVisibility(View.GONE);

            // The inflater is kept in a field because getView, which the flow layout calls later,
            // reads it from there.
            inflater = LayoutInflater.from(this);
            final List<String> finalItems = items;
            tagAdapter = new TagAdapter<String>(items) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    // Inflating against tagFlowLayout without attaching gives the tag its layout
                    // params while the flow layout adds it itself.
                    TextView tv = (TextView) inflater.inflate(R.layout.tv_flowlayout_menu_search,
                            tagFlowLayout, false);
                    tv.setText(bean);
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);

            // Choosing a tag fills the search field and puts the cursor at the end, but it does
            // not start a search; returning false reports the click as not consumed.
            tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
                searchEdit.setText(finalItems.get(position));
                searchEdit.setSelection(searchEdit.getText().length());
                return false;
            });
        } else {
            historyBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        addView(StatusBarUtil.StatusBarLightMode(this));

        initViews();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the superclass tears the activity down, so it does not stay
        // open over the next screen.
        hideKeyboard(searchEdit);

        super.onDestroy();
    }

    /**
     * Opens the search screen from the given context with a plain explicit intent that carries no
     * extras.
     */
    public static void start(Context c) {
        Intent intent = new Intent(c, SearchActivity.class);
        c.startActivity(intent);
    }

    private void hideKeyboard(View v)
    {
        // The manager comes from the view's context and is null-checked. Hiding uses the view's
        // window token with no extra flags.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
