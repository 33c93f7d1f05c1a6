/*
 * Picks the generated data binding class for each of a hundred Android layouts and builds it
 * around an inflated view. A static SparseIntArray turns an R.layout resource id into a dense
 * local id from 1 to 100; getDataBinder looks that id up, reads the root view's tag, picks one of
 * two block methods by fifties, and that method checks the tag against the one string expected for
 * that layout before calling the binding's constructor. getLayoutId goes the other way, from a tag
 * string to an R.layout id, through a map built lazily in a nested holder class, and
 * convertBrIdToString finds a BR field name by reflection. The resource table, the case labels,
 * the tag strings and the holder map all name the same hundred layouts and have to stay in step.
 */
package com.pelridor.erban;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.pelridor.erban.binding.ActivityDetailsBinding;
import com.pelridor.erban.binding.ActivityActivityReleaseBindingImpl;
import com.pelridor.erban.binding.MusicPlayerBinding;
import com.pelridor.erban.binding.ApplyFormBinding;
import com.pelridor.erban.binding.AddUserBinding;
import com.pelridor.erban.binding.ActivityRoomAllEventBinding;
import com.pelridor.erban.binding.WebPageBindingImpl;
import com.pelridor.erban.binding.ToolbarRecordBindingImpl;
import com.pelridor.erban.binding.BanMicListBindingImpl;
import com.pelridor.erban.binding.PosterDetailBinding;
import com.pelridor.erban.binding.ActivityCountryListBinding;
import com.pelridor.erban.binding.CpListBindingImpl;
import com.pelridor.erban.binding.ActivityRoomEditBindingImpl;
import com.pelridor.erban.binding.FootprintBinding;
import com.pelridor.erban.binding.ForgetPwdBinding;
import com.pelridor.erban.binding.ToolbarBindingImpl;
import com.pelridor.erban.binding.TitleRecyclerBindingImpl;
import com.pelridor.erban.binding.MemberBinding;
import com.pelridor.erban.binding.MemberPrivilegeBindingImpl;
import com.pelridor.erban.binding.ActivityPersonEditBindingImpl;
import com.pelridor.erban.binding.ActivityReleaseActivityBindingImpl;
import com.pelridor.erban.binding.ReportBindingImpl;
import com.pelridor.erban.binding.SingleFrameBindingImpl;
import com.pelridor.erban.binding.RoomActivityBindingImpl;
import com.pelridor.erban.binding.ActivityRoomBgBindingImpl;
import com.pelridor.erban.binding.PkInfoBinding;
import com.pelridor.erban.binding.ActivitySettingBindingImpl;
import com.pelridor.erban.binding.ActivitySupportListBinding;
import com.pelridor.erban.binding.ActivityUserInfoBindingImpl;
import com.pelridor.erban.binding.UserInfoBinding;
import com.pelridor.erban.binding.PersonCenterHeaderBinding;
import com.pelridor.erban.binding.ItemFindUserBinding;
import com.pelridor.erban.binding.BanMicItemBindingImpl;
import com.pelridor.erban.binding.CountryItemBindingImpl;
import com.pelridor.erban.binding.MengCoinDaySignBinding;
import com.pelridor.erban.binding.AdapterFindCountryItemLayoutBindingImpl;
import com.pelridor.erban.binding.AdapterFindListItemBinding;
import com.pelridor.erban.binding.HomeRoomBindingImpl;
import com.pelridor.erban.binding.AdapterHotListItemBindingImpl;
import com.pelridor.erban.binding.AdapterMallNumberItemLayoutBindingImpl;
import com.pelridor.erban.binding.FindTopicItemBindingImpl;
import com.pelridor.erban.binding.PosterBinding;
import com.pelridor.erban.binding.ReportInfoBindingImpl;
import com.pelridor.erban.binding.ReportPicBinding;
import com.pelridor.erban.binding.ItemSubscriptionBinding;
import com.pelridor.erban.binding.FindItemBindingImpl;
import com.pelridor.erban.binding.RoomMoreItemBindingImpl;
import com.pelridor.erban.binding.AdapterRoomMoreItemBindingImpl;
import com.pelridor.erban.binding.GiftItemBindingImpl;
import com.pelridor.erban.binding.AdapterRoomPkOngoItemBindingImpl;
import com.pelridor.erban.binding.AdapterRoomPkWaitItemBindingImpl;
import com.pelridor.erban.binding.RoomSettingItemBinding;
import com.pelridor.erban.binding.MemberRightItemBindingImpl;
import com.pelridor.erban.binding.MemberRightBindingImpl;
import com.pelridor.erban.binding.RoomListBinding;
import com.pelridor.erban.binding.DialogBuyNumberSuccessBindingImpl;
import com.pelridor.erban.binding.RoomFindListBinding;
import com.pelridor.erban.binding.FragmentActivityReleaseItemBindingImpl;
import com.pelridor.erban.binding.SimpleRecyclerBinding;
import com.pelridor.erban.binding.TitleListBinding;
import com.pelridor.erban.binding.FindFragmentBindingImpl;
import com.pelridor.erban.binding.LevelInfoBinding;
import com.pelridor.erban.binding.FragmentHomeRoomsBinding;
import com.pelridor.erban.binding.RedPacketBindingImpl;
import com.pelridor.erban.binding.FragmentLocalMusicListBindingImpl;
import com.pelridor.erban.binding.MallLibraryBinding;
import com.pelridor.erban.binding.ShopBuyBindingImpl;
import com.pelridor.erban.binding.FragmentMeNewBlueBindingImpl;
import com.pelridor.erban.binding.MemberVipBinding;
import com.pelridor.erban.binding.CpInfoBinding;
import com.pelridor.erban.binding.FragmentNumberDialogBinding;
import com.pelridor.erban.binding.RoomPkBinding;
import com.pelridor.erban.binding.FragmentPkGiftListBinding;
import com.pelridor.erban.binding.PkMainBindingImpl;
import com.pelridor.erban.binding.RoomBgTabsBinding;
import com.pelridor.erban.binding.RoomBgCustomBindingImpl;
import com.pelridor.erban.binding.RoomBgListBindingImpl;
import com.pelridor.erban.binding.FragmentRoomBindingImpl;
import com.pelridor.erban.binding.RoomMoreItemsBinding;
import com.pelridor.erban.binding.RoomHeaderBinding;
import com.pelridor.erban.binding.HotRoomListBinding;
import com.pelridor.erban.binding.RoomMoreBinding;
import com.pelridor.erban.binding.FragmentRoomPkSelectGiftBinding;
import com.pelridor.erban.binding.RoomEditBinding;
import com.pelridor.erban.binding.ListFragmentBinding;
import com.pelridor.erban.binding.DaySignBinding;
import com.pelridor.erban.binding.VipSuccessBinding;
import com.pelridor.erban.binding.MemberItemBindingImpl;
import com.pelridor.erban.binding.CategoryDescriptionBindingImpl;
import com.pelridor.erban.binding.LayoutCpListItemBindingImpl;
import com.pelridor.erban.binding.LayoutMallItemBindingImpl;
import com.pelridor.erban.binding.LayoutRoomHotItemBindingImpl;
import com.pelridor.erban.binding.UserRankItemBinding;
import com.pelridor.erban.binding.LayoutUserinfoItemBinding;
import com.pelridor.erban.binding.UserInfoItemBinding;
import com.pelridor.erban.binding.NewUserItemBinding;
import com.pelridor.erban.binding.TitleTagBinding;
import com.pelridor.erban.binding.MedalTagBindingImpl;
import com.pelridor.erban.binding.TabItemBindingImpl;
import com.pelridor.erban.binding.RoomBgItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is static and filled during class initialization, and nothing in the class
 * writes to them afterwards, so all instances share the same lookup data and no method keeps state
 * between calls. The runtime calls the overridden methods; the two block methods and the holder
 * class serve only getDataBinder and getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps an R.layout resource id to the local id used as a case label below. SparseIntArray.get
     * returns 0 for a key it does not hold, so local ids start at 1 and 0 stays free to mean "not
     * one of these layouts"; getDataBinder relies on that with its > 0 test.
     */
    private static final SparseIntArray layoutIdsByResource;

    static {
        // The capacity of 100 equals the number of puts that follow, so the backing arrays do not
        // have to grow while the table is filled. Keys come from the R class rather than literal
        // numbers, so the table follows whatever ids the resources were given in this build.
        layoutIdsByResource = new SparseIntArray(100);
        // Local ids run from 1 to 100 without gaps and follow the layout names in sorted order.
        // Each number must equal the case label that builds the binding for that layout; here
        // activity_activity_details gets 1, and case 1 in bindingForIds1To50 is the one that
        // checks its tag and constructs ActivityDetailsBinding.
        layoutIdsByResource.put(R.layout.activity_activity_details, 1);
        layoutIdsByResource.put(R.layout.activity_activity_release, 2);
        layoutIdsByResource.put(R.layout.activity_add_music_list, 3);
        layoutIdsByResource.put(R.layout.activity_add_to_anchor, 4);
        layoutIdsByResource.put(R.layout.activity_addinfo, 5);
        layoutIdsByResource.put(R.layout.activity_all_event_layout, 6);
        layoutIdsByResource.put(R.layout.activity_alpha_web_view, 7);
        layoutIdsByResource.put(R.layout.activity_audiorecord, 8);
        layoutIdsByResource.put(R.layout.activity_ban_mic_list, 9);
        layoutIdsByResource.put(R.layout.activity_choose_poster, 10);
        layoutIdsByResource.put(R.layout.activity_country_list, 11);
        layoutIdsByResource.put(R.layout.activity_cp_list, 12);
        layoutIdsByResource.put(R.layout.activity_edit_room, 13);
        layoutIdsByResource.put(R.layout.activity_footprint, 14);
        layoutIdsByResource.put(R.layout.activity_forget_psw, 15);
        layoutIdsByResource.put(R.layout.activity_grade_rule, 16);
        layoutIdsByResource.put(R.layout.activity_local_music_list, 17);
        layoutIdsByResource.put(R.layout.activity_member, 18);
        layoutIdsByResource.put(R.layout.activity_member_privilege, 19);
        layoutIdsByResource.put(R.layout.activity_person_edit, 20);
        layoutIdsByResource.put(R.layout.activity_release_activity, 21);
        layoutIdsByResource.put(R.layout.activity_report, 22);
        layoutIdsByResource.put(R.layout.activity_room, 23);
        layoutIdsByResource.put(R.layout.activity_room_activity, 24);
        layoutIdsByResource.put(R.layout.activity_room_bg, 25);
        layoutIdsByResource.put(R.layout.activity_room_pk, 26);
        layoutIdsByResource.put(R.layout.activity_setting, 27);
        layoutIdsByResource.put(R.layout.activity_support_list, 28);
        layoutIdsByResource.put(R.layout.activity_user_info, 29);
        // activity_user_info, activity_user_info_02 and activity_user_info_default are three
        // separate resources with local ids 29, 30 and 31. Lookup is by resource id, so a shared
        // name prefix never makes them collide, and each one gets its own binding class in the
        // switch.
        layoutIdsByResource.put(R.layout.activity_user_info_02, 30);
        layoutIdsByResource.put(R.layout.activity_user_info_default, 31);
        layoutIdsByResource.put(R.layout.adapter_activity_supporter_list_item_layout, 32);
        layoutIdsByResource.put(R.layout.adapter_ban_mic_list_item, 33);
        layoutIdsByResource.put(R.layout.adapter_country_list_item_layout, 34);
        layoutIdsByResource.put(R.layout.adapter_day_sign_item_layout, 35);
        layoutIdsByResource.put(R.layout.adapter_find_country_item_layout, 36);
        layoutIdsByResource.put(R.layout.adapter_find_list_item, 37);
        layoutIdsByResource.put(R.layout.adapter_footprint_list_item, 38);
        layoutIdsByResource.put(R.layout.adapter_hot_list_item, 39);
        layoutIdsByResource.put(R.layout.adapter_mall_number_item_layout, 40);
        layoutIdsByResource.put(R.layout.adapter_my_room_activity_list_item_layout, 41);
        layoutIdsByResource.put(R.layout.adapter_poster_list_item_layout, 42);
        layoutIdsByResource.put(R.layout.adapter_report_item, 43);
        layoutIdsByResource.put(R.layout.adapter_report_pic_item, 44);
        layoutIdsByResource.put(R.layout.adapter_room_activity_list_item_layout, 45);
        layoutIdsByResource.put(R.layout.adapter_room_activity_new_list_item_layout, 46);
        layoutIdsByResource.put(R.layout.adapter_room_game_item, 47);
        layoutIdsByResource.put(R.layout.adapter_room_more_item, 48);
        layoutIdsByResource.put(R.layout.adapter_room_pk_gift_item, 49);
        layoutIdsByResource.put(R.layout.adapter_room_pk_ongo_item, 50);
        layoutIdsByResource.put(R.layout.adapter_room_pk_wait_item, 51);
        layoutIdsByResource.put(R.layout.adapter_room_setting_item, 52);
        layoutIdsByResource.put(R.layout.adapter_vip_ident_item_layout, 53);
        layoutIdsByResource.put(R.layout.adapter_vip_item_layout, 54);
        layoutIdsByResource.put(R.layout.country_room_list_fragment, 55);
        layoutIdsByResource.put(R.layout.dialog_buy_number_success, 56);
        layoutIdsByResource.put(R.layout.fragment_activity_item, 57);
        layoutIdsByResource.put(R.layout.fragment_activity_release_item, 58);
        layoutIdsByResource.put(R.layout.fragment_all_event_list, 59);
        layoutIdsByResource.put(R.layout.fragment_country_list, 60);
        layoutIdsByResource.put(R.layout.fragment_find_new, 61);
        layoutIdsByResource.put(R.layout.fragment_grade_newrule, 62);
        layoutIdsByResource.put(R.layout.fragment_hot, 63);
        layoutIdsByResource.put(R.layout.fragment_invite_award, 64);
        layoutIdsByResource.put(R.layout.fragment_local_music_list, 65);
        layoutIdsByResource.put(R.layout.fragment_mall_number, 66);
        layoutIdsByResource.put(R.layout.fragment_mallk, 67);
        layoutIdsByResource.put(R.layout.fragment_me_new_blue, 68);
        layoutIdsByResource.put(R.layout.fragment_member, 69);
        layoutIdsByResource.put(R.layout.fragment_my_cp_dialog, 70);
        layoutIdsByResource.put(R.layout.fragment_number_dialog, 71);
        layoutIdsByResource.put(R.layout.fragment_pk_dialog, 72);
        layoutIdsByResource.put(R.layout.fragment_pk_gift_list, 73);
        layoutIdsByResource.put(R.layout.fragment_pk_main, 74);
        // fragment_room (75) and activity_room (23) are distinct layouts. A view inflated from one
        // cannot be bound as the other, because the local id picks the case and that case accepts
        // only its own tag.
        layoutIdsByResource.put(R.layout.fragment_room, 75);
        layoutIdsByResource.put(R.layout.fragment_room_bg, 76);
        layoutIdsByResource.put(R.layout.fragment_room_bg_custom, 77);
        layoutIdsByResource.put(R.layout.fragment_room_bg_item, 78);
        layoutIdsByResource.put(R.layout.fragment_room_game_dialog, 79);
        layoutIdsByResource.put(R.layout.fragment_room_header, 80);
        layoutIdsByResource.put(R.layout.fragment_room_hot, 81);
        layoutIdsByResource.put(R.layout.fragment_room_more, 82);
        layoutIdsByResource.put(R.layout.fragment_room_pk_select_gift, 83);
        layoutIdsByResource.put(R.layout.fragment_room_setting, 84);
        layoutIdsByResource.put(R.layout.fragment_show_case, 85);
        layoutIdsByResource.put(R.layout.fragment_sign_dialog, 86);
        layoutIdsByResource.put(R.layout.fragment_vip_buy_success, 87);
        layoutIdsByResource.put(R.layout.fragment_vip_item, 88);
        layoutIdsByResource.put(R.layout.item_show_case, 89);
        layoutIdsByResource.put(R.layout.layout_cp_list_item, 90);
        layoutIdsByResource.put(R.layout.layout_mall_item, 91);
        layoutIdsByResource.put(R.layout.layout_room_hot_item, 92);
        layoutIdsByResource.put(R.layout.layout_support_list_item, 93);
        layoutIdsByResource.put(R.layout.layout_userinfo_item, 94);
        layoutIdsByResource.put(R.layout.list_item_friend, 95);
        layoutIdsByResource.put(R.layout.list_item_share_fans, 96);
        layoutIdsByResource.put(R.layout.penson_supporter_layout, 97);
        layoutIdsByResource.put(R.layout.person_info_medal_tab_layout, 98);
        layoutIdsByResource.put(R.layout.room_edit_tabinfo_item_layout, 99);
        // 100 is the largest local id, which is why only two blocks of fifty exist: for ids 1 to
        // 100, (id - 1) / 50 in getDataBinder is 0 or 1.
        layoutIdsByResource.put(R.layout.room_edit_theme_item_layout, 100);
    }

    /**
     * Returns the mappers this one depends on: one instance of the baseAdapters mapper from the
     * data binding library, which the runtime can use alongside this one. A new list of capacity
     * 1, holding that single entry, is built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Written with its full package because it has the same simple name as this class, and
        // inside this class an unqualified DataBinderMapperImpl would mean this class itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns a new binding for a view inflated from layoutId, or null when layoutId is not in
     * layoutIdsByResource. For a listed layout the view must carry a tag: no tag throws
     * RuntimeException, and a tag other than the one expected for that layout makes the block
     * method throw IllegalArgumentException. Trace: R.layout.fragment_room with tag
     * "layout/fragment_room_0" maps to 75, (75 - 1) / 50 = 1, and bindingForIds51To100 returns a
     * new FragmentRoomBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Resource ids that are not listed, including 0, give 0 here and skip straight to the
        // final return null.
        int localizedLayoutId = layoutIdsByResource.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is needed because the block methods check that the view really came from the
            // layout named by layoutId; the resource id and the tag have to agree before a binding
            // is built.
            final Object tag = view.getTag();
            if(tag == null) {
                // Thrown before any dispatch, so a listed layout whose root view has no tag never
                // reaches a binding constructor.
                throw new RuntimeException("view must have a tag");
            }
            // Layout ids are split into groups of 50, one lookup method per group.
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 holds local ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
                case 0:  {
                    return bindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
                }
                // Block 1 holds 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. A local id of
                // 101 would give 2, match neither case and fall through to return null, so growing
                // the table past 100 takes another case here and another block method.
                case 1:  {
                    return bindingForIds51To100(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unlisted layout ids. A listed id lands in block 0 or 1, and each block
        // method returns a binding or throws for every id in its range.
        return null;
    }

    /**
     * Builds the binding for local ids 1 to 50; the parameter named viewId carries the local
     * layout id from getDataBinder, not a view id. Each case accepts one exact tag string and
     * constructs one binding class, passing the component and the view through unchanged. Any
     * other tag makes the case throw, so no case ever falls through to the next.
     */
    private final ViewDataBinding bindingForIds1To50(DataBindingComponent bindingComponent, View view, int viewId, Object tag) {
        switch(viewId) {
            // Each case ties together one local id, one expected tag and one binding class. The
            // class need not share the layout's name (activity_add_music_list, case 3, builds
            // MusicPlayerBinding), so renaming a binding class means editing the constructor call
            // in its case.
            case  1: {
                // equals compares the whole string, so a tag from any other layout, such as
                // "layout/activity_report_0", fails and reaches the throw. A tag object that is
                // not a String also fails, since String.equals is false for any argument that is
                // not a String.
                if ("layout/activity_activity_details_0".equals(tag)) {
                    return new ActivityDetailsBinding(bindingComponent, view);
                }
                // The message names the layout this case expected and appends the tag it actually
                // received, so "layout/activity_report_0" arriving here is reported against
                // activity_activity_details.
                throw new IllegalArgumentException("The tag for activity_activity_details is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_activity_release_0".equals(tag)) {
                    return new ActivityActivityReleaseBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_activity_release is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_add_music_list_0".equals(tag)) {
                    return new MusicPlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_music_list is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_add_to_anchor_0".equals(tag)) {
                    return new ApplyFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_to_anchor is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_addinfo_0".equals(tag)) {
                    return new AddUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_addinfo is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_all_event_layout_0".equals(tag)) {
                    return new ActivityRoomAllEventBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_all_event_layout is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_alpha_web_view_0".equals(tag)) {
                    return new WebPageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_alpha_web_view is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_audiorecord_0".equals(tag)) {
                    return new ToolbarRecordBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_audiorecord is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_ban_mic_list_0".equals(tag)) {
                    return new BanMicListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ban_mic_list is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_choose_poster_0".equals(tag)) {
                    return new PosterDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_choose_poster is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_country_list_0".equals(tag)) {
                    return new ActivityCountryListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_country_list is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_cp_list_0".equals(tag)) {
                    return new CpListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cp_list is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_edit_room_0".equals(tag)) {
                    return new ActivityRoomEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_room is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_footprint_0".equals(tag)) {
                    return new FootprintBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_footprint is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_forget_psw_0".equals(tag)) {
                    return new ForgetPwdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_grade_rule_0".equals(tag)) {
                    // Here activity_grade_rule is bound with ToolbarBindingImpl. Only the tag is
                    // checked before construction; the class used for a layout is fixed by this
                    // line, not derived from the layout name.
                    return new ToolbarBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_grade_rule is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_local_music_list_0".equals(tag)) {
                    // activity_local_music_list builds TitleRecyclerBindingImpl, while the
                    // similarly named fragment_local_music_list is case 65 with a different class.
                    // The two tags differ in their prefix, so each view can only pass its own
                    // case.
                    return new TitleRecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_local_music_list is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_member_0".equals(tag)) {
                    return new MemberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_member_privilege_0".equals(tag)) {
                    return new MemberPrivilegeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_privilege is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_person_edit_0".equals(tag)) {
                    return new ActivityPersonEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_person_edit is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_release_activity_0".equals(tag)) {
                    return new ActivityReleaseActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_release_activity is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_report_0".equals(tag)) {
                    return new ReportBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_room_0".equals(tag)) {
                    // The same tag string, "layout/activity_room_0", is also a key in
                    // InnerLayoutIdLookup, where it maps back to R.layout.activity_room; a typo in
                    // either copy would make getLayoutId and this check disagree about the layout.
                    return new SingleFrameBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_room_activity_0".equals(tag)) {
                    return new RoomActivityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_activity is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_room_bg_0".equals(tag)) {
                    return new ActivityRoomBgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_bg is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_room_pk_0".equals(tag)) {
                    return new PkInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_room_pk is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_support_list_0".equals(tag)) {
                    return new ActivitySupportListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_support_list is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_user_info_0".equals(tag)) {
                    // The match is exact, so only "layout/activity_user_info_0" passes here. The
                    // tags of cases 30 and 31 start the same way but are different strings, and
                    // they throw if they reach this case.
                    return new ActivityUserInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_user_info_02_0".equals(tag)) {
                    return new UserInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info_02 is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_user_info_default_0".equals(tag)) {
                    return new PersonCenterHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_info_default is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/adapter_activity_supporter_list_item_layout_0".equals(tag)) {
                    return new ItemFindUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_activity_supporter_list_item_layout is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/adapter_ban_mic_list_item_0".equals(tag)) {
                    return new BanMicItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_ban_mic_list_item is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/adapter_country_list_item_layout_0".equals(tag)) {
                    return new CountryItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_country_list_item_layout is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/adapter_day_sign_item_layout_0".equals(tag)) {
                    return new MengCoinDaySignBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_day_sign_item_layout is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/adapter_find_country_item_layout_0".equals(tag)) {
                    return new AdapterFindCountryItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_find_country_item_layout is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/adapter_find_list_item_0".equals(tag)) {
                    return new AdapterFindListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_find_list_item is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/adapter_footprint_list_item_0".equals(tag)) {
                    // adapter_footprint_list_item is bound with HomeRoomBindingImpl; as elsewhere,
                    // the binding class is set per case and is not inferred from the layout's
                    // name.
                    return new HomeRoomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_footprint_list_item is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/adapter_hot_list_item_0".equals(tag)) {
                    return new AdapterHotListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_hot_list_item is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/adapter_mall_number_item_layout_0".equals(tag)) {
                    return new AdapterMallNumberItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_mall_number_item_layout is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/adapter_my_room_activity_list_item_layout_0".equals(tag)) {
                    return new FindTopicItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_my_room_activity_list_item_layout is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/adapter_poster_list_item_layout_0".equals(tag)) {
                    return new PosterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_poster_list_item_layout is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/adapter_report_item_0".equals(tag)) {
                    return new ReportInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_report_item is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/adapter_report_pic_item_0".equals(tag)) {
                    return new ReportPicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_report_pic_item is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/adapter_room_activity_list_item_layout_0".equals(tag)) {
                    return new ItemSubscriptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_activity_list_item_layout is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/adapter_room_activity_new_list_item_layout_0".equals(tag)) {
                    return new FindItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_activity_new_list_item_layout is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/adapter_room_game_item_0".equals(tag)) {
                    // adapter_room_game_item (case 47) builds RoomMoreItemBindingImpl while
                    // adapter_room_more_item (case 48) builds AdapterRoomMoreItemBindingImpl. The
                    // names are close, so when editing either case check the tag string and the
                    // class against the layout named in the throw message.
                    return new RoomMoreItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_game_item is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/adapter_room_more_item_0".equals(tag)) {
                    return new AdapterRoomMoreItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_more_item is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/adapter_room_pk_gift_item_0".equals(tag)) {
                    return new GiftItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_gift_item is invalid. Received: " + tag);
            }
            // Case 50 is the last id this block handles; 51 goes to bindingForIds51To100, so
            // moving a layout across the 50 boundary means moving its case to the other method.
            case  50: {
                if ("layout/adapter_room_pk_ongo_item_0".equals(tag)) {
                    return new AdapterRoomPkOngoItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_ongo_item is invalid. Received: " + tag);
            }
        }
        // Reached only for a viewId outside 1 to 50, which getDataBinder never passes here,
        // because its (id - 1) / 50 switch sends only ids 1 to 50 to this method.
        return null;
    }

    /**
     * Same contract as bindingForIds1To50, for local ids 51 to 100: an exact tag match returns a
     * new binding, and a mismatch throws IllegalArgumentException naming the layout and quoting
     * the received tag.
     */
    private final ViewDataBinding bindingForIds51To100(DataBindingComponent bindingComponent, View view, int viewId, Object tag) {
        switch(viewId) {
            // First id of block 1: (51 - 1) / 50 = 1 routes adapter_room_pk_wait_item here, while
            // its neighbour adapter_room_pk_ongo_item at 50 stays in the first block.
            case  51: {
                if ("layout/adapter_room_pk_wait_item_0".equals(tag)) {
                    return new AdapterRoomPkWaitItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_pk_wait_item is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/adapter_room_setting_item_0".equals(tag)) {
                    return new RoomSettingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_room_setting_item is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/adapter_vip_ident_item_layout_0".equals(tag)) {
                    return new MemberRightItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vip_ident_item_layout is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/adapter_vip_item_layout_0".equals(tag)) {
                    return new MemberRightBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_vip_item_layout is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/country_room_list_fragment_0".equals(tag)) {
                    return new RoomListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for country_room_list_fragment is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/dialog_buy_number_success_0".equals(tag)) {
                    return new DialogBuyNumberSuccessBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_buy_number_success is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/fragment_activity_item_0".equals(tag)) {
                    return new RoomFindListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_item is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/fragment_activity_release_item_0".equals(tag)) {
                    return new FragmentActivityReleaseItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_activity_release_item is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/fragment_all_event_list_0".equals(tag)) {
                    return new SimpleRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_event_list is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/fragment_country_list_0".equals(tag)) {
                    return new TitleListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_country_list is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/fragment_find_new_0".equals(tag)) {
                    return new FindFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_find_new is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/fragment_grade_newrule_0".equals(tag)) {
                    return new LevelInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_grade_newrule is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/fragment_hot_0".equals(tag)) {
                    return new FragmentHomeRoomsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/fragment_invite_award_0".equals(tag)) {
                    return new RedPacketBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invite_award is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/fragment_local_music_list_0".equals(tag)) {
                    // fragment_local_music_list gets a binding named after the layout, unlike case
                    // 17 for activity_local_music_list. Local id 65 reaches this method through
                    // (65 - 1) / 50 = 1.
                    return new FragmentLocalMusicListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_local_music_list is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/fragment_mall_number_0".equals(tag)) {
                    return new MallLibraryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mall_number is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/fragment_mallk_0".equals(tag)) {
                    return new ShopBuyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mallk is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/fragment_me_new_blue_0".equals(tag)) {
                    return new FragmentMeNewBlueBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me_new_blue is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/fragment_member_0".equals(tag)) {
                    return new MemberVipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/fragment_my_cp_dialog_0".equals(tag)) {
                    return new CpInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_cp_dialog is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/fragment_number_dialog_0".equals(tag)) {
                    return new FragmentNumberDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_number_dialog is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/fragment_pk_dialog_0".equals(tag)) {
                    return new RoomPkBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_dialog is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/fragment_pk_gift_list_0".equals(tag)) {
                    return new FragmentPkGiftListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_gift_list is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/fragment_pk_main_0".equals(tag)) {
                    return new PkMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pk_main is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/fragment_room_0".equals(tag)) {
                    // Target of the worked trace in getDataBinder: local id 75, block 1, tag
                    // "layout/fragment_room_0", result FragmentRoomBindingImpl. A view inflated
                    // from activity_room carries "layout/activity_room_0" and is routed by its own
                    // resource id to case 23, never here.
                    return new FragmentRoomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/fragment_room_bg_0".equals(tag)) {
                    return new RoomBgTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/fragment_room_bg_custom_0".equals(tag)) {
                    return new RoomBgCustomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg_custom is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/fragment_room_bg_item_0".equals(tag)) {
                    return new RoomBgListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_bg_item is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/fragment_room_game_dialog_0".equals(tag)) {
                    // fragment_room_game_dialog builds RoomMoreItemsBinding, while
                    // fragment_room_more at case 82 builds RoomMoreBinding; each case chooses its
                    // class directly, not from the layout name.
                    return new RoomMoreItemsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_game_dialog is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/fragment_room_header_0".equals(tag)) {
                    return new RoomHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_header is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/fragment_room_hot_0".equals(tag)) {
                    return new HotRoomListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_hot is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/fragment_room_more_0".equals(tag)) {
                    return new RoomMoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_more is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/fragment_room_pk_select_gift_0".equals(tag)) {
                    return new FragmentRoomPkSelectGiftBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_pk_select_gift is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/fragment_room_setting_0".equals(tag)) {
                    // fragment_room_setting builds RoomEditBinding, a different class from
                    // ActivityRoomEditBindingImpl built for activity_edit_room in case 13. The two
                    // layouts have different tags, so each view reaches only its own constructor.
                    return new RoomEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_room_setting is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/fragment_show_case_0".equals(tag)) {
                    return new ListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_show_case is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/fragment_sign_dialog_0".equals(tag)) {
                    return new DaySignBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_dialog is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/fragment_vip_buy_success_0".equals(tag)) {
                    return new VipSuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_buy_success is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/fragment_vip_item_0".equals(tag)) {
                    return new MemberItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vip_item is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/item_show_case_0".equals(tag)) {
                    return new CategoryDescriptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_show_case is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/layout_cp_list_item_0".equals(tag)) {
                    return new LayoutCpListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_cp_list_item is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/layout_mall_item_0".equals(tag)) {
                    return new LayoutMallItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mall_item is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/layout_room_hot_item_0".equals(tag)) {
                    return new LayoutRoomHotItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_room_hot_item is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/layout_support_list_item_0".equals(tag)) {
                    return new UserRankItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_support_list_item is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/layout_userinfo_item_0".equals(tag)) {
                    return new LayoutUserinfoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_userinfo_item is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/list_item_friend_0".equals(tag)) {
                    return new UserInfoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/list_item_share_fans_0".equals(tag)) {
                    return new NewUserItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_share_fans is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/penson_supporter_layout_0".equals(tag)) {
                    return new TitleTagBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for penson_supporter_layout is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/person_info_medal_tab_layout_0".equals(tag)) {
                    return new MedalTagBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for person_info_medal_tab_layout is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/room_edit_tabinfo_item_layout_0".equals(tag)) {
                    return new TabItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for room_edit_tabinfo_item_layout is invalid. Received: " + tag);
            }
            case  100: {
                if ("layout/room_edit_theme_item_layout_0".equals(tag)) {
                    // Last listed layout, local id 100, matching the final put in
                    // layoutIdsByResource and the last key in InnerLayoutIdLookup.
                    return new RoomBgItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for room_edit_theme_item_layout is invalid. Received: " + tag);
            }
        }
        // Like the end of bindingForIds1To50, reached only for an id outside 51 to 100, which
        // getDataBinder does not send here.
        return null;
    }

    /**
     * Variant for a binding built from several root views. It returns null for a null or empty
     * array and for a layout not in layoutIdsByResource. For a listed layout it throws
     * RuntimeException when the first view has no tag and otherwise still returns null, since no
     * case here builds a binding from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checked before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException below.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view method, with 0 meaning the layout is not listed.
        int localizedLayoutId = layoutIdsByResource.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here.
        return null;
    }

    /**
     * Returns the name of the public field in the generated BR class whose int value equals
     * localId, or null when no field matches. The fields are fetched and scanned by reflection on
     * every call, so the cost grows with the number of BR fields and nothing is cached; if two
     * fields held the same value, whichever getFields lists first would win.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // getFields returns only public fields, including inherited public ones; non-public fields
        // of BR are not searched.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // Passing null as the object reads the field as a static one, and the loop returns
                // on the first equal value. An IllegalAccessException on a field is swallowed by
                // the catch and the scan moves on to the next field.
                if (field.getInt(null) == localId) return field.getName();
            } catch (IllegalAccessException ignored) { }
        }
        // No public field held localId.
        return null;
    }

    /**
     * Maps a root-view tag such as "layout/fragment_room_0" back to R.layout.fragment_room.
     * Returns 0 for a null or unknown tag, the same no-match value that layoutIdsByResource gives
     * in getDataBinder.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning here for null also avoids touching InnerLayoutIdLookup, so a null tag never
        // triggers the holder's static initializer.
        if (tag == null) {
            return 0;
        }
        // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
        // hundred-entry map is built on the first non-null lookup, not when DataBinderMapperImpl
        // is loaded.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives a null Integer; unboxing it straight into the int return would throw
        // NullPointerException, so null is turned into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class for the tag-to-resource map. Java initializes it once, under its class
     * initialization lock, the first time its field is used, so every reader of sKeys sees the map
     * with all its entries put.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings that the block methods compare against; values are
         * R.layout ids. The capacity of 100 is a sizing hint for the hundred entries put below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(100);

        static {
            // Each key must be character for character the string checked in the matching case.
            // This one is the tag accepted by case 1, so
            // getLayoutId("layout/activity_activity_details_0") returns
            // R.layout.activity_activity_details, the resource that layoutIdsByResource maps to 1.
            sKeys.put("layout/activity_activity_details_0", R.layout.activity_activity_details);
            sKeys.put("layout/activity_activity_release_0", R.layout.activity_activity_release);
            sKeys.put("layout/activity_add_music_list_0", R.layout.activity_add_music_list);
            sKeys.put("layout/activity_add_to_anchor_0", R.layout.activity_add_to_anchor);
            sKeys.put("layout/activity_addinfo_0", R.layout.activity_addinfo);
            sKeys.put("layout/activity_all_event_layout_0", R.layout.activity_all_event_layout);
            sKeys.put("layout/activity_alpha_web_view_0", R.layout.activity_alpha_web_view);
            sKeys.put("layout/activity_audiorecord_0", R.layout.activity_audiorecord);
            sKeys.put("layout/activity_ban_mic_list_0", R.layout.activity_ban_mic_list);
            sKeys.put("layout/activity_choose_poster_0", R.layout.activity_choose_poster);
            sKeys.put("layout/activity_country_list_0", R.layout.activity_country_list);
            sKeys.put("layout/activity_cp_list_0", R.layout.activity_cp_list);
            sKeys.put("layout/activity_edit_room_0", R.layout.activity_edit_room);
            sKeys.put("layout/activity_footprint_0", R.layout.activity_footprint);
            sKeys.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
            sKeys.put("layout/activity_grade_rule_0", R.layout.activity_grade_rule);
            sKeys.put("layout/activity_local_music_list_0", R.layout.activity_local_music_list);
            sKeys.put("layout/activity_member_0", R.layout.activity_member);
            sKeys.put("layout/activity_member_privilege_0", R.layout.activity_member_privilege);
            sKeys.put("layout/activity_person_edit_0", R.layout.activity_person_edit);
            sKeys.put("layout/activity_release_activity_0", R.layout.activity_release_activity);
            sKeys.put("layout/activity_report_0", R.layout.activity_report);
            // This key and the one for activity_room_activity differ only by "_activity"; HashMap
            // matches whole strings, so "layout/activity_room_0" returns R.layout.activity_room
            // and never the other layout.
            sKeys.put("layout/activity_room_0", R.layout.activity_room);
            sKeys.put("layout/activity_room_activity_0", R.layout.activity_room_activity);
            sKeys.put("layout/activity_room_bg_0", R.layout.activity_room_bg);
            sKeys.put("layout/activity_room_pk_0", R.layout.activity_room_pk);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_support_list_0", R.layout.activity_support_list);
            sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
            sKeys.put("layout/activity_user_info_02_0", R.layout.activity_user_info_02);
            sKeys.put("layout/activity_user_info_default_0", R.layout.activity_user_info_default);
            sKeys.put("layout/adapter_activity_supporter_list_item_layout_0", R.layout.adapter_activity_supporter_list_item_layout);
            sKeys.put("layout/adapter_ban_mic_list_item_0", R.layout.adapter_ban_mic_list_item);
            sKeys.put("layout/adapter_country_list_item_layout_0", R.layout.adapter_country_list_item_layout);
            sKeys.put("layout/adapter_day_sign_item_layout_0", R.layout.adapter_day_sign_item_layout);
            sKeys.put("layout/adapter_find_country_item_layout_0", R.layout.adapter_find_country_item_layout);
            sKeys.put("layout/adapter_find_list_item_0", R.layout.adapter_find_list_item);
            sKeys.put("layout/adapter_footprint_list_item_0", R.layout.adapter_footprint_list_item);
            sKeys.put("layout/adapter_hot_list_item_0", R.layout.adapter_hot_list_item);
            sKeys.put("layout/adapter_mall_number_item_layout_0", R.layout.adapter_mall_number_item_layout);
            sKeys.put("layout/adapter_my_room_activity_list_item_layout_0", R.layout.adapter_my_room_activity_list_item_layout);
            sKeys.put("layout/adapter_poster_list_item_layout_0", R.layout.adapter_poster_list_item_layout);
            sKeys.put("layout/adapter_report_item_0", R.layout.adapter_report_item);
            sKeys.put("layout/adapter_report_pic_item_0", R.layout.adapter_report_pic_item);
            sKeys.put("layout/adapter_room_activity_list_item_layout_0", R.layout.adapter_room_activity_list_item_layout);
            sKeys.put("layout/adapter_room_activity_new_list_item_layout_0", R.layout.adapter_room_activity_new_list_item_layout);
            sKeys.put("layout/adapter_room_game_item_0", R.layout.adapter_room_game_item);
            sKeys.put("layout/adapter_room_more_item_0", R.layout.adapter_room_more_item);
            sKeys.put("layout/adapter_room_pk_gift_item_0", R.layout.adapter_room_pk_gift_item);
            sKeys.put("layout/adapter_room_pk_ongo_item_0", R.layout.adapter_room_pk_ongo_item);
            sKeys.put("layout/adapter_room_pk_wait_item_0", R.layout.adapter_room_pk_wait_item);
            sKeys.put("layout/adapter_room_setting_item_0", R.layout.adapter_room_setting_item);
            sKeys.put("layout/adapter_vip_ident_item_layout_0", R.layout.adapter_vip_ident_item_layout);
            sKeys.put("layout/adapter_vip_item_layout_0", R.layout.adapter_vip_item_layout);
            sKeys.put("layout/country_room_list_fragment_0", R.layout.country_room_list_fragment);
            sKeys.put("layout/dialog_buy_number_success_0", R.layout.dialog_buy_number_success);
            sKeys.put("layout/fragment_activity_item_0", R.layout.fragment_activity_item);
            sKeys.put("layout/fragment_activity_release_item_0", R.layout.fragment_activity_release_item);
            sKeys.put("layout/fragment_all_event_list_0", R.layout.fragment_all_event_list);
            sKeys.put("layout/fragment_country_list_0", R.layout.fragment_country_list);
            sKeys.put("layout/fragment_find_new_0", R.layout.fragment_find_new);
            sKeys.put("layout/fragment_grade_newrule_0", R.layout.fragment_grade_newrule);
            sKeys.put("layout/fragment_hot_0", R.layout.fragment_hot);
            sKeys.put("layout/fragment_invite_award_0", R.layout.fragment_invite_award);
            sKeys.put("layout/fragment_local_music_list_0", R.layout.fragment_local_music_list);
            sKeys.put("layout/fragment_mall_number_0", R.layout.fragment_mall_number);
            sKeys.put("layout/fragment_mallk_0", R.layout.fragment_mallk);
            sKeys.put("layout/fragment_me_new_blue_0", R.layout.fragment_me_new_blue);
            sKeys.put("layout/fragment_member_0", R.layout.fragment_member);
            sKeys.put("layout/fragment_my_cp_dialog_0", R.layout.fragment_my_cp_dialog);
            sKeys.put("layout/fragment_number_dialog_0", R.layout.fragment_number_dialog);
            sKeys.put("layout/fragment_pk_dialog_0", R.layout.fragment_pk_dialog);
            sKeys.put("layout/fragment_pk_gift_list_0", R.layout.fragment_pk_gift_list);
            sKeys.put("layout/fragment_pk_main_0", R.layout.fragment_pk_main);
            // The tag used in the getDataBinder trace: getLayoutId("layout/fragment_room_0")
            // returns R.layout.fragment_room, which layoutIdsByResource maps to local id 75,
            // closing the round trip from tag to binding.
            sKeys.put("layout/fragment_room_0", R.layout.fragment_room);
            sKeys.put("layout/fragment_room_bg_0", R.layout.fragment_room_bg);
            sKeys.put("layout/fragment_room_bg_custom_0", R.layout.fragment_room_bg_custom);
            sKeys.put("layout/fragment_room_bg_item_0", R.layout.fragment_room_bg_item);
            sKeys.put("layout/fragment_room_game_dialog_0", R.layout.fragment_room_game_dialog);
            sKeys.put("layout/fragment_room_header_0", R.layout.fragment_room_header);
            sKeys.put("layout/fragment_room_hot_0", R.layout.fragment_room_hot);
            sKeys.put("layout/fragment_room_more_0", R.layout.fragment_room_more);
            sKeys.put("layout/fragment_room_pk_select_gift_0", R.layout.fragment_room_pk_select_gift);
            sKeys.put("layout/fragment_room_setting_0", R.layout.fragment_room_setting);
            sKeys.put("layout/fragment_show_case_0", R.layout.fragment_show_case);
            sKeys.put("layout/fragment_sign_dialog_0", R.layout.fragment_sign_dialog);
            sKeys.put("layout/fragment_vip_buy_success_0", R.layout.fragment_vip_buy_success);
            sKeys.put("layout/fragment_vip_item_0", R.layout.fragment_vip_item);
            sKeys.put("layout/item_show_case_0", R.layout.item_show_case);
            sKeys.put("layout/layout_cp_list_item_0", R.layout.layout_cp_list_item);
            sKeys.put("layout/layout_mall_item_0", R.layout.layout_mall_item);
            sKeys.put("layout/layout_room_hot_item_0", R.layout.layout_room_hot_item);
            sKeys.put("layout/layout_support_list_item_0", R.layout.layout_support_list_item);
            sKeys.put("layout/layout_userinfo_item_0", R.layout.layout_userinfo_item);
            sKeys.put("layout/list_item_friend_0", R.layout.list_item_friend);
            sKeys.put("layout/list_item_share_fans_0", R.layout.list_item_share_fans);
            sKeys.put("layout/penson_supporter_layout_0", R.layout.penson_supporter_layout);
            sKeys.put("layout/person_info_medal_tab_layout_0", R.layout.person_info_medal_tab_layout);
            sKeys.put("layout/room_edit_tabinfo_item_layout_0", R.layout.room_edit_tabinfo_item_layout);
            // Last of the hundred entries. A layout added to the switch and to layoutIdsByResource
            // also needs a key here, or getLayoutId returns 0 for its tag.
            sKeys.put("layout/room_edit_theme_item_layout_0", R.layout.room_edit_theme_item_layout);
        }
    }
}
