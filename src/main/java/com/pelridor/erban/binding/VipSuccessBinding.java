/*
 * Binds the VIP purchase success screen to an exchange view model and a click handler. Three
 * String LiveData fields of the view model fill three text views, each observed in its own slot,
 * so a value change sets one dirty bit and reruns only that text. setVipHandler and
 * setClickHandler store their argument, set a bit and request a rebind. invalidateAll sets bit
 * 0x20, which matches every mask and also attaches the single click listener to the root layout,
 * whose taps end in onCloseClick on the current handler.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.page.member.VipBuySuccessFragment;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

/**
 * VIP 订阅成功页面视图绑定辅助类
 */
public class VipSuccessBinding extends GiftAnimBinding implements ClickHandler.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Layout ids of views without expressions map to slots 4 through 8; slots 0 to 3 hold the
     * root, two inherited text views and the title text kept here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_suc_svga_bg, 4);
        sViewsWithIds.put(R.id.svga_vip, 5);
        sViewsWithIds.put(R.id.iv_vip_item_top, 6);
        sViewsWithIds.put(R.id.tv_vip_tip_01, 7);
        sViewsWithIds.put(R.id.tv_vip_tip_03, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    /**
     * Held in this class rather than in the parent; executeBindings writes label2 into it.
     */
    @NonNull
    private final android.widget.TextView tvVipTitle;

    /**
     * Overwritten with 0x20 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public VipSuccessBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private VipSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the count of observed fields and matches LiveData slots 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, view, 3,
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[4],
                (com.opensource.svgaplayer.SVGAImageView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[8]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvVipTitle = (android.widget.TextView) bindings[3];
        this.tvVipTitle.setTag(null);
        this.textName.setTag(null);
        this.textCount.setTag(null);
        setRootTag(view);
        // The only click source, with id 1; the callback does not check that id.
        this.callbackEnter = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 and drops any pending bits; every mask in executeBindings includes
            // 0x20, so nothing is skipped on the next pass.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; ids 32 and 5 go to the typed setters, whose casts throw
        // ClassCastException for an object of the wrong type.
        if (32 == variableId) {
            setVipHandler((ExchangeViewModel) variable);
        } else if (5 == variableId) {
            setClickHandler((VipBuySuccessFragment.BuySuccessClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVipHandler(@Nullable ExchangeViewModel viewModel) {
        // Bit 0x8 is in masks 0x29, 0x2a and 0x2c, so a new view model rereads and re-registers
        // all three LiveData fields.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable VipBuySuccessFragment.BuySuccessClickHandler memberViewModel) {
        // Bit 0x10 is left out of mask 0x2f, so a new handler changes no view; the handler is read
        // only when a click arrives.
        this.memberViewModel = memberViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is label1, slot 1 is label2 and slot 2 is text2, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTipOne((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTipTwo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeTipThree((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTipOne(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTipTwo(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTipThree(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass set new bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // With a null view model, every LiveData stays null, null is passed to each registration,
        // and all three texts are set to null.
        ExchangeViewModel viewModel = this.viewModel;
        java.lang.String textValue = null;
        java.lang.String label1Value = null;
        java.lang.String label2Value = null;
        if ((dirtyFlags & 0x2fL) != 0) {
            // Mask 0x29 covers a full pass, a new view model or a label1 change; the value goes to
            // textName.
            if ((dirtyFlags & 0x29L) != 0) {
                // read handler.tipText
                LiveData<java.lang.String> tipOneLive = null;
                if (viewModel != null) {
                    // The LiveData is read straight from a field, so a field assigned after
                    // binding is not seen until a later pass matches 0x29.
                    tipOneLive = viewModel.label1;
                }
                updateLiveDataRegistration(0, tipOneLive);
                if (tipOneLive != null) {
                    label1Value = tipOneLive.getValue();
                }
            }
            // Mask 0x2a covers label2, which is written to tvVipTitle.
            if ((dirtyFlags & 0x2aL) != 0) {
                // read handler.titleText
                LiveData<java.lang.String> tipTwoLive = null;
                if (viewModel != null) {
                    tipTwoLive = viewModel.label2;
                }
                updateLiveDataRegistration(1, tipTwoLive);
                if (tipTwoLive != null) {
                    label2Value = tipTwoLive.getValue();
                }
            }
            // Mask 0x2c covers text2, which is written to textCount.
            if ((dirtyFlags & 0x2cL) != 0) {
                // read handler.subTipText
                LiveData<java.lang.String> tipThreeLive = null;
                if (viewModel != null) {
                    tipThreeLive = viewModel.text2;
                }
                updateLiveDataRegistration(2, tipThreeLive);
                if (tipThreeLive != null) {
                    textValue = tipThreeLive.getValue();
                }
            }
        }
        // Attached only on a full pass; the listener then stays for later passes.
        if ((dirtyFlags & 0x20L) != 0) {
            // event enter
            this.rootLayout.setOnClickListener(callbackEnter);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // TextViewBindingAdapter.setText
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipTitle, label2Value);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // TextViewBindingAdapter.setText
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, label1Value);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // TextViewBindingAdapter.setText
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, textValue);
        }
    }

    // --- 事件回调处理器 ---
    
    // View.OnClickListener 回调实例
    private final android.view.View.OnClickListener callbackEnter;
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // sourceId is not checked, since the only source is id 1 on the root layout; a null
        // handler turns the tap into a no-op.
        VipBuySuccessFragment.BuySuccessClickHandler clickListener = this.memberViewModel;
        if (clickListener != null) {
            clickListener.onCloseClick();
        }
    }

}
