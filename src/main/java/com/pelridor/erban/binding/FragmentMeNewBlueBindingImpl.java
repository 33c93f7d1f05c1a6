/*
 * Binds a scrolling profile layout whose one variable is a click listener. The public constructor
 * maps 57 views into a bindings array and passes most of them to the superclass. It keeps the root
 * ScrollView itself, clears the layout tags and calls invalidateAll. setClickListener, or
 * setVariable with id 5, stores the listener and sets dirty bit 0x1. executeBindings takes and
 * clears the dirty bits under the object's lock, then attaches the current listener to all the
 * clickable views. hasPendingBindings reports whether any dirty bit is still set between those
 * steps.
 */
package com.pelridor.erban.binding;

import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;

/**
 * Profile card layout whose only variable is one click listener, shared by 23 views. The listener
 * has to tell them apart by the clicked view.
 */
public class FragmentMeNewBlueBindingImpl extends AbstractRoomCardBinding  {

	/**
	 * Null means mapBindings has no included layouts to resolve, so every slot comes from a tag or
	 * from the ID map below.
	 */
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Id-only views at slots 25–56. Tagged views occupy 0–24, with the root ScrollView at 0.
	 */
	private static final android.util.SparseIntArray sViewsWithIds;

	/**
	 * Runs once at class load. Keys are view resource IDs and values are slot indexes. Each index
	 * must be unique and below the 57 slots passed to mapBindings, or a view lands in the wrong
	 * slot or outside the array.
	 */
	static
	{
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.view_top_bg, 25);
		sViewsWithIds.put(R.id.iv_user_head, 26);
		sViewsWithIds.put(R.id.iv_room_headwear, 27);
		sViewsWithIds.put(R.id.svga_room_headwear, 28);
		sViewsWithIds.put(R.id.dt_onlineStatus, 29);
		sViewsWithIds.put(R.id.iv_me_country_icon, 30);
		sViewsWithIds.put(R.id.tv_user_name, 31);
		sViewsWithIds.put(R.id.iv_gender, 32);
		sViewsWithIds.put(R.id.iv_erban_noLevel, 33);
		sViewsWithIds.put(R.id.tv_user_id, 34);
		sViewsWithIds.put(R.id.tv_new_user, 35);
		sViewsWithIds.put(R.id.iv_user_memberlevel, 36);
		sViewsWithIds.put(R.id.level_exper_view, 37);
		sViewsWithIds.put(R.id.level_charm_view, 38);
		sViewsWithIds.put(R.id.view_user_identity, 39);
		sViewsWithIds.put(R.id.layout_fans, 40);
		sViewsWithIds.put(R.id.iv_item_rv_member, 41);
		sViewsWithIds.put(R.id.tv_member, 42);
		sViewsWithIds.put(R.id.iv_item_gold_value, 43);
		sViewsWithIds.put(R.id.tv_gold, 44);
		sViewsWithIds.put(R.id.iv_mine_store, 45);
		sViewsWithIds.put(R.id.iv_mine_level, 46);
		sViewsWithIds.put(R.id.tv_mine_level, 47);
		sViewsWithIds.put(R.id.iv_item_medal, 48);
		sViewsWithIds.put(R.id.iv_item_title, 49);
		sViewsWithIds.put(R.id.iv_item_sign, 50);
		sViewsWithIds.put(R.id.iv_item_charge, 51);
		sViewsWithIds.put(R.id.iv_item_recommend, 52);
		sViewsWithIds.put(R.id.iv_item_guild, 53);
		sViewsWithIds.put(R.id.iv_remark_back, 54);
		sViewsWithIds.put(R.id.iv_setting_icon1, 55);
		sViewsWithIds.put(R.id.iv_setting_icon_web, 56);
	}

	/**
	 * Held here because the superclass constructor takes no parameter for slot 0.
	 */
	private final android.widget.ScrollView scrollView;

	public FragmentMeNewBlueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// 57 slots, indexes 0 through 56, covering every view listed in the constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, includes, sViewsWithIds));
	}

	@Override
	public void setClickListener(android.view.View.OnClickListener ClickListener) {
		// Bit 0x1 is inside mask 0x3, so the next pass re-attaches the listener to every view.
		this.mClickListener = ClickListener;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Id 5 tells property observers that the listener changed, and requestRebind then
		// schedules executeBindings to apply it.
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	private FragmentMeNewBlueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final java.lang.Object[] bindings) {
		// No observed fields. The empty switch in onFieldChange relies on this being 0.
		super(bindingComponent, root, 0
			, (com.hncxco.library_ui.widget.DrawableTextView) bindings[29]
			, (com.hncxco.library_ui.widget.DrawableTextView) bindings[9]
			, (android.widget.FrameLayout) bindings[1]
			, (android.widget.ImageView) bindings[33]
			, (android.widget.ImageView) bindings[32]
			, (android.widget.ImageView) bindings[51]
			, (android.widget.ImageView) bindings[43]
			, (android.widget.ImageView) bindings[53]
			, (android.widget.ImageView) bindings[48]
			, (android.widget.ImageView) bindings[52]
			, (android.widget.ImageView) bindings[41]
			, (android.widget.ImageView) bindings[50]
			, (android.widget.ImageView) bindings[49]
			, (android.widget.ImageView) bindings[30]
			, (android.widget.ImageView) bindings[46]
			, (android.widget.ImageView) bindings[45]
			, (android.widget.ImageView) bindings[54]
			, (android.widget.ImageView) bindings[27]
			, (android.widget.ImageView) bindings[55]
			, (android.widget.ImageView) bindings[56]
			, (com.makeramen.roundedimageview.RoundedImageView) bindings[26]
			, (android.widget.ImageView) bindings[36]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.LinearLayout) bindings[40]
			, (android.widget.RelativeLayout) bindings[22]
			, (android.widget.RelativeLayout) bindings[13]
			, (android.widget.RelativeLayout) bindings[19]
			, (android.widget.RelativeLayout) bindings[21]
			, (android.widget.RelativeLayout) bindings[16]
			, (android.widget.RelativeLayout) bindings[20]
			, (android.widget.RelativeLayout) bindings[18]
			, (android.widget.RelativeLayout) bindings[23]
			, (android.widget.RelativeLayout) bindings[12]
			, (android.widget.RelativeLayout) bindings[15]
			, (android.widget.RelativeLayout) bindings[14]
			, (android.widget.RelativeLayout) bindings[17]
			, (android.widget.RelativeLayout) bindings[24]
			, (com.vellador.xxm.ui.widget.LevelView) bindings[38]
			, (com.vellador.xxm.ui.widget.LevelView) bindings[37]
			, (android.widget.LinearLayout) bindings[11]
			, (com.opensource.svgaplayer.SVGAImageView) bindings[28]
			, (android.widget.TextView) bindings[44]
			, (android.widget.TextView) bindings[42]
			, (android.widget.TextView) bindings[47]
			, (android.widget.TextView) bindings[35]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[34]
			, (android.widget.TextView) bindings[31]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[25]
			, (android.widget.ImageView) bindings[39]
			);
		// Clearing the layout tags on the 25 views found by tag, slots 0–24.
		this.drawableTextRight.setTag(null);
		this.frameContainer.setTag(null);
		this.imageBadgeSix.setTag(null);
		this.imageBadgeSeven.setTag(null);
		this.layoutRowOne.setTag(null);
		this.layoutRowTwo.setTag(null);
		this.layoutRowThree.setTag(null);
		this.layoutRowFour.setTag(null);
		this.layoutRowFive.setTag(null);
		this.layoutRowSix.setTag(null);
		this.layoutRowSeven.setTag(null);
		this.layoutRowEight.setTag(null);
		this.layoutRowNine.setTag(null);
		this.layoutRowTen.setTag(null);
		this.layoutRowEleven.setTag(null);
		this.layoutRowTwelve.setTag(null);
		this.layoutRowThirteen.setTag(null);
		this.layoutFooter.setTag(null);
		// Assigned after the super call, since a final field of this class can only be set once
		// the superclass constructor has returned.
		this.scrollView = (android.widget.ScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.textLabelFour.setTag(null);
		this.textLabelFive.setTag(null);
		this.textLabelSix.setTag(null);
		this.textLabelSeven.setTag(null);
		this.textLabelEight.setTag(null);
		this.textLabelEleven.setTag(null);
		// invalidateAll comes last because the pass it schedules reads every view field and the
		// stored listener set above.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-invalidation bit. It replaces the all-ones start value and still
				// matches mask 0x3, so the first pass attaches the listener even when none was
				// set.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	/**
	 * Any set bit counts, whether 0x2 from invalidateAll or 0x1 from a new listener. It turns
	 * false only after executeBindings has cleared the flags.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Any id other than 5 returns false and leaves the binding unchanged. A value that is not an
	 * OnClickListener fails the cast with ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 5 is the same id passed to notifyPropertyChanged in setClickListener.
		if (5 == variableId) {
			setClickListener((android.view.View.OnClickListener) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	/**
	 * With no observed fields registered, no local field id is ever dispatched here. Returning
	 * false asks for no rebind.
	 */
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
			// Snapshot and clear under the lock, so a listener set during the pass schedules
			// another one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Read after the lock is released. If setClickListener runs between the snapshot and this
		// read, the newer listener is applied now, and its 0x1 bit causes one more, repeated pass.
		android.view.View.OnClickListener clickListener = this.mClickListener;
		// Runs on a new listener (0x1) or a full invalidation (0x2). A null listener is handed to
		// every view as is.
		if ((dirtyFlags & 0x3L) != 0) {
			this.drawableTextRight.setOnClickListener(clickListener);
			this.frameContainer.setOnClickListener(clickListener);
			this.imageBadgeSix.setOnClickListener(clickListener);
			this.imageBadgeSeven.setOnClickListener(clickListener);
			this.layoutRowOne.setOnClickListener(clickListener);
			this.layoutRowTwo.setOnClickListener(clickListener);
			this.layoutRowThree.setOnClickListener(clickListener);
			this.layoutRowFour.setOnClickListener(clickListener);
			this.layoutRowFive.setOnClickListener(clickListener);
			this.layoutRowSix.setOnClickListener(clickListener);
			this.layoutRowSeven.setOnClickListener(clickListener);
			this.layoutRowEight.setOnClickListener(clickListener);
			this.layoutRowNine.setOnClickListener(clickListener);
			this.layoutRowTen.setOnClickListener(clickListener);
			this.layoutRowEleven.setOnClickListener(clickListener);
			this.layoutRowTwelve.setOnClickListener(clickListener);
			this.layoutRowThirteen.setOnClickListener(clickListener);
			this.textLabelFour.setOnClickListener(clickListener);
			this.textLabelFive.setOnClickListener(clickListener);
			this.textLabelSix.setOnClickListener(clickListener);
			this.textLabelSeven.setOnClickListener(clickListener);
			this.textLabelEight.setOnClickListener(clickListener);
			this.textLabelEleven.setOnClickListener(clickListener);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): clickListener
	flag mapping end*/
}
