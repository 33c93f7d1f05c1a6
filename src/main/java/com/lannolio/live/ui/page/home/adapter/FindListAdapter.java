/*
 * Binds HomeRoom items into rows through data binding, with diffing done by the shared room
 * callback. bindItem sizes the avatar to half the usable screen width and sets the room on the
 * binding. It then shows or hides the country badge, a user-type icon, a hot-rank icon and a tag
 * label, depending on the room's fields.
 */
package com.lannolio.live.ui.page.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter;
import com.lannolio.live.utils.UiUtils;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.binding.FindListItemBinding;
import com.zalbevia.home.HomeRoom;

import java.util.Arrays;

public class FindListAdapter extends SingleLayoutBindingAdapter<HomeRoom, FindListItemBinding> {

    public FindListAdapter(Context context) {
        super(context, R.layout.adapter_find_list_item, DiffCallbacks.getInstance().getRoomDiffCallback());
    }

    @Override
    protected void bindItem(FindListItemBinding binding, HomeRoom item, RecyclerView.ViewHolder holder) {
        // The avatar side is half of the screen width minus 50dp, using integer division; e.g. a
        // 1080px screen at density 3 gives (1080 - 150) / 2 = 465px.
        int size = (ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(50.0F)) / 2;
        ViewGroup.LayoutParams layoutParams = binding.avatarImage.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        binding.avatarImage.setLayoutParams(layoutParams);
        binding.setRoom(item);

        if (!TextUtils.isEmpty(item.getCountryCode())) {
            binding.imageBadge.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(binding.imageBadge, null, item.getCountryCode());
        } else {
            binding.imageBadge.setVisibility(View.GONE);
        }

        // Only defUser values 2, 4 and 5 have an icon; any other value hides it, so a recycled row
        // does not keep an old icon.
        if (item.getDefUser() == 2) {
            binding.imageLock.setImageResource(R.mipmap.ic_user_type_2);
            binding.imageLock.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 4) {
            binding.imageLock.setImageResource(R.mipmap.ic_user_type_4);
            binding.imageLock.setVisibility(View.VISIBLE);
        } else if (item.getDefUser() == 5) {
            binding.imageLock.setImageResource(R.mipmap.ic_user_type_5);
            binding.imageLock.setVisibility(View.VISIBLE);
        } else {
            binding.imageLock.setVisibility(View.GONE);
        }


        // rankTag is compared against the string "3", so a null tag falls to the hidden branch.
        if ("3".equals(item.getRankTag())) {
            binding.imageIcon.setBackgroundResource(R.drawable.ic_hot_3);
            binding.imageIcon.setVisibility(View.VISIBLE);
        } else {
            binding.imageIcon.setVisibility(View.GONE);
        }

        setTagBackground(binding.textNotice, context, item.getRoomTag());
        ImageLoader.loadImage(binding.imageFlag.getContext(), R.drawable.ic_new_online, binding.imageFlag);
    }

    /**
     * name must be non-null, since toLowerCase is called on it. Known tags map to a drawable named
     * bg_pink_ plus the lowercase tag, e.g. "Game" gives bg_pink_game; anything else uses bg_pink.
     * The label text keeps the original case.
     */
    public void setTagBackground(TextView imageView, Context context, String name) {
        String[] tag = new String[]{"soccer", "koran", "game", "chat", "sing", "friends", "hot"};
        String tagName = name.toLowerCase();
        if (Arrays.asList(tag).contains(tagName)) {
            imageView.setBackgroundResource(context.getResources().getIdentifier("bg_pink_" + tagName, "drawable", context.getPackageName()));
        } else {
            imageView.setBackgroundResource(context.getResources().getIdentifier("bg_pink", "drawable", context.getPackageName()));
        }
        imageView.setText(name);
    }
}
