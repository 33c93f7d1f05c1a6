/*
 * Binds the room all-events screen. It maps the inflated views into the parent binding's fields
 * and holds a click handler. On each rebind it shows or hides the right icon based on the
 * handler's enabled state. Setting the handler marks bit 0x1 dirty and invalidateAll marks 0x2.
 * requestRebind schedules executeBindings, which takes and clears the flags under the lock and
 * applies only what they select. The three click listeners are routed through
 * _internalCallbackOnClick by source id and read the current handler at click time, so they are
 * attached once on the full bind and never replaced.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.ui.page.home.allevent.RoomAllEventActivity;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;

public class ActivityRoomAllEventBinding extends AllEventActivityBinding implements
        com.pelridor.erban.generated.callback.ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array. Slot
     * 0 is the root, and slots 1 to 3 are the views whose layout tags mapBindings resolves itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener myActivityClickListener;
    private final View.OnClickListener backClickListener;
    // bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityRoomAllEventBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are scanned, indices 0 to 7, which matches the highest index 7 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRoomAllEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked, and onFieldChange returns
        // false.
        super(bindingComponent, root, 0, (ImageView)bindings[1]
                , (ImageView)bindings[2]
                , (MagicIndicator)bindings[6]
                , (DrawableTextView)bindings[3], (Guideline)bindings[4]
                , (TextView)bindings[5], (ViewPager)bindings[7]);
        // Clears the tags the bound views got at inflation. setRootTag then ties the root view to
        // this binding so the binding can be found again from it.
        ivLeft.setTag(null);
        ivRight.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        tvAction.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in _internalCallbackOnClick: 1 is back, 2 is help
        // and 3 is my activity.
        this.helpClickListener = new com.pelridor.erban.generated.callback.ClickHandler(this, 2);
        this.myActivityClickListener = new com.pelridor.erban.generated.callback.ClickHandler(this, 3);
        this.backClickListener = new com.pelridor.erban.generated.callback.ClickHandler(this, 1);
        // Runs last so that the first executeBindings sees the full-bind bit and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed. Bit 0x2 falls inside the 0x3 mask, so a full bind also
            // recomputes the right icon's visibility.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means work is pending, including the initial -1L before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 is the id of the handler variable. Any other id returns false, so the caller knows
        // the variable was not taken.
        if (29 == variableId) {
            setEventHandler((RoomAllEventActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(RoomAllEventActivity.ClickHandler eventHandler) {
        this.mActivityHandler = eventHandler;
        synchronized (this) {
            // OR keeps a pending full bind intact. Bit 0x1 alone only re-evaluates the right
            // icon's visibility, because listeners are left as they are.
            mDirtyFlags |= 1L;
        }
        //noinspection ConstantConditions
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomAllEventActivity.ClickHandler eventHandler = this.mActivityHandler;
        // A null handler counts as disabled. Outside the 0x3 mask the value stays false and is
        // never applied.
        boolean eventHandlerIsEnabled1 = (dirtyFlags & 0x3L) != 0 ? (eventHandler != null) ? eventHandler.isEnabled() : false:false;
        int eventHandlerIsEnabledViewGONEViewVISIBLE = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= eventHandlerIsEnabled1 ? 0x8L : 0x4L;
            // Example: a non-null handler whose isEnabled() returns true gives VISIBLE; a null
            // handler, or isEnabled() false, gives GONE.
            eventHandlerIsEnabledViewGONEViewVISIBLE = eventHandlerIsEnabled1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivRight.setVisibility(eventHandlerIsEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are set only on a full bind. They read this.mActivityHandler at click time, so
            // swapping the handler needs no new listeners.
            this.ivLeft.setOnClickListener(this.backClickListener);
            this.ivRight.setOnClickListener(this.helpClickListener);
            this.tvAction.setOnClickListener(this.myActivityClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mActivityHandler afresh and does nothing when it is null. Clicks before
        // a handler is set, or after it is set to null, are dropped.
        switch(sourceId) {
            case 2: {
                RoomAllEventActivity.ClickHandler eventHandler = this.mActivityHandler;
                // eventHandler.onHelpClick()
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler != null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onHelpClick();
                }
                break;
            }
            case 3: {
                RoomAllEventActivity.ClickHandler eventHandler = this.mActivityHandler;
                // eventHandler.onMyActivityClick()
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler != null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onMyActivityClick();
                }
                break;
            }
            case 1: {
                RoomAllEventActivity.ClickHandler eventHandler = this.mActivityHandler;
                // eventHandler.onBack()
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler != null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onBack();
                }
                break;
            }
        }
    }
}
