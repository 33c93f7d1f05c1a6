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

/**
 * Binding for the user profile screen; its views are handed in positionally by the generated
 * subclass.
 */
public abstract class UserInfoBinding3
  extends ViewDataBinding
{
  public final ImageView cardImage;
  public final ImageView crownImage;
  public final View dividerView;
  /**
   * Layout variables: null until a subclass assigns them, so binding expressions must tolerate
   * null.
   */
  protected ProfileViewModel viewModel;
  protected androidx.recyclerview.widget.ListAdapter adapter;
  protected UserInfoActivity.ClickHandler clickHandler;
  /**
   * The stubbed view exists only after the stub is inflated; before that, go through the proxy and
   * expect no root view.
   */
  public final androidx.databinding.ViewStubProxy associateEffectContainStub;
  public final TextView ageText;
  /**
   * SVGAImageView plays SVGA animations; the avatar frame uses both this effect view and the two
   * static icons below.
   */
  public final SVGAImageView avatarFrameEffect;
  public final AppCompatImageView avatarFrameIcon;
  public final AppCompatImageView avatarFrameIconB;
  public final ImageView avatarImage;

  /**
   * Parameter order is fixed by the generated subclass that calls this constructor; reordering it
   * silently binds the wrong views to fields.
   */
  protected UserInfoBinding3(Object paramObject, View paramView, int paramInt,
                          AppBarLayout paramAppBarLayout,
                          BottomNavigationView paramBottomNavigationView,
                          ConstraintLayout paramConstraintLayout1,
                              CollapsingToolbarLayout paramCollapsingToolbarLayout,
                          DrawableTextView paramDrawableTextView, Guideline paramGuideline,
                          Group paramGroup1, Group paramGroup2, ImageView paramImageView1, ImageView paramImageView2, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2, AppCompatImageView paramAppCompatImageView3, AppCompatImageView paramAppCompatImageView4, AppCompatImageView paramAppCompatImageView5, ImageView paramImageView3, ImageView paramImageView4, AppCompatImageView paramAppCompatImageView6, ImageView paramImageView5, AppCompatImageView paramAppCompatImageView7, ImageView paramImageView6, ImageView paramImageView7, ImageView paramImageView8, ImageView paramImageView9, ImageView paramImageView10, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LevelView paramLevelView1, LevelView paramLevelView2, RecyclerView paramRecyclerView, SmartRefreshLayout paramSmartRefreshLayout, SVGAImageView paramSVGAImageView1, SVGAImageView paramSVGAImageView2, SVGAImageView paramSVGAImageView3, SVGAImageView paramSVGAImageView4, SVGAImageView paramSVGAImageView5, SVGAImageView paramSVGAImageView6, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13, TextView paramTextView14, TextView paramTextView15, View paramView1, androidx.databinding.ViewStubProxy paramViewStubProxy)
  {
    super(paramObject, paramView, paramInt);
    // Assignments do not follow parameter order (avatarImage takes the first ImageView, genderIcon
    // the first AppCompatImageView), so check each pairing when adding a view.
    this.bottomNav = paramBottomNavigationView;
    this.actionText = paramDrawableTextView;
    this.infoGroup = paramGroup1;
    this.vipGroup = paramGroup2;
    this.avatarImage = paramImageView1;
    this.backgroundImage = paramImageView2;
    this.genderIcon = paramAppCompatImageView1;
    this.level1Icon = paramAppCompatImageView2;
    this.level2Icon = paramAppCompatImageView3;
    this.levelLeftImage1 = paramAppCompatImageView4;
    this.levelRightImage1 = paramAppCompatImageView5;
    this.avatarEffectIcon = paramImageView3;
    this.avatarFrameImage = paramImageView4;
    this.avatarFrameIcon = paramAppCompatImageView6;
    this.avatarFrameIconB = paramAppCompatImageView7;
    this.cardImage = paramImageView5;
    this.levelDefaultImage1 = paramImageView6;
    this.levelImage1 = paramImageView7;
    this.honorImage = paramImageView8;
    this.medalImage = paramImageView9;
    this.crownImage = paramImageView10;
    this.charmLevel = paramLevelView1;
    this.wealthLevel = paramLevelView2;
    this.photoList = paramRecyclerView;
    this.refreshLayout = paramSmartRefreshLayout;
    this.avatarFrameEffect = paramSVGAImageView1;
    this.giftEffect = paramSVGAImageView2;
    this.levelEffectB = paramSVGAImageView3;
    this.levelLeftEffect1 = paramSVGAImageView4;
    this.levelRightEffect1 = paramSVGAImageView5;
    this.rawEffect = paramSVGAImageView6;
    this.ageText = paramTextView1;
    this.nickname = paramTextView2;
    this.fansCount = paramTextView3;
    this.followCount = paramTextView4;
    this.likeCount = paramTextView5;
    this.giftCount = paramTextView6;
    this.visitorCount = paramTextView7;
    this.coinCount = paramTextView8;
    this.diamondCount = paramTextView9;
    this.dateText = paramTextView10;
    this.areaText = paramTextView11;
    this.jobText = paramTextView12;
    this.moneyText = paramTextView13;
    this.idNumber = paramTextView14;
    this.signature = paramTextView15;
    // A plain View, not a layout, so it carries no children and only draws the divider.
    this.dividerView = paramView1;
    this.associateEffectContainStub = paramViewStubProxy;
  }

  /**
   * Declared after the constructor, but Java still requires every final field here to be assigned
   * exactly once in it; a new field needs a matching assignment.
   */
  final public ImageView avatarEffectIcon;
  final public ImageView avatarFrameImage;
  final public DrawableTextView actionText;
  final public BottomNavigationView bottomNav;
  final public Group infoGroup, vipGroup;
  final public LevelView charmLevel, wealthLevel;
  final public RecyclerView photoList;
  final public SmartRefreshLayout refreshLayout;
  /**
   * Five animation views; each is matched positionally to an SVGAImageView argument, from the
   * second onward.
   */
  final public SVGAImageView giftEffect, levelEffectB, levelLeftEffect1,
          levelRightEffect1, rawEffect;
  final public TextView nickname, idNumber, signature, fansCount, followCount, likeCount, giftCount;
  final public TextView visitorCount, coinCount, diamondCount, dateText, areaText,
          jobText, moneyText;
  final public ImageView backgroundImage, levelDefaultImage1, levelImage1, honorImage, medalImage;
  final public AppCompatImageView genderIcon, level1Icon, level2Icon, levelLeftImage1,
          levelRightImage1;
}
