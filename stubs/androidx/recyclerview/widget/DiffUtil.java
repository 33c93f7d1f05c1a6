// Stand-in for androidx.recyclerview.widget.DiffUtil (recyclerview): computes the updates that turn an old list into a new one (longest common subsequence).
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback cb) {
        return calculateDiff(cb, true);
    }

    /**
     * detectMoves is ignored here: moves never reach onMoved and come out as a removal plus an
     * insertion, while the library reports them when detectMoves is true.
     */
    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        List<int[]> ops = new ArrayList<>();
        // Above this size product only the common prefix and suffix are matched and the rest is
        // replaced, whereas the library diffs lists of any size fully.
        if ((long) n * m > 4_000_000L) {
            // too large for the table: match the common prefix and suffix, replace the rest
            int pre = 0;
            while (pre < n && pre < m && cb.areItemsTheSame(pre, pre)) pre++;
            int suf = 0;
            while (suf < n - pre && suf < m - pre && cb.areItemsTheSame(n - 1 - suf, m - 1 - suf)) suf++;
            int i = n, j = m;
            for (int k = 0; k < suf; k++) ops.add(new int[]{0, --i, --j});
            while (j > pre) ops.add(new int[]{2, i, --j});
            while (i > pre) ops.add(new int[]{1, --i, j});
            for (int k = 0; k < pre; k++) ops.add(new int[]{0, --i, --j});
            return new DiffResult(cb, ops);
        }
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        // forward path, stored; replayed backwards when dispatching
        int i = 0, j = 0;
        List<int[]> forward = new ArrayList<>();
        while (i < n || j < m) {
            if (i < n && j < m && cb.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                forward.add(new int[]{0, i, j});
                i++;
                j++;
            } else if (j < m && (i >= n || lcs[i][j + 1] >= lcs[i + 1][j])) {
                forward.add(new int[]{2, i, j});
                j++;
            } else {
                forward.add(new int[]{1, i, j});
                i++;
            }
        }
        for (int k = forward.size() - 1; k >= 0; k--) ops.add(forward.get(k));
        return new DiffResult(cb, ops);
    }

    public static class DiffResult {
        public static final int NO_POSITION = -1;
        private final Callback cb;
        private final List<int[]> ops; // {kind 0=match 1=remove 2=insert, oldIndex, newIndex}, last first

        DiffResult(Callback cb, List<int[]> ops) {
            this.cb = cb;
            this.ops = ops;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }

        /**
         * Each change goes out as its own single-item call, where the library batches adjacent
         * changes into ranges.
         */
        public void dispatchUpdatesTo(ListUpdateCallback callback) {
            // walking from the end keeps the earlier positions valid: the list is old[0, i) + new[j, m)
            RecyclerView.dispatching++;
            try {
                for (int[] op : ops) {
                    int oldIndex = op[1];
                    int newIndex = op[2];
                    switch (op[0]) {
                        case 0:
                            if (!cb.areContentsTheSame(oldIndex, newIndex)) {
                                callback.onChanged(oldIndex, 1, cb.getChangePayload(oldIndex, newIndex));
                            }
                            break;
                        case 1:
                            callback.onRemoved(oldIndex, 1);
                            break;
                        default:
                            callback.onInserted(oldIndex, 1);
                            break;
                    }
                }
            } finally {
                RecyclerView.endDispatch();
            }
        }
    }
}
