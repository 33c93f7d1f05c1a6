/*
 * Builds a user profile screen out of fixed sample data: a two-image banner, a row of follower and
 * following counts, three contact tags, supporter and medal areas, and a two-tab pager.
 * createBindingConfig creates the inner PersonCenterDataProxy and passes it, plus adapters over
 * medalList and asupporter, to the layout binding. onBindingReady then fills each area in a set
 * order; some areas are view stubs that are inflated only after their lists are filled. The proxy
 * serves the layout's text fields and click handlers. The page-wide viewSupplier feeds the scroll
 * view's current scrollable container and is cleared on destroy.
 */
package com.lannolio.live.ui.page.me.userinfo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.page.me.userinfo.fragment.PersonEditActivity
import com.lannolio.live.ui.page.me.userinfo.fragment.ShowCaseFragment
import com.lannolio.live.ui.page.me.userinfo.model.BannerItem
import com.lannolio.live.ui.page.me.userinfo.model.MedalItem
import com.lannolio.live.ui.page.me.userinfo.model.SupporterItem
import com.lannolio.live.ui.page.me.userinfo.model.TabItem
import com.lannolio.live.ui.page.me.userinfo.widget.PersonTabAdapter
import com.lannolio.live.ui.page.me.userinfo.widget.SupporterFlowAdapter
import com.lannolio.live.ui.page.me.userinfo.widget.TagFlowAdapter
import com.lannolio.live.ui.page.me.userinfo.widget.UserInfoBannerAdapter
import com.lannolio.live.ui.widget.DescriptionIcon
import com.lannolio.live.ui.widget.ScrollHelper
import com.vellador.xxm.common.adapter.MedalPagerAdapter
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.BR
import com.pelridor.erban.binding.UserInfoCenterBinding
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class UserInfoActivity2 : BaseActivity() {
    private val firstBannerUrl =
        "https://tse1-mm.cn.bing.net/th/id/R-C.928c11ab1ddf2c0c9b880d99b9a7770a?rik=W0Q3ec2PsyAvkw&riu=http%3a%2f%2fn.sinaimg.cn%2fsinacn20122%2f631%2fw1124h1107%2f20190715%2f5b24-hzuhxyq0510868.jpg&ehk=49hDpHQ5RyjcZA7KdO6WECNsCmhH3tHCk0YZMtxv1To%3d&risl=&pid=ImgRaw&r=0"
    private val secondBannerUrl =
        "https://img.zcool.cn/community/0156cb58f588b1a8012049eff788f6.jpg@1280w_1l_2o_100sh.jpg"
    /**
     * The same list object is handed to the medal adapter in createBindingConfig and filled later
     * by loadMedalsDelayed, so it must not be replaced with a new list.
     */
    val medalList = mutableListOf<MedalItem>()
    /**
     * Handed to the supporter adapter at binding time and filled by initSupporterLayout before the
     * wall stub is inflated.
     */
    private val asupporter = mutableListOf<SupporterItem>()

    /**
     * viewSupplier is a top-level var shared outside this class, so clearing it here stops the
     * scroll container from calling a supplier set for this screen after the screen is gone.
     */
    override fun onDestroy() {
        if (viewSupplier != null) {
            viewSupplier = null
        }
        super.onDestroy()
    }

    /**
     * uiDataProxy is lateinit and assigned only here, so this must run before anything reads it,
     * including onBindingReady, which gives it to the banner adapter and the tag click handler.
     */
    override fun createBindingConfig(): BindingConfig {
        uiDataProxy = PersonCenterDataProxy()
        return BindingConfig(R.layout.activity_user_info_02, null).addBindingParam(
            BR.personProxy,
            uiDataProxy
        ).addBindingParam(
            14,
            TagFlowAdapter(medalList)
        ).addBindingParam(26, SupporterFlowAdapter(asupporter))
    }

    override fun onBindingReady() {
        getBinding<UserInfoCenterBinding>().apply {
            //设置当前的可滚动容器
            mScrollView.setCurrentScrollableContainer(ScrollHelper.ScrollableContainer {
                // Returns null whenever no supplier is set, including after onDestroy has cleared
                // it.
                viewSupplier?.invoke()
            })

            //普通控制绑定的轮播图数据
            val items = mutableListOf<BannerItem>()
            items += BannerItem(
                firstBannerUrl
            )
            items += BannerItem(
                secondBannerUrl
            )
            // Two items, so the banner shows two pages; the adapter gets the proxy so its pages
            // can reach the screen's data and handlers.
            val bannerAdapter = UserInfoBannerAdapter(items)
            bannerAdapter.personProxy = uiDataProxy
            mBanner.apply {
                setAdapter(bannerAdapter)
                setIndicator(CircleIndicator(this@UserInfoActivity2))
                setIndicatorGravity(1)
                setOrientation(Banner.HORIZONTAL)
                setIntercept(false)
            }

            //点击提示添加标签
            mTopView.setOnClickListener {
                uiDataProxy.onAddTagClick()
            }

            //添加人脉标签
            providePersonTab()
        }


        //展示人的一些统计信息
        provideAdditionView()

        //以下暂时使用硬编码数据
        initSupporterLayout()
        // Runs before the medal list has any items; the medals appear two seconds later.
        loadMedalsDelayed()
        inflatePrefLocation()
        initIndicatorAndViewPager()

    }

    /**
     * The tab positions 0 and 1 match the indices of the two fragments below, so the click
     * listener can pass a tab position straight to the pager as its current item.
     */
    fun initIndicatorAndViewPager() {
        //下面tablayout+viewpager的处理
        val tabList = mutableListOf<TabItem>()
        tabList.add(TabItem("荣誉", 0))
        tabList.add(TabItem("礼物", 1))
        val binding = getBinding<UserInfoCenterBinding>()
        val tabIndicator: MagicIndicator = binding.mIndicator
        //设置Navigator
        val commonNavigator = CommonNavigator(this)
        commonNavigator.onPageSelected(0)
        val tabAdapter = PersonTabAdapter(commonNavigator.context)
        tabAdapter.setTabs(tabList)
        tabAdapter.setOnTabClickListener { position -> binding.mViewPager.currentItem = position }
        commonNavigator.adapter = tabAdapter
        commonNavigator.isAdjustMode = false
        tabIndicator.navigator = commonNavigator

        val mediaFragments = mutableListOf<Fragment>()
        mediaFragments.add(ShowCaseFragment())
        mediaFragments.add(ShowCaseFragment())
        binding.mViewPager.adapter = MedalPagerAdapter(supportFragmentManager, mediaFragments)
        ViewPagerHelper.bind(
            binding
                .mIndicator, binding.mViewPager
        )
    }

    /**
     * Adds four count labels to mPhotoLayout; calling it again appends another four rather than
     * replacing them.
     */
    fun provideAdditionView() {
        getBinding<UserInfoCenterBinding>().apply {
            val foregroundColorSpan = ForegroundColorSpan(Color.BLACK)
            val absoluteSizeSpan = AbsoluteSizeSpan(15, true)
            val padingRight = resources.getDimensionPixelOffset(R.dimen.dp_13)
            // Builds "pref end" with one space and styles only the pref part: for "50" and "粉丝"
            // the text is "50 粉丝" and the black 15dp spans cover indices 0 to 2. The label stays
            // in grey 11sp text.
            val additionView = { pref: String, end: String ->
                SpannableString("$pref $end").apply {
                    setSpan(
                        foregroundColorSpan,
                        0,
                        pref.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        absoluteSizeSpan,
                        0,
                        pref.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.let {
                    TextView(this@UserInfoActivity2).apply {
                        setPadding(0, 0, padingRight, 0)
                        setTextColor(Color.parseColor("#999999"))
                        text = it
                        textSize = 11f
                    }
                }
            }

            val leftView = mPhotoLayout

            leftView.addView(
                additionView(
                    "50",
                    "粉丝"
                )
            )
            leftView.addView(
                additionView(
                    "50",
                    "关注"
                )
            )

            leftView.addView(
                additionView(
                    "199",
                    "received"
                )
            )
            leftView.addView(
                additionView(
                    "199",
                    "contributed"
                )
            )
        }
    }

    /**
     * The isInflated check means a second call leaves the gift area as it is. If the stub holds no
     * ViewStub, nothing happens.
     */
    fun inflatePrefLocation() {
        getBinding<UserInfoCenterBinding>().apply {
            val stub = mGiftStub
            if (!stub.isInflated) {
                stub.viewStub?.apply {
                    inflate()
                }
            }
        }
    }

    fun loadMedalsDelayed() {
        //延时添加勋章并加载勋章布局
        getBinding<UserInfoCenterBinding>().apply {
            // After 2000 ms, adds 17 medals named 勋章0 through 勋章16 (the range 0..16 includes both
            // ends), then inflates the avatar stub so the list is filled before that layout
            // appears.
            root.postDelayed({
                for (i in 0..16) {
                    medalList.add(MedalItem("勋章$i"))
                }
                val stub = mAvatarStub
                stub.viewStub?.apply {
                    inflate()
                }
            }, 2000)
        }

    }

    /**
     * removeAllViews first, so each call swaps in a new row of three tags instead of adding to the
     * old ones.
     */
    fun providePersonTab() {
        getBinding<UserInfoCenterBinding>().apply {
            mTopView.setOnClickListener(null)
            mTagScroll.removeAllViews()
            val padding = resources.getDimensionPixelSize(R.dimen.dp_6_6)
            val tabHeight = resources.getDimensionPixelSize(R.dimen.dp_21)
            val marginEnd =
                resources.getDimensionPixelOffset(R.dimen.dp_7_6)//两个标签之间的marginEnd
            val iconWidth = resources.getDimensionPixelOffset(R.dimen.dp_10_6)
            val iconHeight = resources.getDimensionPixelOffset(R.dimen.dp_9_6)
            val iconRightMargin = resources.getDimensionPixelOffset(R.dimen.dp_2)
            val addTab = { inflate: LayoutInflater ->
                val generateView = inflate.inflate(
                    R.layout.add_person_tab_layout,
                    null
                )
                (generateView as DescriptionIcon).apply {
                    // Vertical padding reuses iconRightMargin, so the tag's top and bottom inset
                    // match the gap between icon and text.
                    setPadding(
                        padding,
                        iconRightMargin,
                        padding,
                        iconRightMargin
                    )
                    // Width wraps the content and height is fixed at dp_21; marginEnd adds the
                    // space between neighbouring tags.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        tabHeight
                    )
                    icon.setImageResource(R.mipmap.small_person_white)
                    (icon.layoutParams as LinearLayout.LayoutParams).rightMargin = iconRightMargin
                    setIconSize(iconWidth, iconHeight)
                    descript.text = "人脉"
                    descript.textSize = 10.6f
                    layoutParams.setMarginEnd(marginEnd)
                    this.layoutParams = layoutParams

                }
            }
            val linearLayout = LinearLayout(this@UserInfoActivity2).also {
                it.orientation = LinearLayout.HORIZONTAL
            }

            linearLayout.addView(addTab(layoutInflater))
            linearLayout.addView(addTab(layoutInflater))
            linearLayout.addView(addTab(layoutInflater))

            mTagScroll.addView(linearLayout)
        }
    }

    fun initSupporterLayout() {
        // Adds three supporters (0..2 includes both ends), all with the first banner image, before
        // the wall stub is inflated.
        for (i in 0..2) {
            asupporter.add(
                SupporterItem(
                    firstBannerUrl
                )
            )
        }
        getBinding<UserInfoCenterBinding>().apply {
            val stub = mWallStub
            // Same one-time inflation guard as inflatePrefLocation; the supporter items are still
            // added on every call.
            if (!stub.isInflated) {
                stub.viewStub?.apply {
                    inflate()
                }
            }

        }
    }

    private lateinit var uiDataProxy: PersonCenterDataProxy

    companion object {}

    /**
     * Inner class, so its handlers can call the activity's finish, startActivity, getString and
     * getBinding directly.
     */
    inner class PersonCenterDataProxy {
        @JvmField
        val coinCount = ObservableField("108")

        @JvmField
        val userName =
            object : ObservableField<String>("时间的流逝") {
                // 每次读取名字时给名字控件设置渐变色
                override fun get(): String? {
                    // Every read of the name also recolours mNickText, so the binding must already
                    // exist whenever userName is read.
                    return super.get().apply {
                        val textView = getBinding<UserInfoCenterBinding>().mNickText
                        textLinearGradient(
                            textView,
                            text = this
                        )
                    }
                }

                // Sets a horizontal orange-to-pink gradient on the view's paint, ending at
                // textSize times the character count. For the five-character default name at a
                // 40px text size, the gradient ends at 200px; past that, CLAMP repeats the end
                // colour.
                fun textLinearGradient(
                    view: TextView,
                    start: Int = 0xFFFF5A27.toInt(),
                    end: Int = 0xFFFF29AD.toInt(),
                    text: String?
                ) {
                    val paint: TextPaint =
                        view.paint
                    val mShader = LinearGradient(
                        0F, 0F, view.textSize * (text?.length ?: view.text.length),
                        0F, start, end, Shader.TileMode.CLAMP
                    )
                    paint.shader = mShader

                }

            }
        val followHint = ObservableField("谢谢你的关注")

        @JvmField
        val levelText: ObservableField<String> = ObservableField("LV50")
        val idText = ObservableField("ID：5686120")

        fun onCameraClick() {
            ToastUtils.show("调取相机")
        }

        fun onAddTagClick() {
            ToastUtils.show("添加标签")
        }

        fun onBackClick() {
            finish()
        }

        fun onEditClick() {
            startActivity(
                Intent(
                    this@UserInfoActivity2,
                    PersonEditActivity::class.java
                )
            )
        }

        /**
         * The same string resource is used as the clip label and the toast shown after copying.
         */
        fun copyToClipboard(content: String) {
            val toolTip = getString(R.string.invite_friend_tips_017)
            val mClipData = ClipData.newPlainText(toolTip, content)
            val clipboard = getSystemService(
                Context.CLIPBOARD_SERVICE)
                    as ClipboardManager

            clipboard.setPrimaryClip(mClipData)
            ToastUtils.show(toolTip)
        }
    }
}
