/*
 * Binds a room edit layout to a RoomEditViewModel and a ListAdapter. Eleven LiveData values from
 * the view model and its repository fill text views, an image and a RecyclerView, and four
 * editable views push user text back into four of those LiveData. Every source of change only sets
 * a bit in dirtyFlags and requests a rebind: one of the LiveData, a new view model, a new adapter,
 * or invalidateAll(). executeBindings() later takes and clears the bits under the lock and
 * rewrites just the views whose masks match. Bits 1 to 1024 are the LiveData fields 0 to 10, 2048
 * is the view model, 4096 the adapter and 8192 a full rebind.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.binding.RecyclerViewBinder;
import com.lannolio.live.home.api.RoomInfoViewModel;
import com.lannolio.live.ui.page.roomEdit.RoomEditViewModel;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;

import java.util.List;

/**
 * The annotation covers the unchecked casts in onFieldChange(), where each Object argument is cast
 * to a parameterised MutableLiveData type.
 */
@SuppressWarnings("unchecked")
public class ActivityRoomEditBindingImpl extends RoomEditBindingBase {

    /**
     * There are no included layouts, so mapBindings() resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings() returns. Slots 12 to 30 are
     * found by id, while slots 0 to 11 have no entry here and are matched by their binding tags
     * instead.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dtv_room_edit_top, 12);
        viewsWithIds.put(R.id.iv_room_edit_back, 13);
        viewsWithIds.put(R.id.iv_re_cover, 14);
        viewsWithIds.put(R.id.tv_room_name, 15);
        viewsWithIds.put(R.id.tv_room_notice, 16);
        viewsWithIds.put(R.id.tv_room_reminder, 17);
        viewsWithIds.put(R.id.tv_room_theme, 18);
        viewsWithIds.put(R.id.v_room_theme, 19);
        viewsWithIds.put(R.id.iv_theme_setting, 20);
        viewsWithIds.put(R.id.tv_room_mode, 21);
        viewsWithIds.put(R.id.iv_room_mode_tips, 22);
        viewsWithIds.put(R.id.tv_room_type, 23);
        viewsWithIds.put(R.id.v_room_mode, 24);
        viewsWithIds.put(R.id.cl_room_mode, 25);
        viewsWithIds.put(R.id.dtv_room_mode_bg, 26);
        viewsWithIds.put(R.id.tv_room_mode_select, 27);
        viewsWithIds.put(R.id.cl_room_theme, 28);
        viewsWithIds.put(R.id.dtv_room_theme_bg, 29);
        viewsWithIds.put(R.id.tv_room_theme_select, 30);
    }

    /**
     * These are views at slots 0, 1, 2, 4, 6 and 9 that this class keeps for itself. The
     * constructor clears their binding tags once they are mapped.
     */
    private final ScrollView scrollRoot;
    private final TextView noticeText;
    private final DrawableTextView modeButton;
    private final TextView themeText;
    private final TextView modeText;
    /**
     * Receives the image URL read from getSaveText() through ImageBindingKt.loadWithSize().
     */
    private final ImageView themeImage;
    /**
     * Text typed into searchEdit is pushed into the view model's notice LiveData, the same value
     * executeBindings() writes back into searchEdit. If the view model or that LiveData is null, the edit is
     * dropped.
     */
    private androidx.databinding.InverseBindingListener roomNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String titleStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // The viewModel field is read once into a local, so a setViewModel() running meanwhile
            // cannot swap it between the null check and the call.
            RoomEditViewModel vm = viewModel;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<String> textObservable = vm.getTagHint();
                if (textObservable != null) {
                    // setValue() must run on the main thread, and text watchers fire there. The
                    // new value sets bit 2 through onFieldChange(), which rebinds searchEdit.
                    textObservable.setValue(titleStr);
                }
            }
        }
    };
    /**
     * nameEdit edits feed getModeTip(), the value executeBindings() shows in nameEdit. A null view model or
     * LiveData drops the edit.
     */
    private androidx.databinding.InverseBindingListener roomNoticeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The same local-copy and null-check pattern as roomNameWatcher. The value lands in
            // getIntroText(), which is field 7 and bit 128.
            String noticeStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            RoomEditViewModel vm = viewModel;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<String> noticeObservable = vm.getIntroText();
                if (noticeObservable != null) {
                    noticeObservable.setValue(noticeStr);
                }
            }
        }
    };
    /**
     * modeText edits feed getReminder(), the value executeBindings() shows in modeText. A null view model or
     * LiveData drops the edit.
     */
    private androidx.databinding.InverseBindingListener roomThemeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The value lands in getIntroCounter(), which is field 6 and bit 64, the value
            // executeBindings() writes into modeText.
            String themeStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(modeText);
            RoomEditViewModel vm = viewModel;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<String> themeObservable = vm.getIntroCounter();
                if (themeObservable != null) {
                    themeObservable.setValue(themeStr);
                }
            }
        }
    };
    /**
     * inputEdit edits feed getModeSelect(), the value executeBindings() shows in inputEdit. A null view model or
     * LiveData drops the edit.
     */
    private androidx.databinding.InverseBindingListener roomModeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The value lands in getIntroHint(), which is field 8 and bit 256, the value
            // executeBindings() writes into inputEdit.
            String modeStr = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            RoomEditViewModel vm = viewModel;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<String> modeObservable = vm.getIntroHint();
                if (modeObservable != null) {
                    modeObservable.setValue(modeStr);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs; invalidateAll() then
     * narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public ActivityRoomEditBindingImpl(androidx.databinding.DataBindingComponent bindingComp, View view) {
        // 31 is the size of the view array, one past the highest slot (30) in viewsWithIds. Adding
        // a view to the layout means raising this count with it.
        this(bindingComp, view, ViewDataBinding.mapBindings(bindingComp, view, 31, includes, viewsWithIds));
    }

    private ActivityRoomEditBindingImpl(androidx.databinding.DataBindingComponent bindingComp, View view, Object[] objArr) {
        // 11 is the number of observed local fields, matching ids 0 to 10 in onFieldChange.
        // View arguments are positional, so swapping two of the same type compiles but binds the
        // wrong views.
        super(bindingComp, view, 11,
                (ConstraintLayout) objArr[25], (ConstraintLayout) objArr[28],
                (ImageView) objArr[12], (DrawableTextView) objArr[26],
                (DrawableTextView) objArr[29], (EditText) objArr[5],
                (EditText) objArr[7], (ImageView) objArr[14],
                (ImageView) objArr[13], (ImageView) objArr[22],
                (ImageView) objArr[20], (EditText) objArr[3],
                (RecyclerView) objArr[11], (TextView) objArr[10],
                (TextView) objArr[21], (TextView) objArr[27],
                (TextView) objArr[15], (TextView) objArr[16],
                (TextView) objArr[17], (TextView) objArr[8],
                (TextView) objArr[18], (TextView) objArr[30],
                (TextView) objArr[23], (View) objArr[24],
                (View) objArr[19]);
        // setTag(null) clears the binding tag that mapBindings() used to find each view in slots 0
        // to 11.
        this.searchEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.scrollRoot = (ScrollView) objArr[0];
        this.scrollRoot.setTag(null);
        this.noticeText = (TextView) objArr[1];
        this.noticeText.setTag(null);
        this.modeButton = (DrawableTextView) objArr[2];
        this.modeButton.setTag(null);
        this.themeText = (TextView) objArr[4];
        this.themeText.setTag(null);
        this.modeText = (TextView) objArr[6];
        this.modeText.setTag(null);
        this.themeImage = (ImageView) objArr[9];
        this.themeImage.setTag(null);
        this.inputEdit.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        // invalidateAll() runs last. It sets the full-rebind bit and calls requestRebind(), so every field that executeBindings() reads
        // is already assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the same lock that every writer of dirtyFlags uses, so a bit set
        // on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With no included layouts, dirtyFlags alone decides whether work is pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed. 8192 is part of every mask in
            // executeBindings() (8192 & 10241 = 8192, for example), so this one bit already makes
            // every block run and older bits add nothing.
            dirtyFlags = 8192L;
        }
        // requestRebind() schedules executeBindings() instead of running it now, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 32 and 28 are generated variable ids. A value of the wrong type throws
        // ClassCastException from the cast, and any other id returns false so the caller knows
        // this layout has no such variable.
        if (32 == variableId) {
            setViewModel((RoomEditViewModel) variable);
        } else if (28 == variableId) {
            setThemeAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RoomEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2048 sits in every mask of executeBindings(), so a new view model, or null,
            // re-reads and re-registers all eleven LiveData and rewrites every bound view. With a
            // null view model every value is null and every registration is cleared.
            dirtyFlags |= 2048L;
        }
        // Observers of this binding hear that variable 32 changed before the rebind is scheduled.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setThemeAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 4096 appears only in mask 14848, so a new adapter rebinds just the RecyclerView.
            // The theme list is re-read in the same pass, because that mask also guards its
            // lookup.
            dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int status) {
        // localFieldId is the id passed to updateLiveDataRegistration() in executeBindings(): 0
        // getTitle(), 1 getTagHint(), 2 getCoverHint(), 3 getTagCounter(), 4 getNameCounter(), 5
        // getSaveText(), 6 getIntroCounter(), 7 getIntroText(), 8 getIntroHint(), 9 the
        // repository's getTabs(), and 10 getCreateText(). Returning true makes ViewDataBinding
        // request a rebind, and ids outside 0 to 10 return false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 1:
                return onChangeNotice((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 2:
                return onChangeCover((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 3:
                return onChangeThemeName((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 4:
                return onChangeModeName((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 5:
                return onChangeTypeName((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 6:
                return onChangeReminder((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 7:
                return onChangeModeTip((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 8:
                return onChangeModeSelect((androidx.lifecycle.MutableLiveData<String>) var2, status);
            case 9:
                return onChangeThemeList((androidx.lifecycle.MutableLiveData<java.util.List<TabInfo>>) var2, status);
            case 10:
                return onChangeThemeSelect((androidx.lifecycle.MutableLiveData<String>) var2, status);
            default:
                return false;
        }
    }

    /**
     * Field 0 maps to bit 1, that is 1 << 0. Every handler below follows the pattern with bit 1 <<
     * id, up to 1024 for id 10. Only status 0 marks the field dirty and returns true, and any
     * other status leaves dirtyFlags untouched.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotice(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCover(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThemeName(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeName(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeName(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReminder(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeTip(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModeSelect(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * 512 is the only field bit in mask 14848, so a new tab list rebinds just the RecyclerView.
     */
    private boolean onChangeThemeList(androidx.lifecycle.MutableLiveData<List<TabInfo>> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1024 feeds mask 11264 (8192 + 2048 + 1024), which drives titleText alone.
     */
    private boolean onChangeThemeSelect(androidx.lifecycle.MutableLiveData<String> liveData, int status) {
        if (status == 0) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being written sets fresh bits for the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel and adapter are read once, so the whole pass uses one consistent pair even if
        // a setter runs meanwhile.
        RoomEditViewModel viewModel = this.viewModel;
        androidx.recyclerview.widget.ListAdapter adapter = this.adapter;
        // Every value starts as null, so a null view model, a null LiveData or a LiveData holding
        // no value reaches its view as null.
        String titleValue = null;
        String noticeValue = null;
        String coverValue = null;
        List<TabInfo> themeListValue = null;
        String themeNameValue = null;
        String modeNameValue = null;
        String typeNameValue = null;
        String reminderValue = null;
        String modeTipValue = null;
        String modeSelectValue = null;
        String themeSelectValue = null;
        // 16383 covers bits 0 to 13, every bit this class sets, so the read phase is skipped only
        // when nothing is dirty.
        if ((dirtyFlags & 16383L) != 0) {
            // Each mask is one field bit plus 10240 (8192 full rebind + 2048 view model). For
            // example, a title change sets dirtyFlags to 1: 1 & 10241 = 1 runs this block, while 1
            // & 10242 = 0 skips the next, so only themeText is rewritten.
            if ((dirtyFlags & 10241L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                // Registration runs even when titleLiveData is null. Passing null drops the
                // observer held for id 0, so a replaced view model stops notifying this binding.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10242L) != 0) {
                LiveData<String> noticeLiveData = null;
                if (viewModel != null) {
                    noticeLiveData = viewModel.getTagHint();
                }
                updateLiveDataRegistration(1, noticeLiveData);
                if (noticeLiveData != null) {
                    noticeValue = noticeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10244L) != 0) {
                LiveData<String> coverLiveData = null;
                if (viewModel != null) {
                    coverLiveData = viewModel.getCoverHint();
                }
                updateLiveDataRegistration(2, coverLiveData);
                if (coverLiveData != null) {
                    coverValue = coverLiveData.getValue();
                }
            }
            // 14848 is 8192 + 4096 + 2048 + 512, meaning a full rebind, an adapter change, a view
            // model change or the list itself. The repository object is not observed, so a new
            // repository is picked up only when one of those bits is set. A null view model or
            // repository yields a null list.
            if ((dirtyFlags & 14848L) != 0) {
                RoomInfoViewModel roomInfo = null;
                if (viewModel != null) {
                    roomInfo = viewModel.getRepository();
                }
                LiveData<List<TabInfo>> themeListLiveData = null;
                if (roomInfo != null) {
                    themeListLiveData = roomInfo.getTabs();
                }
                updateLiveDataRegistration(9, themeListLiveData);
                if (themeListLiveData != null) {
                    themeListValue = themeListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10248L) != 0) {
                LiveData<String> themeNameLiveData = null;
                if (viewModel != null) {
                    themeNameLiveData = viewModel.getTagCounter();
                }
                updateLiveDataRegistration(3, themeNameLiveData);
                if (themeNameLiveData != null) {
                    themeNameValue = themeNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10256L) != 0) {
                LiveData<String> modeNameLiveData = null;
                if (viewModel != null) {
                    modeNameLiveData = viewModel.getNameCounter();
                }
                updateLiveDataRegistration(4, modeNameLiveData);
                if (modeNameLiveData != null) {
                    modeNameValue = modeNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10272L) != 0) {
                LiveData<String> typeNameLiveData = null;
                if (viewModel != null) {
                    typeNameLiveData = viewModel.getSaveText();
                }
                updateLiveDataRegistration(5, typeNameLiveData);
                if (typeNameLiveData != null) {
                    typeNameValue = typeNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10304L) != 0) {
                LiveData<String> reminderLiveData = null;
                if (viewModel != null) {
                    reminderLiveData = viewModel.getIntroCounter();
                }
                updateLiveDataRegistration(6, reminderLiveData);
                if (reminderLiveData != null) {
                    reminderValue = reminderLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10368L) != 0) {
                LiveData<String> modeTipLiveData = null;
                if (viewModel != null) {
                    modeTipLiveData = viewModel.getIntroText();
                }
                updateLiveDataRegistration(7, modeTipLiveData);
                if (modeTipLiveData != null) {
                    modeTipValue = modeTipLiveData.getValue();
                }
            }
            if ((dirtyFlags & 10496L) != 0) {
                LiveData<String> modeSelectLiveData = null;
                if (viewModel != null) {
                    modeSelectLiveData = viewModel.getIntroHint();
                }
                updateLiveDataRegistration(8, modeSelectLiveData);
                if (modeSelectLiveData != null) {
                    modeSelectValue = modeSelectLiveData.getValue();
                }
            }
            if ((dirtyFlags & 11264L) != 0) {
                LiveData<String> themeSelectLiveData = null;
                if (viewModel != null) {
                    themeSelectLiveData = viewModel.getCreateText();
                }
                updateLiveDataRegistration(10, themeSelectLiveData);
                if (themeSelectLiveData != null) {
                    themeSelectValue = themeSelectLiveData.getValue();
                }
            }
        }

        // themeListFlags is non-zero exactly when the list was re-read above, so bindAdapter()
        // never receives a list left null by a skipped read.
        long themeListFlags = dirtyFlags & 14848L;
        if ((dirtyFlags & 10242L) != 0) {
            // searchEdit shows getTagHint(). On the first full pass this write comes before its
            // watcher is attached below, while nameEdit, modeText and inputEdit are written after
            // theirs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, noticeValue);
        }
        // Two-way text listeners are attached only on the initial full bind
        if ((dirtyFlags & 8192L) != 0) {
            // Each watcher targets the LiveData whose value executeBindings() writes into that same view. An
            // edit therefore comes back through its own dirty bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, null, null, null, roomNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, roomNoticeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.modeText, null, null, null, roomThemeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, roomModeWatcher);
        }
        if ((dirtyFlags & 10368L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, modeTipValue);
        }
        if ((dirtyFlags & 10256L) != 0) {
            // noticeText shows getNameCounter() under mask 10256.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeText, modeNameValue);
        }
        if ((dirtyFlags & 10244L) != 0) {
            // modeButton shows getCoverHint() under mask 10244.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modeButton, coverValue);
        }
        if ((dirtyFlags & 10241L) != 0) {
            // themeText shows getTitle() under mask 10241.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeText, titleValue);
        }
        if ((dirtyFlags & 10304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modeText, reminderValue);
        }
        if ((dirtyFlags & 10272L) != 0) {
            // typeNameValue comes from getSaveText() and is loaded as an image, with bg_live_room
            // passed for both drawable arguments.
            ImageBindingKt.loadWithSize(this.themeImage, typeNameValue, R.drawable.bg_live_room, R.drawable.bg_live_room, 0);
        }
        if ((dirtyFlags & 10496L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, modeSelectValue);
        }
        if (themeListFlags != 0) {
            // Runs on a list, adapter, view model or full-rebind change, and either adapter or
            // themeListValue may be null here.
            RecyclerViewBinder.bindAdapter(this.recyclerView, adapter, themeListValue, false, false);
        }
        if ((dirtyFlags & 11264L) != 0) {
            // titleText shows getCreateText() under mask 11264.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, themeSelectValue);
        }
        if ((dirtyFlags & 10248L) != 0) {
            // countText shows getTagCounter() under mask 10248.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, themeNameValue);
        }
    }

}
