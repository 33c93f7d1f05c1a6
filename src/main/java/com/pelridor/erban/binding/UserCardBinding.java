/*
 * Abstract binding for a user card layout. Its constructor receives views such as an avatar, two
 * level views and an SVGA player, but the class declares no fields, so the only view it exposes is
 * the root held by ViewDataBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class UserCardBinding extends ViewDataBinding
{

  protected UserCardBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, DrawableTextView paramDrawableTextView1, DrawableTextView paramDrawableTextView2, FrameLayout paramFrameLayout, CircleImageView paramCircleImageView, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, LevelView paramLevelView1, LevelView paramLevelView2, LinearLayout paramLinearLayout1, TextView paramTextView1, SVGAImageView paramSVGAImageView, TextView paramTextView2, TextView paramTextView3)
  {
    // The first three arguments are the binding component, the root view and the observed local
    // field count that ViewDataBinding expects.
    super(paramObject, paramView, paramInt);

  }

}
