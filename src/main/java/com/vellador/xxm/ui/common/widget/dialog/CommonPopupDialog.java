/*
 * Builds a bottom-sheet popup that lists selectable rows under an optional heading, with an
 * optional cancel row. The constructors only store the title, items and cancel item. onCreate
 * inflates the layout, fills the row container through addDivider and addItem, and sets the
 * sheet's peek height from the row count. Clicking any row runs its listener and then dismisses
 * the dialog. setMessage uses views created in onCreate, so it must not be called before the
 * dialog is created.
 */
package com.vellador.xxm.ui.common.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.pelridor.erban.libcommon.widget.PopupItem;

import java.util.List;

public class CommonPopupDialog extends BottomSheetDialog
     implements View.OnClickListener {

    private String title;
    private List<PopupItem> items;
    private PopupItem cancelItem;

    private int mode = 0;
    private ViewGroup rootView;
    protected ViewGroup moreContainer;
    private TextView messageView;
    private TextView cancelButton;

    private Context context;

    public CommonPopupDialog(Context context, String title, List<PopupItem> items, String cancelItemText) {
        // Wraps the cancel text in a PopupItem with a null second argument and uses mode 0.
        this(0, context, title, items, new PopupItem(cancelItemText, null));
    }

    public CommonPopupDialog(Context context, String title, List<PopupItem> items, String cancelItemText, boolean flag) {
        this(0, context, title, items, new PopupItem(cancelItemText, null));
    }

    public CommonPopupDialog(int mode, Context context, String title, List<PopupItem> items, PopupItem cancelItem) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        this.mode = mode;
        this.title = title;
        this.items = items;
        this.cancelItem = cancelItem;
    }

    public CommonPopupDialog setMessage(String message) {
        // messageView is assigned in onCreate; calling this earlier throws a NullPointerException.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        moreContainer = rootView.findViewById(R.id.ll_more);
        messageView = rootView.findViewById(R.id.tv_message);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        // The cancel listener runs only when both the item and its listener are set, but the
        // dialog is dismissed either way.
        cancelButton.setOnClickListener(v -> {
            if (cancelItem != null && cancelItem.listener != null) {
                cancelItem.listener.onClick();
            }
            dismiss();
        });
        setContentView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both width and height match the parent, so the dialog window covers the screen and the
        // bottom sheet is laid out inside it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        layoutParams.height =  WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle); // 添加动画

        List<PopupItem> items = this.items;
        int count = items == null ? 0 : items.size();
        if(count > 0) {
            // The title appears only when there is at least one item; a null or empty list shows
            // neither the title nor the row container.
            if(this.title != null && !this.title.isEmpty()) {
                setMessage(this.title);
            }
            moreContainer.setVisibility(View.VISIBLE);
            // A divider goes before every item except the first when there is no title. For
            // example, three items with a title give six children (divider, item, three times),
            // and without a title they give five.
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    if (this.title == null || this.title.isEmpty()) {
                        //do nothing
                    } else {
                        addDivider();
                    }
                } else {
                    addDivider();
                }
                addItem(items.get(i));
            }
        }
        // Without cancel text, the cancel button keeps whatever visibility the layout gives it.
        if(cancelItem != null && cancelItem.text != null && !cancelItem.text.isEmpty()){
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelItem.text);
        }
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null) {
            // Turning off hiding stops the sheet from being swiped away. For example, three items
            // give five row heights, plus two half-dp dividers, plus five dp.
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
            // items plus message and cancel rows, the dividers between items and a small margin
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int)context.getResources().getDimension(R.dimen.dialog_common_button_item_height) * (count + 2)
                    + DensityUtil.dpToPx(context, 0.5f) * (count - 1)
                    + DensityUtil.dpToPx(context, 5f));
        }
        getWindow().getDecorView().getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {

            }

            @Override
            public void onWindowDetached() {
                // Clearing the listener on detach means a later cancel click, if the dialog is
                // shown again, only dismisses.
                if (cancelItem != null && cancelItem.listener != null) cancelItem.listener = null;
            }
        });
    }

    public void addDivider() {
        View divider = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_popup_dialog_divider, moreContainer, false);
        divider.setVisibility(View.VISIBLE);
        // Adding at index getChildCount() appends the divider after every existing row.
        moreContainer.addView(divider, moreContainer.getChildCount());
    }

    public void addItem(PopupItem item){
        // The item's own layout must have a TextView as its root, or the cast fails.
        TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(item.layoutRes, moreContainer, false);
        // A value of -1 keeps the text appearance from the layout.
        if(item.textAppearance != -1) itemView.setTextAppearance(getContext(), item.textAppearance);
        itemView.setText(item.text);
        itemView.setOnClickListener(v -> {
            // The item's listener must be non-null, since it is called without a check.
            item.listener.onClick();
            dismiss();
        });
        // The ID is a fixed offset plus the item's position in the container, so each row in one
        // dialog gets a distinct ID.
        itemView.setId(moreContainer.getChildCount() + 135798642);
        moreContainer.addView(itemView, moreContainer.getChildCount());
    }

    @Override
    public void onClick(View v) {

    }
}
