/*
 * Binds a user level page. A Boolean flag picks one of two resource sets (a description
 * background, a grade icon and a description string), and a UserLevelInfo supplies the avatar URL
 * for a rounded image. Each setter stores its value, marks its own dirty bit and asks for a
 * rebind. executeBindings takes and clears the bits under the lock, then recomputes and writes
 * only the groups whose bits are set.
 */
package com.pelridor.erban.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.base.bindadapter.ViewAdapter;
import com.pelridor.erban.R;

public class LevelInfoBinding extends UserLevelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and placed at slots 5 to
        // 9 of the bindings array; slots 0 to 4 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.level_info, 6);
        sViewsWithIds.put(R.id.notify_msg, 7);
        sViewsWithIds.put(R.id.explain, 8);
        sViewsWithIds.put(R.id.ll_grade, 9);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public LevelInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots in all: the scroll root at 0, four bound views at 1 to 4, and the
        // id-only views after them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LevelInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.vellador.xxm.ui.widget.LevelView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags of the bound views now that each one is held in a field.
        this.avatarImage.setTag(null);
        this.descIcon.setTag(null);
        this.gradeIcon.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x8. That bit is part of both masks, 0x9 and
                // 0xa, so the first pass fills every bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
          // Variable ids 11, 12 and 5 map to the three setters; any other id returns false.
          if (11 == variableId) {
            setIsCharm((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setUserLevelInfo((com.zalbevia.bean.UserLevelInfo) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setIsCharm(@Nullable java.lang.Boolean showLevel) {
        // The Boolean is stored in showLevel, the field that executeBindings reads. A null is
        // allowed and is bound as false.
        this.showLevel = showLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setUserLevelInfo(@Nullable com.zalbevia.bean.UserLevelInfo userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
        synchronized(this) {
            // Bit 0x2 wakes only the avatar group (mask 0xa), so a new UserLevelInfo never reloads
            // the charm or wealth resources.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickHandler) {
        // not used, ignore
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so the whole pass uses one consistent value
        // even if a setter runs meanwhile.
        java.lang.Boolean showLevel = this.showLevel;
        com.zalbevia.bean.UserLevelInfo userLevelInfo = this.userLevelInfo;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLevel = false;
        java.lang.String userLevelInfoAvatar = null;
        Drawable showLevelDrawableIc_grade_charm_descDrawableIc_grade_weath_desc = null;
        java.lang.String showLevelStringGradeCharmDescStringGradeWeathDesc = null;
        Drawable levelShowLevelIcGradeCharm = null;

        // The mask 0x9 is the flag bit plus the full-invalidate bit. For example, setIsCharm(true)
        // leaves bit 0x1 set: 0x1 & 0x9 is nonzero and 0x1 & 0xa is zero, so the charm drawables
        // and string are loaded and the avatar is left alone.
        if ((dirtyFlags & 0x9L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLevel)
                androidxDatabindingViewDataBindingSafeUnboxShowLevel = ViewDataBinding.safeUnbox(showLevel);
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowLevel) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read showLevel ? @drawable/ic_grade_charm_desc : @drawable/ic_grade_weath_desc
                showLevelDrawableIc_grade_charm_descDrawableIc_grade_weath_desc = androidx.appcompat.content.res.AppCompatResources.getDrawable(descIcon.getContext(), ((androidxDatabindingViewDataBindingSafeUnboxShowLevel) ? (R.drawable.ic_grade_charm_desc) : (R.drawable.ic_grade_weath_desc)));
                // read showLevel ? @string/grade_charm_desc : @string/grade_weath_desc
                showLevelStringGradeCharmDescStringGradeWeathDesc = descText.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxShowLevel ? R.string.grade_charm_desc : R.string.grade_weath_desc);
                // read showLevel ? @drawable/ic_grade_charm : @drawable/ic_grade_weath
                levelShowLevelIcGradeCharm = androidx.appcompat.content.res.AppCompatResources.getDrawable(gradeIcon.getContext(), (androidxDatabindingViewDataBindingSafeUnboxShowLevel) ? (R.drawable.ic_grade_charm) : (R.drawable.ic_grade_weath));
        }

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null UserLevelInfo the avatar URL stays null and is still passed to
                // setRoundImage.
                if (userLevelInfo != null) {
                    // read userLevelInfo.avatar
                    userLevelInfoAvatar = userLevelInfo.getAvatar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // All writes come after all reads, and each is guarded by the same mask that computed
            // its value, so an untouched group keeps what it showed before.
            ViewAdapter.setRoundImage(this.avatarImage, userLevelInfoAvatar);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The description icon gets its drawable as a background, while the grade icon gets
            // its drawable as image content.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.descIcon, showLevelDrawableIc_grade_charm_descDrawableIc_grade_weath_desc);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gradeIcon, levelShowLevelIcGradeCharm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, showLevelStringGradeCharmDescStringGradeWeathDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showLevel
        flag 1 (0x2L): userLevelInfo
        flag 3 (0x8L): null
        flags 4-9 (0x10L-0x200L): branches of showLevel
    flag mapping end*/
}
