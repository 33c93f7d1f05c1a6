/*
 * Holds typed references to the views of a member card layout, plus two protected binding
 * variables: a detail view model and a dismiss handler. The protected constructor forwards its
 * first three arguments to ViewDataBinding and stores the remaining views, by position, in public
 * final fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.approach.BuyNumberSuccessDialog;
import com.lannolio.live.mall.viewmodel.ErbanNoDetailViewModel;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MemberCardBinding extends ViewDataBinding
{
  /**
   * Starts null, and only a subclass can assign it, so readers must handle null before the first
   * bind.
   */
  protected ErbanNoDetailViewModel dataBean;
  final public Group contentGroup;
  final public ImageView avatarImage, badgeImage, coverImage, frameImage;
  final public TextView countText, nameText, titleText;
  final public SVGAImageView effectView;
  protected BuyNumberSuccessDialog.DismissHandler detailItem;

  protected MemberCardBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView1, Group paramGroup, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, SVGAImageView paramSVGAImageView, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.titleText = paramTextView1;
    this.contentGroup = paramGroup;
    // Image views are taken by position: the first three fill the cover, avatar and frame fields,
    // and paramImageView5 fills badgeImage.
    this.coverImage = paramImageView1;
    this.avatarImage = paramImageView2;
    this.frameImage = paramImageView3;
    this.badgeImage = paramImageView5;
    this.effectView = paramSVGAImageView;
    this.nameText = paramTextView2;
    this.countText = paramTextView3;
  }

}
