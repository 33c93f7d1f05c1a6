/*
 * Abstract binding for a room activity list screen that keeps two icons, the room list and a stub
 * proxy for the load state view. Of the seven views passed in, the progress bar and the texts
 * named dynamic and challenge are not stored. Its three protected variables, a view model, an
 * adapter and an action handler, are assigned nowhere in this class.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.find.viewmodel.FindViewModel;
import com.lannolio.live.ui.page.home.find.activity.RoomActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;

public abstract class RoomActivityBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RecyclerView roomList;
    public final ViewStubProxy loadState;

    protected FindViewModel viewModel;

    protected RoomActivityAdapter adapter;

    protected RoomActivityActivity.RoomActionHandler activityHandler;

    protected RoomActivityBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView leftIcon,
            ImageView rightIcon,
            ProgressBar progress,
            RecyclerView roomList,
            TextView dynamic,
            TextView challenge,
            ViewStubProxy loadState
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.roomList = roomList;
        // The proxy wraps a ViewStub whose layout is inflated only on demand, so its inflated view
        // and binding are null until then.
        this.loadState = loadState;
    }
}
