package com.vellador.xxm.ui.me.shopping.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.user.bean.DressUpBean;

/**
 * The grid of a dress-up page: headwear (type 0) or cars (type 1). Tapping a row selects it and
 * shows it to the listener; on one's own page an owned row can be worn or taken off, which is kept
 * in dressUpState until the page sends it; a car's play button previews its effect.
 */
public class CarAdapter extends BaseQuickAdapter<DressUpBean, BaseViewHolder> {

    public interface CarAdapterListener {
        void showSelected(DressUpBean dressUpBean);
    }

    public interface CarAnimCallback {
        void play(String url);
    }

    private final int dressType;
    private final boolean isMySelf;
    private final Activity activity;
    private CarAdapterListener listener;
    private CarAnimCallback carAnimCallback;
    /** The id to wear, -1 to take off the one worn, -2 when nothing changed. */
    public int dressUpState = -2;

    public CarAdapter(int dressType, boolean isMySelf, Activity activity) {
        super(R.layout.item_shop_dress_up);
        this.dressType = dressType;
        this.isMySelf = isMySelf;
        this.activity = activity;
    }

    public void setListener(CarAdapterListener listener) {
        this.listener = listener;
    }

    public void setCarAnimCallback(CarAnimCallback carAnimCallback) {
        this.carAnimCallback = carAnimCallback;
    }

    private int idOf(DressUpBean bean) {
        return dressType == 0 ? bean.getHeadwearId() : bean.getCarId();
    }

    @Override
    protected void convert(BaseViewHolder helper, DressUpBean item) {
        helper.setText(R.id.tv_dress_name, dressType == 0 ? item.getHeadwearName() : item.getCarName());
        boolean owned = item.getIsPurse() != 0;
        helper.setText(R.id.tv_dress_remain, owned ? item.getRemainDate() + activity.getString(R.string.shop_day) : "");
        helper.setBackgroundRes(R.id.dress_item_root, item.getIsSelect() == 1 ? R.drawable.bg_white_coner_blue : R.drawable.bg_white);
        ImageView pic = helper.getView(R.id.iv_dress_pic);
        if (!TextUtils.isEmpty(item.getPicUrl())) {
            ImageLoader.loadImage(activity, item.getPicUrl(), pic);
        }
        // on one's own page an owned item can be worn (isPurse 2 marks the one worn)
        helper.setGone(R.id.tv_dress_use, isMySelf && owned);
        helper.setText(R.id.tv_dress_use, item.getIsPurse() == 2 ? R.string.shop_take_off : R.string.shop_wear);
        helper.setOnClickListener(R.id.tv_dress_use, v -> {
            boolean wearing = item.getIsPurse() == 2;
            for (DressUpBean bean : getData()) {
                if (bean.getIsPurse() == 2) {
                    bean.setIsPurse(1);
                }
            }
            item.setIsPurse(wearing ? 1 : 2);
            dressUpState = wearing ? -1 : idOf(item);
            notifyDataSetChanged();
        });
        helper.setGone(R.id.iv_dress_play, dressType == 1 && !TextUtils.isEmpty(item.getVggUrl()));
        helper.setOnClickListener(R.id.iv_dress_play, v -> {
            if (carAnimCallback != null) {
                carAnimCallback.play(item.getVggUrl());
            }
        });
        helper.itemView.setOnClickListener(v -> select(getData().indexOf(item)));
    }

    private void select(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        for (DressUpBean bean : getData()) {
            bean.setIsSelect(0);
        }
        DressUpBean bean = getData().get(position);
        bean.setIsSelect(1);
        notifyDataSetChanged();
        if (listener != null) {
            listener.showSelected(bean);
        }
    }

    public void clearSelected() {
        for (DressUpBean bean : getData()) {
            bean.setIsSelect(0);
        }
    }

    /** Selects the first row of a freshly loaded list. */
    public void initSelected() {
        select(0);
    }
}
