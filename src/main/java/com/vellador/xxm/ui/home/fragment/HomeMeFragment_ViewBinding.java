/*
 * Binds HomeMeFragment's view fields to their layout ids and routes clicks on im_room and
 * cv_userinfo to onViewClicked. On unbind it clears both the fields and those click listeners.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public class HomeMeFragment_ViewBinding implements Unbinder {
  private HomeMeFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View imRoomClickView;

  private View userInfoClickView;

  public HomeMeFragment_ViewBinding(final HomeMeFragment target, View source) {
    this.target = target;

    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.ivCountryIcon = Utils.findRequiredViewAsType(source, R.id.iv_country_icon, "field 'ivCountryIcon'", ImageView.class);
    // centre is looked up as a plain View, with no type check.
    target.centre = Utils.findRequiredView(source, R.id.centre, "field 'centre'");
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // im_room is both a field and a click target, so it is found once, cast to ImageView for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.im_room, "field 'imRoom' and method 'onViewClicked'");
    target.imRoom = Utils.castView(view, R.id.im_room, "field 'imRoom'", ImageView.class);
    imRoomClickView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOnlineAnim = Utils.findRequiredViewAsType(source, R.id.iv_online_anim, "field 'ivOnlineAnim'", ImageView.class);
    target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'tvRoomCount'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomRoundAngleImageView.class);
    // cv_userinfo has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.cv_userinfo, "method 'onViewClicked'");
    userInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick = null;
    target.ivCountryIcon = null;
    target.centre = null;
    target.message = null;
    target.indicator = null;
    target.mViewPager = null;
    target.imRoom = null;
    target.ivOnlineAnim = null;
    target.tvRoomCount = null;
    target.llEnd = null;
    target.avatar = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // fragment.
    imRoomClickView.setOnClickListener(null);
    imRoomClickView = null;
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
  }
}
