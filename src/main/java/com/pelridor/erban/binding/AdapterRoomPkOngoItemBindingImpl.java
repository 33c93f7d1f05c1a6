/*
 * Binds one room PK item row from a RoomPkInfoBean by writing the creator's and the receiver's
 * avatars, nicknames and IDs to two image views and four text views. setPkInfo stores the bean,
 * sets bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and
 * clears the bits and, when either one is set, reads all six values from the bean and writes every
 * bound view in one pass. No observable fields are watched, so changes inside the bean show only
 * after setPkInfo or invalidateAll is called again.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.pelridor.erban.R;

public class AdapterRoomPkOngoItemBindingImpl extends AdapterRoomPkOngoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four ids listed below fill slots 7 to 10 of the eleven-slot view array; those views go
     * to the base class but executeBindings never writes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.lay_time, 7);
        sViewsWithIds.put(R.id.tv_pk_time, 8);
        sViewsWithIds.put(R.id.tv_advance_closure, 9);
        sViewsWithIds.put(R.id.seekBar_pk, 10);
    }

    public AdapterRoomPkOngoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AdapterRoomPkOngoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 0 means no observed field slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (CircleImageView) o[1], (CircleImageView) o[4], (LinearLayout) o[7], (ConstraintLayout) o[0], (SeekBar) o[10], (TextView) o[9], (TextView) o[3], (TextView) o[2], (TextView) o[6], (TextView) o[5], (TextView) o[8]);
        mDirtyFlags = -1;
        avatarLeft.setTag(null);
        avatarRight.setTag(null);
        layoutRoot.setTag(null);
        textScoreRight.setTag(null);
        textTimer.setTag(null);
        textTitle.setTag(null);
        textLeftName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 32 is the only variable; any other id returns false.
        if (32 == variableId) {
            setPkInfo((RoomPkInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPkInfo(RoomPkInfoBean pkInfo) {
        mPkInfo = pkInfo;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String nickname = null;
        String creatorErBanNo = null;
        String pkInfoTextTitleJavaLangStringPkInfoReceiverErBanNo = null;
        String pkInfoReceiverNick = null;
        String pkInfoTextTimerJavaLangObjectNull = null;
        String pkInfoGetCreatorErBanNo = null;
        String pkInfoGetCreatorAvatar = null;
        String pkInfoGetReceiverAvatar = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomPkInfoBean pkInfo = mPkInfo;

        // 3 is 2|1, so either a new bean or a full rebind reloads every value.
        if ((dirtyFlags & 3) != 0) {

            // With a null bean all six values stay null, so the avatar loads get null and the two
            // nickname texts are set to null.
            if (pkInfo != null) {

                pkInfoTextTitleJavaLangStringPkInfoReceiverErBanNo = pkInfo.getReceiverErBanNo();
                pkInfoReceiverNick = pkInfo.getReceiverNick();
                pkInfoTextTimerJavaLangObjectNull = pkInfo.getCreatorNick();
                pkInfoGetCreatorErBanNo = pkInfo.getCreatorErBanNo();
                pkInfoGetCreatorAvatar = pkInfo.getCreatorAvatar();
                pkInfoGetReceiverAvatar = pkInfo.getReceiverAvatar();
            }

            // String concatenation turns the ID into text, so a receiver ID of "1234" gives
            // "ID:1234" and a null one gives "ID:null".
            nickname = ("ID:") + (pkInfoTextTitleJavaLangStringPkInfoReceiverErBanNo);

            creatorErBanNo = ("ID:") + (pkInfoGetCreatorErBanNo);
        }
        // As the code wires it, avatarLeft, textScoreRight and textTimer show the creator's
        // avatar, "ID:" text and nickname, and avatarRight, textTitle and textLeftName show the
        // receiver's.
        if ((dirtyFlags & 3) != 0) {
            ImageBindingKt.loadDataImage(avatarLeft, pkInfoGetCreatorAvatar);
            ImageBindingKt.loadDataImage(avatarRight, pkInfoGetReceiverAvatar);
            TextViewBindingAdapter.setText(textScoreRight, creatorErBanNo);
            TextViewBindingAdapter.setText(textTimer, pkInfoTextTimerJavaLangObjectNull);
            TextViewBindingAdapter.setText(textTitle, nickname);
            TextViewBindingAdapter.setText(textLeftName, pkInfoReceiverNick);
        }
    }

}
