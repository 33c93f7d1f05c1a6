/*
 * Binds a music-player layout and shares one click listener across five image views.
 * setClickListener stores the listener, sets bit 0x1 and asks for a rebind. invalidateAll, run
 * once by the constructor, sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. If either bit was set, it gives the same listener to the cover, the avatar and the three
 * icon images, so the handler must tell them apart by the view it receives.
 */
package com.pelridor.erban.binding;

import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

public class MusicPlayerBinding extends AbstractListDetailBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

	private static final android.util.SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new android.util.SparseIntArray();
		// Slots 6 to 13 are found by view id. Slots 0 to 5 come from layout tags, which the
		// setTag(null) calls in the constructor clear once the views are found.
		sViewsWithIds.put(R.id.image_bg, 6);
		sViewsWithIds.put(R.id.transparent_view, 7);
		sViewsWithIds.put(R.id.title_layout, 8);
		sViewsWithIds.put(R.id.music_box_layout, 9);
		sViewsWithIds.put(R.id.song_name, 10);
		sViewsWithIds.put(R.id.voice_seek, 11);
		sViewsWithIds.put(R.id.empty_bg, 12);
		sViewsWithIds.put(R.id.recycler_view, 13);
	}

	private final android.widget.RelativeLayout rootLayout;

	public MusicPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener ClickListener) {
		this.mClickListener = ClickListener;
		synchronized(this) {
			// ORing keeps any invalidate bit that is still pending, so one pass can serve both
			// requests.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	private MusicPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.LinearLayout) bindings[12]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.LinearLayout) bindings[9]
			, (android.widget.ImageView) bindings[3]
			, (androidx.recyclerview.widget.RecyclerView) bindings[13]
			, (android.widget.TextView) bindings[10]
			, (android.widget.RelativeLayout) bindings[8]
			, (android.view.View) bindings[7]
			, (android.widget.SeekBar) bindings[11]
			);
		this.imageCover.setTag(null);
		this.imageAvatar.setTag(null);
		this.imageIconOne.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.imageIconTwo.setTag(null);
		this.imageIconThree.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 alone is enough, because mask 0x3 in executeBindings covers it. A full
				// invalidate therefore reapplies the listener even if setClickListener was never
				// called, and in that case it passes null to the views.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Any other id returns false, which tells the caller this layout declares no such
		// variable.
		if (5 == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = this.mClickListener;
		// Mask 0x3 is the listener bit 0x1 plus the invalidate bit 0x2. With neither bit set, the
		// five views keep their current listeners.
		if ((dirtyFlags & 0x3L) != 0) {
			this.imageCover.setOnClickListener(clickListener);
			this.imageAvatar.setOnClickListener(clickListener);
			this.imageIconOne.setOnClickListener(clickListener);
			this.imageIconTwo.setOnClickListener(clickListener);
			this.imageIconThree.setOnClickListener(clickListener);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): clickListener
	flag mapping end*/
}
