/*
 * Concrete binding for the titled list layout: it collects the views from the inflated tree, then
 * applies the click listener to the top, background and more images whenever that listener
 * changes. setClickListener records the value and sets a dirty bit, and requestRebind schedules
 * executeBindings. executeBindings snapshots and clears the bits under a lock before touching any
 * view. The constructor calls invalidateAll, so the first pass always runs.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;

public class TitleRecyclerBindingImpl
  extends TitleRecyclerBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit mask of pending work: 1 means the listener changed and 2 means a full refresh. It starts
   * at -1, with all bits set, until the constructor's invalidateAll replaces it with 2.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout mRoot;
  
  static
  {
    sIncludes = null;
    // Maps view ids to slots 4 to 8 of the bindings array. Slots 0 to 3 are not listed, and the
    // constructor clears the tags of exactly those four views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_bg, 4);
    sViewsWithIds.put(R.id.transparent_view, 5);
    sViewsWithIds.put(R.id.title_layout, 6);
    sViewsWithIds.put(R.id.empty_bg, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }
  
  public TitleRecyclerBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the view tree and returns an array of 9 slots, which the private
    // constructor then casts by index.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // Accepts only variable id 5, the same id that setClickListener reports through
    // notifyPropertyChanged. Any other id returns false, and an object that is not an
    // OnClickListener throws ClassCastException on the cast.
    if (5 == paramInt)
    {
      setClickListener((View.OnClickListener)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, replacing any pending bits with 2, which executeBindings treats
      // as a reason to reapply the listener.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  private TitleRecyclerBindingImpl(DataBindingComponent paramDataBindingComponent, View root, Object[] bindings)
  {
    // Slots are cast by index into the parent's positional parameters: slot 1 becomes topImage,
    // slot 3 bgImage and slot 2 moreImage.
    super(paramDataBindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout)bindings[7], (ImageView)bindings[3], (ImageView)bindings[4], (RecyclerView)bindings[8], (ImageView)bindings[2], (RelativeLayout)bindings[6], (View)bindings[5]);
    topImage.setTag(null);
    bgImage.setTag(null);
    mRoot = ((RelativeLayout)bindings[0]);
    mRoot.setTag(null);
    moreImage.setTag(null);
    // setRootTag links the root view back to this binding. invalidateAll then makes the first
    // executeBindings set the listeners even if setClickListener is never called, in which case
    // they receive null.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void setClickListener(View.OnClickListener paramOnClickListener)
  {
    clickListener = paramOnClickListener;
    synchronized (this)
    {
      // Sets bit 0 under the same lock executeBindings uses, so a change made during a bind is not
      // lost. For example, flags of 0 become 1, and the next pass sees 1 & 3 != 0.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Reads and clears the flags in one locked step; a setClickListener call after this point
      // sets bit 0 again and triggers another pass.
      l = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    View.OnClickListener localOnClickListener = clickListener;
    // bit 0: click listener changed, bit 1: full invalidation
    if ((l & 0x3) != 0)
    {
      topImage.setOnClickListener(localOnClickListener);
      bgImage.setOnClickListener(localOnClickListener);
      moreImage.setOnClickListener(localOnClickListener);
    }
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are tracked, so field-change callbacks never mark anything dirty.
    return false;
  }
}
