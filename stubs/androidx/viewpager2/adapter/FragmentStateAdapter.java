// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (viewpager2): pages that are fragments, added into each page's container while it is shown.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one fragment per page and keeps each fragment keyed by item id, adding it into its
 * holder's container once that container is attached. Unlike the library, the stub does not use
 * the lifecycle it is given, and it saves no fragment state when a page's fragment is removed on
 * recycle, so a recreated page starts from a new fragment.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;
    private final Map<Long, Fragment> fragments = new HashMap<>();

    public FragmentStateAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long id = getItemId(position);
        Fragment f = fragments.get(id);
        if (f == null) {
            f = createFragment(position);
            fragments.put(id, f);
        }
        final Fragment fragment = f;
        FrameLayout container = holder.getContainer();
        container.setTag(fragment);
        if (container.isAttachedToWindow()) {
            container.post(() -> place(fragment, container));
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    v.post(() -> place(fragment, container));
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void place(Fragment fragment, FrameLayout container) {
        if (container.getTag() != fragment || fragmentManager.isDestroyed()) return;
        if (!fragment.isAdded()) {
            if (fragmentManager.isStateSaved()) return;
            fragmentManager.beginTransaction().add(container.getId(), fragment, "f" + fragments.entrySet().stream()
                    .filter(e -> e.getValue() == fragment).map(Map.Entry::getKey).findFirst().orElse(-1L)).commitNowAllowingStateLoss();
        } else {
            View v = fragment.getView();
            if (v != null && v.getParent() != container) {
                if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
                container.removeAllViews();
                container.addView(v);
            }
        }
        container.requestLayout();
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        Object tag = holder.getContainer().getTag();
        holder.getContainer().setTag(null);
        if (tag instanceof Fragment) {
            Fragment f = (Fragment) tag;
            long id = RecyclerView.NO_ID;
            for (Map.Entry<Long, Fragment> e : fragments.entrySet()) if (e.getValue() == f) id = e.getKey();
            if (id != RecyclerView.NO_ID && !containsItem(id)) fragments.remove(id);
            if (f.isAdded() && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed()) {
                fragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss();
                fragments.remove(id);
            }
        }
        holder.getContainer().removeAllViews();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }
}
