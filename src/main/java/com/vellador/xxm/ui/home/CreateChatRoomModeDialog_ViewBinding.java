/*
 * Copies views from a dialog's root view into the fields of CreateChatRoomModeDialog and routes
 * clicks on two of them to its onViewClicked method. The constructor looks up each required id and
 * casts it to the field's type; a missing or mistyped view fails there with a message naming the
 * field. unbind reverses the work: it clears every field, detaches both listeners and may run only
 * once per binding.
 */
package com.vellador.xxm.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateChatRoomModeDialog_ViewBinding implements Unbinder {
    private CreateChatRoomModeDialog target;
    /**
     * The two clickable views are kept only so that unbind can remove their listeners later.
     */
    private View closeDialogView;
    private View createRoomView;

    public CreateChatRoomModeDialog_ViewBinding(final CreateChatRoomModeDialog target, View source) {
        this.target = target;
        // The description string goes into the exception message if the id is absent from the
        // layout, naming both the field and the click method that needed it.
        View view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onViewClicked'");
        target.ivCloseDialog = Utils.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
        this.closeDialogView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been released, which keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_create_room, "field 'tvCreateRoom' and method 'onViewClicked'");
        target.tvCreateRoom = Utils.castView(view2, R.id.tv_create_room, "field 'tvCreateRoom'", TextView.class);
        this.createRoomView = view2;
        // The same onViewClicked handles both the close icon and the create button, so that method
        // must tell them apart by the view it receives.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDialogTips1 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips1, "field 'tvDialogTips1'", TextView.class);
        target.tabFlowLayout = Utils.findRequiredViewAsType(source, R.id.tab_flow_layout, "field 'tabFlowLayout'", TagFlowLayout.class);
        target.etRoomTitle = Utils.findRequiredViewAsType(source, R.id.et_room_title, "field 'etRoomTitle'", EditText.class);
        target.viewEnd = Utils.findRequiredViewAsType(source, R.id.view_end, "field 'viewEnd'", TextView.class);
        target.layRoomTitle = Utils.findRequiredViewAsType(source, R.id.lay_room_title, "field 'layRoomTitle'", RelativeLayout.class);
        target.tvDialogTips2 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_tips2, "field 'tvDialogTips2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // This id comes from the adapter library's R class rather than the app's, so the layout
        // has to include that library's loading view.
        target.loadingProgress = Utils.findRequiredViewAsType(source, com.chad.library.R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second unbind finds
        // null and throws.
        CreateChatRoomModeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivCloseDialog = null;
        target.tvCreateRoom = null;
        target.tvDialogTips1 = null;
        target.tabFlowLayout = null;
        target.etRoomTitle = null;
        target.viewEnd = null;
        target.layRoomTitle = null;
        target.tvDialogTips2 = null;
        target.recyclerView = null;
        target.loadingProgress = null;
        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the dialog.
        this.closeDialogView.setOnClickListener(null);
        this.closeDialogView = null;
        this.createRoomView.setOnClickListener(null);
        this.createRoomView = null;
    }
}
