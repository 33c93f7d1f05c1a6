/*
 * Abstract binding for a titled list layout with a RecyclerView, an empty-state layout and three
 * images. A single click listener is its only binding variable, and setting it is left to a
 * subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleRecyclerBinding
  extends ViewDataBinding
{
  protected View.OnClickListener clickListener;
  public final ImageView bgImage;
  public final LinearLayout emptyLayout;
  public final ImageView moreImage;
  public final RecyclerView recyclerView;
  public final ImageView topImage;
  
  /**
   * Arguments are matched by position: the first ImageView becomes topImage, the second bgImage
   * and the fourth moreImage, so callers must pass views in exactly this order.
   */
  protected TitleRecyclerBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, LinearLayout paramLinearLayout, ImageView paramImageView2, ImageView paramImageView3, RecyclerView paramRecyclerView, ImageView paramImageView4, RelativeLayout paramRelativeLayout, View paramView1)
  {
    super(paramObject, paramView, paramInt);
    this.topImage = paramImageView1;
    this.emptyLayout = paramLinearLayout;
    this.bgImage = paramImageView2;
    this.recyclerView = paramRecyclerView;
    this.moreImage = paramImageView4;
  }
  
  public abstract void setClickListener(View.OnClickListener paramOnClickListener);
}
