/*
 * Binds one ActivityDetail to the topic item views. setTopic, or setVariable with id 3, stores the
 * topic, marks it dirty and requests a rebind, and executeBindings later copies the title, image
 * and user count into the views. One long of dirty bits, guarded by synchronizing on this, is
 * shared between those setters and executeBindings: bit 0x1 means the topic changed and 0x2 means
 * every view must be rewritten. The subtitle view is mapped but no binding writes to it.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.binding.ImageBindingKt;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;

public class FindTopicItemBindingImpl extends FindTopicItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is found by this id rather than by a binding tag, and the constructor hands
        // bindings[4] to the subtitle field, so subtitle is the tv_time view.
        sViewsWithIds.put(R.id.tv_time, 4);
    }

    /**
     * Starts with every bit set, so nothing reads as clean before the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public FindTopicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array: slots 0 to 3 come from the views' binding tags and
        // slot 4 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FindTopicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomRoundAngleImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings matched, leaving the views' tags free once the views
        // are held in fields.
        this.image.setTag(null);
        this.container.setTag(null);
        this.userNum.setTag(null);
        this.title.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-redraw bit; 0x2 & 0x3 is non-zero, so the
            // next executeBindings rewrites every bound view.
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is the topic; any other id returns false so the caller learns this
        // layout has no such variable.
        if (3 == variableId) {
            setTopic((ActivityDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTopic(ActivityDetail Topic) {
        this.mTopic = Topic;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3 before scheduling the rebind that will read the new
        // topic.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy then clear under the lock, so a setTopic arriving while views are being written
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String topicTitle = null;
        java.lang.String topicImg = null;
        ActivityDetail topicTopic = mTopic;
        java.lang.String topicUserNum = null;
        int topicUserNum1 = 0;
        java.lang.String topicTitle1 = null;
        java.lang.String topicImg1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null topic the strings stay null and the count stays 0, so setTopic(null)
            // yields a null title, a null image and the user count text "0".
            if (topicTopic != null) {
                // read topic.title
                topicTitle = topicTopic.getTitle();
                // read topic.image
                topicImg = topicTopic.getImage();
                // read topic.userNum
                topicUserNum1 = topicTopic.getUserNum();
            }

            // read "" + topic.userNum
            topicUserNum = "" + topicUserNum1;
            topicTitle1 = topicTitle;
            topicImg1 = topicImg;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingKt.loadUnlessEmpty(this.image, topicImg1, false, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNum, topicUserNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, topicTitle1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind here.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
