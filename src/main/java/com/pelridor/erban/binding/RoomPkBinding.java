/*
 * Binds a room PK panel to a RoomMainViewModel and a PkCustomView.PkActions handler. Three
 * LiveData values from the room model, from getMicStatus, getPkInfo and getPkNotice, are
 * registered in local-field slots 0 to 2. A change reaches onFieldChange, sets a dirty bit, and
 * the next executeBindings reads the current values into views: text, Glide images, SVGA
 * animations, visibility and seek-bar progress. The PkActions handler is never read while binding.
 * Five ClickHandler callbacks, attached on a full pass, call it from _internalCallbackOnClick.
 * Every dirty bit lives in one long guarded by synchronized(this).
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.SvgaBindingKt;
import com.lannolio.live.binding.ViewStateBinder;
import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.lannolio.live.ui.page.room.main.RoomMainViewModel;
import com.lannolio.live.ui.page.room.pk.popup.PkCustomView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickHandler;

public class RoomPkBinding extends RoomPlayBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // bits 0x1, 0x2, 0x4: observed live data; 0x8: roomViewModel; 0x10: pkViewModel; 0x20: invalidate all
    private long mDirtyFlags = -1L;

    private final FrameLayout rootLayout;
    private final FrameLayout receiverLayout;
    private final ImageView receiverHeadwearImage;
    private final TextView receiverActionText;
    private final TextView creatorScoreText;
    private final TextView receiverScoreText;
    private final FrameLayout emptyReceiverLayout;
    private final ImageView pkIcon2;
    private final SVGAImageView creatorSvga;
    private final ImageView creatorHeadwearImage;
    private final TextView creatorScoreText2;
    private final TextView pkNameText;
    private final SVGAImageView creatorSvga2;
    private final ImageView creatorHeadwearImage2;
    private final TextView creatorActionText;
    /**
     * Each callback is built once in the constructor with an id from 1 to 5, which
     * _internalCallbackOnClick switches on to pick the action.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

            static {
                // Slots 29 to 32 are found by view id; mapBindings fills every other slot from 0
                // to 28 from tagged views, with slot 0 the root FrameLayout.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.cl_container, 29);
                sViewsWithIds.put(R.id.iv_pk_gift_left, 30);
                sViewsWithIds.put(R.id.iv_pk_gift_right, 31);
                sViewsWithIds.put(R.id.ll, 32);
            }

    public RoomPkBinding(DataBindingComponent bindingComponent, View root) {
        // 33 is the size of the view array, slots 0 through 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for slot 0, which executeBindings registers to the LiveData
     * from getMicStatus. Only fieldId 0 sets bit 0x1 and returns true, which asks the base class
     * for a rebind; other ids return false and change nothing.
     */
    private boolean onChangeRoomViewModelPkProgress(MutableLiveData<Integer> roomViewModelPkProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the LiveData from getPkNotice; a whole-value change (fieldId 0) sets 0x4, which
     * executeBindings tests through mask 0x2c.
     */
    private boolean onChangeRoomViewModelPkNotice(MutableLiveData<String> roomViewModelPkNotice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 32 selects the room model and id 5 the PK handler, the same ids each setter passes to
        // notifyPropertyChanged; a value of the wrong type for either id fails the cast, and other
        // ids return false.
        if (32 == variableId) {
            setRoomViewModel((RoomMainViewModel) variable);
        }
        else if (5 == variableId) {
            setPkViewModel((PkCustomView.PkActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
            // 32 is 0x20, the full-rebind bit. Every mask in executeBindings includes it, and it
            // alone attaches the click listeners, so this call redraws all views and wires the
            // clicks.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    private RoomPkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local-field slots 0 to 2, matching the ids used by
        // updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 3
                , (SVGAImageView) bindings[11]
                , (ConstraintLayout) bindings[29]
                , (Group) bindings[16]
                , (ImageView) bindings[22]
                , (ImageView) bindings[2]
                , (ImageView) bindings[30]
                , (ImageView) bindings[31]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[32]
                , (SeekBar) bindings[18]
                , (TextView) bindings[25]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[27]
        );
        this.svgaImage.setTag(null);
        this.giftGroup.setTag(null);
        this.avatarIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.micIcon.setTag(null);
        this.giftIcon.setTag(null);
        // Views the superclass does not expose are taken from the array here; each slot number
        // must match the layout's view, or the cast fails or the wrong view is bound.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiverLayout = (FrameLayout) bindings[1];
        this.receiverLayout.setTag(null);
        this.receiverHeadwearImage = (ImageView) bindings[12];
        this.receiverHeadwearImage.setTag(null);
        this.receiverActionText = (TextView) bindings[15];
        this.receiverActionText.setTag(null);
        this.creatorScoreText = (TextView) bindings[17];
        this.creatorScoreText.setTag(null);
        this.receiverScoreText = (TextView) bindings[19];
        this.receiverScoreText.setTag(null);
        this.emptyReceiverLayout = (FrameLayout) bindings[20];
        this.emptyReceiverLayout.setTag(null);
        this.pkIcon2 = (ImageView) bindings[21];
        this.pkIcon2.setTag(null);
        this.creatorSvga = (SVGAImageView) bindings[23];
        this.creatorSvga.setTag(null);
        this.creatorHeadwearImage = (ImageView) bindings[24];
        this.creatorHeadwearImage.setTag(null);
        this.creatorScoreText2 = (TextView) bindings[26];
        this.creatorScoreText2.setTag(null);
        this.pkNameText = (TextView) bindings[28];
        this.pkNameText.setTag(null);
        this.creatorSvga2 = (SVGAImageView) bindings[4];
        this.creatorSvga2.setTag(null);
        this.creatorHeadwearImage2 = (ImageView) bindings[5];
        this.creatorHeadwearImage2.setTag(null);
        this.creatorActionText = (TextView) bindings[8];
        this.creatorActionText.setTag(null);
        this.progressSeekBar.setTag(null);
        this.nameView.setTag(null);
        this.totalTimeView.setTag(null);
        this.rankView.setTag(null);
        this.scoreView.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll asks for the first pass, and that full
        // pass is what attaches them to their views.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 5);
        mCallback4 = new ClickHandler(this, 4);
        invalidateAll();
    }

        /**
         * Every data mask in executeBindings includes 0x8, so a new model re-reads and
         * re-registers all three LiveData values and recomputes the PK button text. Passing null
         * unbinds them to empty values.
         */
        public void setRoomViewModel(RoomMainViewModel roomViewModel) {
            this.mainViewModel = roomViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }

        /**
         * Bit 0x10 is set, but no mask in executeBindings includes it, so no view is redrawn. The
         * new handler takes effect because the click code reads pkViewModel when a click happens.
         */
        public void setPkViewModel(PkCustomView.PkActions pkViewModel) {
            this.pkViewModel = pkViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slot numbers given to updateLiveDataRegistration: 0 progress
        // from getMicStatus, 1 PK info, 2 notice. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRoomViewModelPkProgress((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeRoomViewModelPkInfo((MutableLiveData<RoomPkInfoBean>) object, fieldId);
            case 2 :
                return onChangeRoomViewModelPkNotice((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 1 holds the PK info LiveData; its change sets 0x2, which feeds every avatar, score,
     * nickname, ID and visibility value through mask 0x2a.
     */
    private boolean onChangeRoomViewModelPkInfo(MutableLiveData<RoomPkInfoBean> roomViewModelPkInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock so that bits set by a setter or an observer
        // during this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass works on one reference even if
        // setRoomViewModel replaces it meanwhile.
        RoomMainViewModel roomViewModel = this.mainViewModel;
        boolean receiverVggMissing;
        java.lang.String receiverScoreStr;
        boolean hasReceiver;
        java.lang.String creatorScoreStr;
        java.lang.String creatorHeadwearUrl;
        java.lang.String pkName;
        int progress;
        java.lang.String receiverIdStr;
        java.lang.String creatorIdStr;
        boolean noReceiver;
        java.lang.String receiverNick;
        java.lang.String receiverVggUrl;
        java.lang.String receiverAvatar;
        java.lang.String creatorAvatar;
        java.lang.String receiverHeadwearUrl;
        boolean creatorVggMissing;
        java.lang.String creatorVggUrl;
        java.lang.String creatorNick;
        java.lang.String pkNotice;
        // 0x2f is 0x20|0x8|0x4|0x2|0x1, so every change except a lone handler change (0x10)
        // computes data. When none match, the outer else fills defaults. Those defaults reach no
        // view, because every write block below also needs one of these bits.
        if ((dirtyFlags & 0x2fL) != 0) {
            // The button text needs only the model or full bit (mask 0x28); with a null model it
            // is null.
            if ((dirtyFlags & 0x28L) != 0 && roomViewModel != null) {
                pkName = roomViewModel.resolvePkButtonText();
            } else {
                pkName = null;
            }
            // Registering slot 0 on each such pass keeps the observer on whatever LiveData
            // getMicStatus returns now. safeUnbox turns a null model or null value into 0, so the
            // seek bar goes back to 0.
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData roomViewModelPkProgress;
                if (roomViewModel != null) {
                    roomViewModelPkProgress = roomViewModel.getMicStatus();
                } else {
                    roomViewModelPkProgress = null;
                }
                updateLiveDataRegistration(0, roomViewModelPkProgress);
                progress = ViewDataBinding.safeUnbox(roomViewModelPkProgress != null ? (Integer) roomViewModelPkProgress.getValue() : null);
            } else {
                progress = 0;
            }
            // 0x2a is info, model or full rebind. The LiveData is re-registered as slot 1 before
            // its value is read, so later PK info changes trigger onChangeRoomViewModelPkInfo.
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData roomViewModelPkInfo;
                if (roomViewModel != null) {
                    roomViewModelPkInfo = roomViewModel.getPkInfo();
                } else {
                    roomViewModelPkInfo = null;
                }
                updateLiveDataRegistration(1, roomViewModelPkInfo);
                RoomPkInfoBean bean;
                if (roomViewModelPkInfo != null) {
                    bean = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                } else {
                    bean = null;
                }
                java.lang.String receiverErBanNo;
                float creatorScore;
                float receiverScore;
                java.lang.String creatorErBanNo;
                // With no bean, every string is null and both scores are 0.0F, which gives the
                // empty-receiver layout below.
                if (bean != null) {
                    creatorHeadwearUrl = bean.getCreatorHeadwearUrl();
                    creatorErBanNo = bean.getCreatorErBanNo();
                    receiverErBanNo = bean.getReceiverErBanNo();
                    creatorScore = bean.getCreatorScore();
                    receiverAvatar = bean.getReceiverAvatar();
                    creatorVggUrl = bean.getCreatorVggUrl();
                    receiverVggUrl = bean.getReceiverVggUrl();
                    creatorAvatar = bean.getCreatorAvatar();
                    receiverHeadwearUrl = bean.getReceiverHeadwearUrl();
                    receiverScore = bean.getReceiverScore();
                    creatorNick = bean.getCreatorNick();
                    receiverNick = bean.getReceiverNick();
                } else {
                    creatorErBanNo = null;
                    receiverErBanNo = null;
                    creatorScore = 0.0F;
                    receiverScore = 0.0F;
                    receiverNick = null;
                    creatorHeadwearUrl = null;
                    creatorVggUrl = null;
                    receiverVggUrl = null;
                    receiverAvatar = null;
                    creatorAvatar = null;
                    receiverHeadwearUrl = null;
                    creatorNick = null;
                }
                // Concatenation prints null as text, so without a bean both lines read "ID:null";
                // a creatorErBanNo of "1024" gives "ID:1024".
                creatorIdStr = "ID:" + creatorErBanNo;
                receiverIdStr = "ID:" + receiverErBanNo;
                // Scores are floats, so 85 shows as "85.0" and a missing bean as "0.0".
                creatorScoreStr = "" + creatorScore;
                // Each side's headwear image view is passed as visible only when that side has no
                // SVGA URL.
                creatorVggMissing = creatorVggUrl == null;
                receiverVggMissing = receiverVggUrl == null;
                receiverScoreStr = "" + receiverScore;
                // A receiver counts as present only when its nickname is non-null, so hasReceiver
                // and noReceiver are opposites here, and a null bean gives no receiver.
                hasReceiver = receiverNick != null;
                noReceiver = receiverNick == null;
            } else {
                // Reached when the info, model and full bits are all clear; the 0x2a write block
                // is then skipped too, so these defaults never reach a view.
                creatorVggMissing = false;
                creatorHeadwearUrl = null;
                receiverIdStr = null;
                creatorIdStr = null;
                receiverVggMissing = false;
                receiverScoreStr = null;
                hasReceiver = false;
                creatorScoreStr = null;
                noReceiver = false;
                receiverNick = null;
                creatorVggUrl = null;
                receiverVggUrl = null;
                receiverAvatar = null;
                creatorAvatar = null;
                receiverHeadwearUrl = null;
                creatorNick = null;
            }
            // 0x2c adds the notice bit; the notice LiveData is registered as slot 2, and a null
            // model or value gives null text.
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData roomViewModelPkNotice;
                if (roomViewModel != null) {
                    roomViewModelPkNotice = roomViewModel.getPkNotice();
                } else {
                    roomViewModelPkNotice = null;
                }
                updateLiveDataRegistration(2, roomViewModelPkNotice);
                if (roomViewModelPkNotice != null) {
                    pkNotice = (java.lang.String) roomViewModelPkNotice.getValue();
                } else {
                    pkNotice = null;
                }
            } else {
                pkNotice = null;
            }
        } else {
            receiverVggUrl = null;
            creatorAvatar = null;
            receiverAvatar = null;
            receiverHeadwearUrl = null;
            noReceiver = false;
            creatorVggUrl = null;
            creatorHeadwearUrl = null;
            creatorVggMissing = false;
            creatorNick = null;
            receiverVggMissing = false;
            receiverScoreStr = null;
            hasReceiver = false;
            creatorScoreStr = null;
            creatorIdStr = null;
            receiverIdStr = null;
            receiverNick = null;
            pkName = null;
            progress = 0;
            pkNotice = null;
        }
        // Creator avatar goes to avatarIcon and micIcon, receiver avatar to giftIcon, the receiver
        // SVGA to svgaImage, and the creator SVGA and headwear to two views each.
        if ((dirtyFlags & 0x2aL) != 0) {
            SvgaBindingKt.loadSvga(this.svgaImage, receiverVggUrl, null, 0, 0);
            ViewStateBinder.setVisibleOrGone(this.giftGroup, hasReceiver);
            ImageBindingKt.loadGlide(this.avatarIcon, creatorAvatar);
            ImageBindingKt.loadGlide(this.micIcon, creatorAvatar);
            ImageBindingKt.loadGlide(this.giftIcon, receiverAvatar);
            // The receiver layout and gift group follow hasReceiver, and the empty placeholder
            // follows noReceiver, so for any bean only one of those two sides is passed as
            // visible.
            ViewStateBinder.setVisibleOrGone(this.receiverLayout, hasReceiver);
            ImageBindingKt.loadGlide(this.receiverHeadwearImage, receiverHeadwearUrl);
            ViewStateBinder.setVisibleOrGone(this.receiverHeadwearImage, receiverVggMissing);
            TextViewBindingAdapter.setText(this.creatorScoreText, creatorScoreStr);
            TextViewBindingAdapter.setText(this.receiverScoreText, receiverScoreStr);
            ViewStateBinder.setVisibleOrGone(this.emptyReceiverLayout, noReceiver);
            SvgaBindingKt.loadSvga(this.creatorSvga, creatorVggUrl, null, 0, 0);
            ImageBindingKt.loadGlide(this.creatorHeadwearImage, creatorHeadwearUrl);
            ViewStateBinder.setVisibleOrGone(this.creatorHeadwearImage, creatorVggMissing);
            TextViewBindingAdapter.setText(this.creatorScoreText2, creatorScoreStr);
            SvgaBindingKt.loadSvga(this.creatorSvga2, creatorVggUrl, null, 0, 0);
            ImageBindingKt.loadGlide(this.creatorHeadwearImage2, creatorHeadwearUrl);
            ViewStateBinder.setVisibleOrGone(this.creatorHeadwearImage2, creatorVggMissing);
            // The creator nickname fills nameView and rankView; totalTimeView gets the creator ID
            // line, scoreView the receiver ID line and countView the receiver nickname.
            TextViewBindingAdapter.setText(this.nameView, creatorNick);
            TextViewBindingAdapter.setText(this.totalTimeView, creatorIdStr);
            TextViewBindingAdapter.setText(this.rankView, creatorNick);
            TextViewBindingAdapter.setText(this.scoreView, receiverIdStr);
            TextViewBindingAdapter.setText(this.countView, receiverNick);
        }
        // Listeners are attached only on a full pass (0x20), which the constructor's invalidateAll
        // provides; the same listener objects stay in place after that.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeIcon.setOnClickListener(mCallback1);
            this.receiverActionText.setOnClickListener(mCallback3);
            this.pkIcon2.setOnClickListener(mCallback4);
            this.pkNameText.setOnClickListener(mCallback5);
            this.creatorActionText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.pkNameText, pkName);
        }
        // Progress is written when its LiveData, the model or the full bit changed, using the 0
        // fallback when no value exists.
        if ((dirtyFlags & 0x29L) != 0) {
            SeekBarBindingAdapter.setProgress(this.progressSeekBar, progress);
        }
        // Both timeView and tipView show the same notice string.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.timeView, pkNotice);
            TextViewBindingAdapter.setText(this.tipView, pkNotice);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is the id each ClickHandler was built with: 1 (close icon) and 4 (pkIcon2) both
        // call onCloseClick, and 5 (PK name text) calls onCancelPkClick. With a null handler the
        // click does nothing.
        if (sourceId == 1) {
            PkCustomView.PkActions pkViewModel = this.pkViewModel;
            if (pkViewModel != null) {
                pkViewModel.onCloseClick();
            }
        }
        else if (sourceId == 2) {
            // Creator clicks read the PK info at click time, not the values last bound. If the
            // handler, model, LiveData or bean is null, no call is made.
            RoomMainViewModel roomViewModel = this.mainViewModel;
            PkCustomView.PkActions pkViewModel = this.pkViewModel;
            if (pkViewModel != null && roomViewModel != null) {
                LiveData roomViewModelPkInfo = roomViewModel.getPkInfo();
                if (roomViewModelPkInfo != null) {
                    RoomPkInfoBean bean = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                    if (bean != null) {
                        pkViewModel.onUserClick(bean.getCreatorUid());
                    }
                }
            }
        }
        else if (sourceId == 3) {
            // Receiver clicks follow the same null checks as branch 2, but pass the receiver uid
            // to onPkUserClick instead of the creator uid to onUserClick.
            RoomMainViewModel roomViewModel = this.mainViewModel;
            PkCustomView.PkActions pkViewModel = this.pkViewModel;
            if (pkViewModel != null && roomViewModel != null) {
                LiveData roomViewModelPkInfo = roomViewModel.getPkInfo();
                if (roomViewModelPkInfo != null) {
                    RoomPkInfoBean bean = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                    if (bean != null) {
                        pkViewModel.onPkUserClick(bean.getReceiverUid());
                    }
                }
            }
        }
        else if (sourceId == 4) {
            PkCustomView.PkActions pkViewModel = this.pkViewModel;
            if (pkViewModel != null) {
                pkViewModel.onCloseClick();
            }
        }
        else if (sourceId == 5) {
            PkCustomView.PkActions pkViewModel = this.pkViewModel;
            if (pkViewModel != null) {
                pkViewModel.onCancelPkClick();
            }
        }
    }
}
