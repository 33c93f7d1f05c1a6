/*
 * Holds typed references to the views of a profile screen layout, so callers can reach each view
 * directly, and carries a profile view model, a list adapter and a click handler as protected
 * binding variables. The class is abstract, so a concrete subclass must pass every view into the
 * single protected constructor. That constructor hands its first three arguments to
 * ViewDataBinding and stores the rest, by position, in public final fields. The three variables
 * start null, and only a subclass can assign them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannolio.live.ui.page.me.ProfileViewModel;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityUserInfoBinding
  extends ViewDataBinding
{
  /**
   * Public final view references are written once, by the constructor, and can be read directly by
   * the owning screen. Every final field, including those declared after the constructor, must be
   * assigned exactly once there, or the class will not compile.
   */
  public final ImageView cardImage;
  public final ImageView crownImage;
  public final View dividerView;
  /**
   * These are protected and not final, so they start null and only a concrete subclass can store
   * the view model, adapter and click handler it receives. Code reading them must allow for null
   * before the first bind.
   */
  protected ProfileViewModel viewModel;
  protected androidx.recyclerview.widget.ListAdapter adapter;
  protected UserInfoActivity.ClickProxy clickHandler;
  /**
   * Wraps a ViewStub from the layout; the view it holds exists only after the stub is inflated, so
   * callers must check for that before reaching into it.
   */
  public final androidx.databinding.ViewStubProxy stubProxy;
  public final TextView tvUserCountryName;
  /**
   * SVGAImageView plays SVGA animations; this player and the five declared further down are
   * separate instances, each filled from its own constructor position.
   */
  public final SVGAImageView svagCar;
  public final AppCompatImageView moreIcon;
  public final AppCompatImageView giftImage;
  public final ImageView avatarImage;

  /**
   * Each view arrives as a positional argument, and fields are matched by position, not by name.
   * Swapping two arguments of the same type still compiles but binds the wrong view: exchanging
   * paramTextView2 and paramTextView3 would put the country name view in nickname.
   */
  protected ActivityUserInfoBinding(Object paramObject, View paramView, int paramInt,
                          AppBarLayout paramAppBarLayout,
                          BottomNavigationView paramBottomNavigationView,
                          ConstraintLayout paramConstraintLayout1,
                              CollapsingToolbarLayout paramCollapsingToolbarLayout,
                          DrawableTextView paramDrawableTextView, Guideline paramGuideline,
                          Group paramGroup1, Group paramGroup2, ImageView paramImageView1, ImageView paramImageView2, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatImageView paramAppCompatImageView3, AppCompatImageView paramAppCompatImageView4, AppCompatImageView paramAppCompatImageView5, ImageView paramImageView3, ImageView paramImageView4, AppCompatImageView paramAppCompatImageView6, ImageView paramImageView5, AppCompatImageView paramAppCompatImageView7, ImageView paramImageView6, ImageView paramImageView7, ImageView paramImageView8, ImageView paramImageView9, ImageView paramImageView10, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LevelView paramLevelView1, LevelView paramLevelView2, RecyclerView paramRecyclerView, SmartRefreshLayout paramSmartRefreshLayout, SVGAImageView paramSVGAImageView1, SVGAImageView paramSVGAImageView2, SVGAImageView paramSVGAImageView3, SVGAImageView paramSVGAImageView4, SVGAImageView paramSVGAImageView5, SVGAImageView paramSVGAImageView6, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13, TextView paramTextView14, TextView paramTextView15, View paramView1, androidx.databinding.ViewStubProxy paramViewStubProxy)
  {
    // Passes the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before any field is set.
    super(paramObject, paramView, paramInt);
    this.bottomNavigation = paramBottomNavigationView;
    this.actionText = paramDrawableTextView;
    this.infoGroup = paramGroup1;
    this.vipGroup = paramGroup2;
    this.avatarImage = paramImageView1;
    this.backgroundImage = paramImageView2;
    this.genderIcon = paramAppCompatImageView1;
    this.ivUserAvatarBg = paramAppCompatImageView2;
    this.badgeIcon = paramAppCompatImageView3;
    this.shareIcon = paramAppCompatImageView4;
    this.followIcon = paramAppCompatImageView5;
    this.frameImage = paramImageView3;
    this.closeIcon = paramImageView4;
    this.moreIcon = paramAppCompatImageView6;
    this.giftImage = paramAppCompatImageView7;
    this.cardImage = paramImageView5;
    this.starImage = paramImageView6;
    this.ringImage = paramImageView7;
    this.medalImage = paramImageView8;
    this.ivUserNumLevel = paramImageView9;
    this.crownImage = paramImageView10;
    this.charmLevel = paramLevelView1;
    this.wealthLevel = paramLevelView2;
    this.photoList = paramRecyclerView;
    this.refreshLayout = paramSmartRefreshLayout;
    this.svagCar = paramSVGAImageView1;
    this.svagCp = paramSVGAImageView2;
    this.entranceEffect = paramSVGAImageView3;
    this.badgeEffect = paramSVGAImageView4;
    this.roomEffect = paramSVGAImageView5;
    this.honorEffect = paramSVGAImageView6;
    // Text views are not assigned in field order: paramTextView1 goes to fansCount and
    // paramTextView3 to tvUserCountryName. Adding a text view to the parameter list therefore
    // means rechecking every position below it.
    this.fansCount = paramTextView1;
    this.nickname = paramTextView2;
    this.tvUserCountryName = paramTextView3;
    this.followCount = paramTextView4;
    this.likeCount = paramTextView5;
    this.giftCount = paramTextView6;
    this.visitorCount = paramTextView7;
    this.dateText = paramTextView8;
    this.diamondCount = paramTextView9;
    this.coinCount = paramTextView10;
    this.moneyText = paramTextView11;
    this.jobText = paramTextView12;
    this.tvUserSignture = paramTextView13;
    this.idNumber = paramTextView14;
    this.signature = paramTextView15;
    this.dividerView = paramView1;
    this.stubProxy = paramViewStubProxy;
  }

  /**
   * Declaration order here has no effect on which view a field holds; only the constructor's
   * parameter positions decide that.
   */
  final public ImageView frameImage;
  final public ImageView closeIcon;
  final public DrawableTextView actionText;
  final public BottomNavigationView bottomNavigation;
  final public Group infoGroup, vipGroup;
  final public LevelView charmLevel, wealthLevel;
  final public RecyclerView photoList;
  final public SmartRefreshLayout refreshLayout;
  final public SVGAImageView svagCp, entranceEffect, badgeEffect,
          roomEffect, honorEffect;
  final public TextView nickname, idNumber, signature, fansCount, followCount, likeCount, giftCount;
  final public TextView visitorCount, coinCount, diamondCount, dateText, tvUserSignture,
          jobText, moneyText;
  final public ImageView backgroundImage, starImage, ringImage, ivUserNumLevel, medalImage;
  final public AppCompatImageView genderIcon, ivUserAvatarBg, badgeIcon, shareIcon,
          followIcon;
}
