/*
 * Binds a refresh-list layout. Its views go to the superclass, and its header and footer are view
 * stubs that inflate lazily. mapBindings fills a seven-slot array, and the private constructor
 * casts each slot into place before forcing a first pass. The dirty flag only records that a pass
 * is due. executeBindings clears that flag and runs the pending bindings of any stub already
 * inflated, so no view in this layout reads a bound variable.
 */
package com.pelridor.erban.binding;

import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

public class HotRoomListBinding extends AbstractRefreshListBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

	private static final android.util.SparseIntArray sViewsWithIds;

	static
	{
		sViewsWithIds = new android.util.SparseIntArray();
		// Slots 1 to 6 are found by view id. Slot 0, the root, comes from its layout tag, which
		// the constructor's setTag(null) clears afterwards.
		sViewsWithIds.put(R.id.iv_container, 1);
		sViewsWithIds.put(R.id.srf_container, 2);
		sViewsWithIds.put(R.id.rl_list, 3);
		sViewsWithIds.put(R.id.loading_progress, 4);
		sViewsWithIds.put(R.id.vs_error_or_no_data_container, 5);
		sViewsWithIds.put(R.id.vs_no_content_container, 6);
	}

	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public HotRoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
	}

	public void setViewModel(com.lannolio.live.ui.page.room.hot.RoomHotViewModel ViewModel) {
	}

	private HotRoomListBinding(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ProgressBar) bindings[4]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
			, new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
			, new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Hands each stub proxy this binding, which the proxy uses when it inflates its layout and
		// creates the stub's own binding.
		this.stubHeader.setContainingBinding(this);
		this.stubFooter.setContainingBinding(this);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, because any nonzero value already marks a pass as
				// due and this class keeps no other bits.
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
		if (32 == variableId) {
			setViewModel((com.lannolio.live.ui.page.room.hot.RoomHotViewModel) variable);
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
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// getBinding() stays null until the stub is inflated, so an uninflated header or footer is
		// skipped.
		if ((stubHeader.getBinding()) != null) {
			androidx.databinding.ViewDataBinding.executeBindingsOn((stubHeader.getBinding()));
		}
		if ((stubFooter.getBinding()) != null) {
			androidx.databinding.ViewDataBinding.executeBindingsOn((stubFooter.getBinding()));
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
