/*
 * Holds typed references to the views of a member list screen: layout containers, an empty-state
 * group, a list and a grid RecyclerView, an SVGA player, fifteen text views and a ViewStub proxy.
 * Four protected variables carry the click handler, a list adapter, a second adapter and the view
 * model, for a concrete subclass to fill. The protected constructor forwards its first three
 * arguments to ViewDataBinding. It copies the rest by position into public final fields, each of
 * which must be assigned there exactly once.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.viewmodel.member.MemberViewModel;
import com.lannolio.live.ui.page.member.MemberFragment;
import com.lannolio.live.ui.page.member.MemberRightAdapter;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MemberListBinding extends ViewDataBinding
{
  /**
   * These binding variables start null and are protected, so only a subclass can set them; code
   * reading them must expect null before the first bind.
   */
  protected MemberFragment.MemberClickHandler clickHandler;
  protected androidx.recyclerview.widget.ListAdapter adapter;
  protected MemberRightAdapter memberHandler;
  protected MemberViewModel viewModel;
  final public ConstraintLayout bottomLayout;
  /**
   * Four layouts share one declaration, but each is filled from its own constructor parameter,
   * paramConstraintLayout2 through paramConstraintLayout5.
   */
  final public ConstraintLayout contentLayout, headerLayout, topLayout;
  final public Group emptyGroup;
  final public RecyclerView gridView, listView;
  final public SVGAImageView effectView;
  /**
   * The text views are listed alphabetically here, while the constructor fills them in parameter
   * order. The order of this list gives no hint of which parameter feeds which field.
   */
  final public TextView countText, dateText, labelText, levelText, nameText, priceText, rankText,
          remarkText, scoreText, sourceText, statusText, subtitleText, timeText, titleText, tipText;
  final public ImageView badgeImage;
  final public androidx.databinding.ViewStubProxy stubProxy;

  protected MemberListBinding(Object paramObject, View paramView, int paramInt,
                              ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2,
                              ConstraintLayout paramConstraintLayout3, ConstraintLayout paramConstraintLayout4,
                              ConstraintLayout paramConstraintLayout5, Group paramGroup, ImageView paramImageView1,
                              ImageView paramImageView2, ProgressBar paramProgressBar, RecyclerView paramRecyclerView1,
                              RecyclerView paramRecyclerView2, SVGAImageView paramSVGAImageView, TextView paramTextView1,
                              TextView paramTextView2, TextView paramTextView3, TextView paramTextView4,
                              TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8,
                              TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12,
                              TextView paramTextView13, TextView paramTextView14, TextView paramTextView15, TextView paramTextView16,
                              TextView paramTextView17, TextView paramTextView18, TextView paramTextView19,
                              ImageView paramImageView3, androidx.databinding.ViewStubProxy paramViewStubProxy)
  {
    super(paramObject, paramView, paramInt);
    this.topLayout = paramConstraintLayout2;
    this.contentLayout = paramConstraintLayout3;
    this.bottomLayout = paramConstraintLayout4;
    this.headerLayout = paramConstraintLayout5;
    this.emptyGroup = paramGroup;
    // listView takes the first RecyclerView argument and gridView the second; swapping the
    // arguments compiles but gives each field the other view.
    this.listView = paramRecyclerView1;
    this.gridView = paramRecyclerView2;
    this.effectView = paramSVGAImageView;
    // Positions matter: timeText is paramTextView8 and priceText is paramTextView11, so inserting
    // a text view into the parameter list shifts every later field.
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.nameText = paramTextView3;
    this.levelText = paramTextView4;
    this.scoreText = paramTextView5;
    this.rankText = paramTextView6;
    this.timeText = paramTextView8;
    this.tipText = paramTextView9;
    this.priceText = paramTextView11;
    this.countText = paramTextView12;
    this.dateText = paramTextView13;
    this.statusText = paramTextView14;
    this.sourceText = paramTextView15;
    this.remarkText = paramTextView16;
    this.labelText = paramTextView17;
    this.badgeImage = paramImageView3;
    // stubProxy is the last argument; it wraps a ViewStub whose view exists only after inflation.
    this.stubProxy = paramViewStubProxy;
  }

}
