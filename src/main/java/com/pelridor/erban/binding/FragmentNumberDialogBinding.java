/*
 * Binds a dialog layout of 18 views to three LiveData strings of a NumberGiveViewModel and routes
 * three clicks to a DialogClickActions handler. Observed LiveData changes arrive in onFieldChange,
 * which sets bit 1 shifted by the local field id. setViewModel sets 8, and a full rebind sets 32.
 * executeBindings refreshes each text when its own bit, 8 or 32 is set, and re-registers the
 * LiveData as it does so. The three ClickHandler callbacks are built once and attached only on a
 * full rebind. They call back into _internalCallbackOnClick, which reads the handler at click
 * time.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lannolio.live.find.dialog.NumberRecordDialog;
import com.lannolio.live.viewmodel.mall.NumberGiveViewModel;
import com.pelridor.erban.generated.callback.ClickHandler;

/**
 * Binds the gifted-number dialog: the give message and the two ID lines follow the view model's
 * LiveData, and close, cancel and confirm go to the dialog's click actions.
 */
public class FragmentNumberDialogBinding extends ItemUserInfoBinding implements ClickHandler.ClickListener {
    /**
     * Both null: all 18 views are found by their layout tags, with none located by ID.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ImageView mCloseIcon;
    private final TextView mCancelText;
    private final TextView mConfirmText;
    private final View.OnClickListener mCloseCallback;
    private final View.OnClickListener mCancelCallback;
    private final View.OnClickListener mConfirmCallback;
    // 1 give message, 2 error message, 4 hint, 8 view model, 16 click handler, 32 full rebind
    private long mDirtyFlags = -1;

    public FragmentNumberDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentNumberDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, local ids 0 to 2, used by the three LiveData
        // registrations in executeBindings.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6],
                (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        // Every one of the 18 slots must hold a view here. The cast and setTag run on each entry,
        // so a null slot throws NullPointerException.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mCloseIcon = (ImageView) bindings[1];
        this.mCancelText = (TextView) bindings[16];
        this.mConfirmText = (TextView) bindings[17];
        setRootTag(root);
        // Source ids 1, 2 and 3 must match the switch cases in _internalCallbackOnClick: close,
        // cancel and confirm.
        this.mCloseCallback = new ClickHandler(this, 1);
        this.mCancelCallback = new ClickHandler(this, 2);
        this.mConfirmCallback = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 32 takes the view model and id 5 the click handler. Any other id returns false, and a
        // value of the wrong type fails its cast.
        if (32 == variableId) {
            setViewModel((NumberGiveViewModel) variable);
        } else if (5 == variableId) {
            setClickHandler((NumberRecordDialog.DialogClickActions) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(NumberGiveViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * No requestRebind is made, because the handler is read only when a click happens. Bit 16 is
     * in none of the masks in executeBindings, so it only keeps hasPendingBindings true until the
     * next pass.
     */
    public void setClickHandler(NumberRecordDialog.DialogClickActions clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 is the signal for a LiveData value change. Local ids 0, 1 and 2 map to bits 1,
        // 2 and 4. For example, a hint change arrives as local id 2 and sets 1 << 2 = 4, which
        // mask 44 catches.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NumberGiveViewModel model = this.viewModel;
        // 41 = 32 | 8 | 1: a full rebind, a new view model or a give-message change each refresh
        // this text. 42 and 44 follow the same pattern with bits 2 and 4.
        if ((dirtyFlags & 41) != 0) {
            LiveData<String> message = model != null ? model.giveMessage : null;
            // Moves observation under local id 0 to the current LiveData, or drops it when the
            // LiveData is null, so later values call onFieldChange(0, ...).
            updateLiveDataRegistration(0, message);
            // A null model or null LiveData sets the text to null.
            TextViewBindingAdapter.setText(this.tvOne, message != null ? message.getValue() : null);
        }
        if ((dirtyFlags & 42) != 0) {
            LiveData<String> error = model != null ? model.errorMessage : null;
            updateLiveDataRegistration(1, error);
            TextViewBindingAdapter.setText(this.tvTwo, error != null ? error.getValue() : null);
        }
        if ((dirtyFlags & 44) != 0) {
            LiveData<String> hint = model != null ? model.hint : null;
            updateLiveDataRegistration(2, hint);
            TextViewBindingAdapter.setText(this.tvThree, hint != null ? hint.getValue() : null);
        }
        // Listeners are attached only on a full rebind. The callbacks never change, so later
        // passes need not touch them.
        if ((dirtyFlags & 32) != 0) {
            this.mCloseIcon.setOnClickListener(this.mCloseCallback);
            this.mCancelText.setOnClickListener(this.mCancelCallback);
            this.mConfirmText.setOnClickListener(this.mConfirmCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NumberRecordDialog.DialogClickActions handler = this.clickHandler;
        // Clicks before any handler is set do nothing.
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                handler.onCloseClick();
                break;
            case 2:
                handler.onCancelClick();
                break;
            case 3:
                handler.onConfirmClick();
                break;
            default:
                break;
        }
    }
}
