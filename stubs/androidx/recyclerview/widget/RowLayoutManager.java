// Stand-in helper for androidx.recyclerview.widget layout managers (recyclerview): lays items out in rows of spans along the scroll axis, from an anchor item.
package androidx.recyclerview.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

abstract class RowLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.ScrollVectorProvider {
    private static final int MEASURE_CAP = 2000;

    int orientation = RecyclerView.VERTICAL;
    boolean reverseLayout;
    boolean stackFromEnd;
    int anchorPos;
    int anchorOffset;
    int pendingPos = RecyclerView.NO_POSITION;
    int pendingOffset;
    boolean pendingAlignEnd;
    private boolean wasAtEnd = true;
    private int lastCorrection;
    private int avgRowSize;
    private int[] rowStartCache;
    private int rowCacheCount = -1;

    int spanCountInternal() {
        return 1;
    }

    int spanSizeOf(int position) {
        return 1;
    }

    void invalidateRows() {
        rowStartCache = null;
        rowCacheCount = -1;
    }

    private void ensureRows(int count) {
        if (spanCountInternal() == 1) return;
        if (rowStartCache != null && rowCacheCount == count) return;
        int span = spanCountInternal();
        int[] starts = new int[count];
        int row = -1;
        int used = span;
        for (int p = 0; p < count; p++) {
            // Span sizes are clamped into 1..span count here, unlike GridLayoutManager, which
            // throws IllegalArgumentException when an item's span size exceeds the span count.
            int s = Math.min(span, Math.max(1, spanSizeOf(p)));
            if (used + s > span) {
                row++;
                used = 0;
            }
            used += s;
            starts[p] = row;
        }
        rowStartCache = starts;
        rowCacheCount = count;
    }

    int rowIndexOf(int position) {
        int count = getItemCount();
        if (spanCountInternal() == 1 || position >= count) return position;
        ensureRows(count);
        return rowStartCache[position];
    }

    int rowStart(int position) {
        if (spanCountInternal() == 1) return position;
        int count = getItemCount();
        if (position >= count) position = count - 1;
        if (position < 0) return 0;
        ensureRows(count);
        int row = rowStartCache[position];
        while (position > 0 && rowStartCache[position - 1] == row) position--;
        return position;
    }

    int rowEnd(int start, int count) {
        if (spanCountInternal() == 1) return start + 1;
        ensureRows(count);
        int row = rowStartCache[start];
        int p = start;
        while (p < count && rowStartCache[p] == row) p++;
        return p;
    }

    int rowCount(int count) {
        if (count == 0) return 0;
        if (spanCountInternal() == 1) return count;
        ensureRows(count);
        return rowStartCache[count - 1] + 1;
    }

    boolean vertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Gives MATCH_PARENT across the scroll axis, as GridLayoutManager does, unlike
        // LinearLayoutManager, which gives WRAP_CONTENT for both width and height.
        return vertical() ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) return null;
        int first = getPosition(getChildAt(0));
        int direction = (targetPosition < first) != reverseLayout ? -1 : 1;
        return vertical() ? new PointF(0, direction) : new PointF(direction, 0);
    }

    private int mainSpace() {
        RecyclerView rv = recyclerView;
        return vertical() ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
    }

    private int crossSpace() {
        RecyclerView rv = recyclerView;
        return vertical() ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();
    }

    private static int childSpec(int lpSize, int space, boolean spaceKnown, boolean scrollAxis) {
        if (lpSize >= 0) return View.MeasureSpec.makeMeasureSpec(lpSize, View.MeasureSpec.EXACTLY);
        if (lpSize == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (!spaceKnown) return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            return View.MeasureSpec.makeMeasureSpec(Math.max(0, space), View.MeasureSpec.EXACTLY);
        }
        if (scrollAxis || !spaceKnown) return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        return View.MeasureSpec.makeMeasureSpec(Math.max(0, space), View.MeasureSpec.AT_MOST);
    }

    /** Measures the child for a cell; returns its size along the scroll axis including insets and margins. */
    private int measureChild(View child, int cellCross, int main, boolean mainKnown) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = recyclerView.decorInsetsFor(child);
        int hInset = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int vInset = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        if (vertical()) {
            int ws = childSpec(lp.width, cellCross - hInset, true, false);
            int hs = childSpec(lp.height, main - vInset, mainKnown, true);
            child.measure(ws, hs);
            return child.getMeasuredHeight() + vInset;
        } else {
            int ws = childSpec(lp.width, main - hInset, mainKnown, true);
            int hs = childSpec(lp.height, cellCross - vInset, true, false);
            child.measure(ws, hs);
            return child.getMeasuredWidth() + hInset;
        }
    }

    private static final class Row {
        int start;
        int end;
        int offset;
        int size;
    }

    private Row measureRow(int start, int count, int cross, int main, boolean mainKnown) {
        Row row = new Row();
        row.start = start;
        row.end = rowEnd(start, count);
        int span = spanCountInternal();
        int cell = span == 0 ? cross : cross / span;
        for (int p = start; p < row.end; p++) {
            View v = recyclerView.obtainHolder(p).itemView;
            int s = Math.min(span, Math.max(1, spanSizeOf(p)));
            int cellCross = span == 1 ? cross : cell * s;
            row.size = Math.max(row.size, measureChild(v, cellCross, main, mainKnown));
        }
        return row;
    }

    int measureContentMain(int cross, int limit) {
        int count = getItemCount();
        int total = 0;
        int p = 0;
        int placed = 0;
        // Wrap-content measuring in this stub stops after MEASURE_CAP items or once the AT_MOST
        // limit is reached, so longer content is reported shorter than RecyclerView would measure
        // it.
        while (p < count && placed < MEASURE_CAP && total < limit) {
            Row r = measureRow(p, count, cross, 0, false);
            total += r.size;
            placed += r.end - r.start;
            p = r.end;
        }
        return total;
    }

    int measureContentCross(int main) {
        int count = getItemCount();
        int max = 0;
        int p = 0;
        int placed = 0;
        int total = 0;
        while (p < count && placed < MEASURE_CAP && total < Math.max(main, 1) * 4) {
            RecyclerView.ViewHolder h = recyclerView.obtainHolder(p);
            View v = h.itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            Rect insets = recyclerView.decorInsetsFor(v);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int fixedW = lp.width >= 0 ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY) : unspecified;
            int fixedH = lp.height >= 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) : unspecified;
            v.measure(fixedW, fixedH);
            int size = vertical() ? v.getMeasuredWidth() + insets.left + insets.right + lp.leftMargin + lp.rightMargin
                    : v.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            total += vertical() ? v.getMeasuredHeight() : v.getMeasuredWidth();
            max = Math.max(max, size);
            placed++;
            p++;
        }
        return spanCountInternal() > 1 ? max * spanCountInternal() : max;
    }

    @Override
    int contentHeightForMeasure(int widthSpec, int heightSpec) {
        int limit = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.getSize(heightSpec) : Integer.MAX_VALUE;
        if (vertical()) {
            int cross = View.MeasureSpec.getSize(widthSpec) - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            return measureContentMain(cross, limit);
        }
        return measureContentCross(View.MeasureSpec.getSize(widthSpec));
    }

    @Override
    int contentWidthForMeasure(int widthSpec, int heightSpec) {
        int limit = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.getSize(widthSpec) : Integer.MAX_VALUE;
        if (!vertical()) {
            int hs = View.MeasureSpec.getSize(heightSpec);
            int cross = (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? measureContentCross(limit) : hs)
                    - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) cross = measureContentCross(limit);
            return measureContentMain(cross, limit);
        }
        return measureContentCross(View.MeasureSpec.getSize(heightSpec));
    }

    @Override
    void layoutItems(boolean measureOnly) {
        RecyclerView rv = recyclerView;
        int count = getItemCount();
        invalidateRows();
        if (count == 0) {
            rv.recycleAll();
            return;
        }
        int main = mainSpace();
        int cross = crossSpace();
        lastCorrection = 0;
        if (pendingPos != RecyclerView.NO_POSITION) {
            int target = Math.min(Math.max(pendingPos, 0), count - 1);
            anchorPos = rowStart(target);
            anchorOffset = pendingOffset;
            if (pendingAlignEnd) {
                Row r = measureRow(anchorPos, count, cross, main, true);
                anchorOffset = main - r.size;
            }
            pendingPos = RecyclerView.NO_POSITION;
            pendingAlignEnd = false;
        } else if (stackFromEnd && wasAtEnd) {
            anchorPos = rowStart(count - 1);
            anchorOffset = main;
        }
        if (anchorPos >= count) {
            anchorPos = rowStart(count - 1);
            anchorOffset = 0;
        }
        anchorPos = rowStart(anchorPos);
        // bring the anchor back to the first row that starts at or before the viewport start
        while (anchorOffset > 0 && anchorPos > 0) {
            int prev = rowStart(anchorPos - 1);
            Row r = measureRow(prev, count, cross, main, true);
            anchorPos = prev;
            anchorOffset -= r.size;
        }
        if (anchorPos == 0 && anchorOffset > 0 && !stackFromEnd) {
            lastCorrection += anchorOffset;
            anchorOffset = 0;
        }
        List<Row> rows = fill(count, cross, main);
        Row last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        int end = last == null ? 0 : last.offset + last.size;
        if (last != null && last.end >= count && end < main && (anchorPos > 0 || anchorOffset < 0)) {
            int gap = main - end;
            int offset = anchorOffset + gap;
            int pos = anchorPos;
            while (offset > 0 && pos > 0) {
                int prev = rowStart(pos - 1);
                Row r = measureRow(prev, count, cross, main, true);
                pos = prev;
                offset -= r.size;
            }
            if (pos == 0 && offset > 0 && !stackFromEnd) offset = 0;
            lastCorrection -= (offset - anchorOffset) + sizeBetween(pos, anchorPos, count, cross, main);
            anchorPos = pos;
            anchorOffset = offset;
            rows = fill(count, cross, main);
        }
        if (stackFromEnd && anchorPos == 0 && anchorOffset > 0) {
            last = rows.get(rows.size() - 1);
            int shift = main - (last.offset + last.size);
            if (last.end >= count && shift != 0) {
                for (Row r : rows) r.offset += shift;
                anchorOffset += shift;
            }
        }
        List<Integer> positions = new ArrayList<>();
        for (Row r : rows) for (int p = r.start; p < r.end; p++) positions.add(p);
        rv.fillPositions(positions);
        int span = spanCountInternal();
        int cell = span == 0 ? cross : cross / span;
        int sum = 0;
        for (Row r : rows) {
            sum += r.size;
            int spanIndex = 0;
            for (int p = r.start; p < r.end; p++) {
                View v = rv.obtainHolder(p).itemView;
                int s = Math.min(span, Math.max(1, spanSizeOf(p)));
                measureChild(v, span == 1 ? cross : cell * s, main, true);
                place(v, r, spanIndex * cell, main);
                spanIndex += s;
            }
        }
        if (!rows.isEmpty()) avgRowSize = Math.max(1, sum / rows.size());
        last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        wasAtEnd = last == null || (last.end >= count && last.offset + last.size <= main);
    }

    private int sizeBetween(int from, int to, int count, int cross, int main) {
        int total = 0;
        for (int p = from; p < to; ) {
            Row r = measureRow(p, count, cross, main, true);
            total += r.size;
            p = r.end;
        }
        return total;
    }

    private List<Row> fill(int count, int cross, int main) {
        List<Row> rows = new ArrayList<>();
        int offset = anchorOffset;
        int p = anchorPos;
        int placed = 0;
        while (p < count && offset < main && placed < MEASURE_CAP) {
            Row r = measureRow(p, count, cross, main, true);
            r.offset = offset;
            rows.add(r);
            offset += r.size;
            placed += r.end - r.start;
            p = r.end;
        }
        if (rows.isEmpty() && p < count) {
            Row r = measureRow(p, count, cross, main, true);
            r.offset = offset;
            rows.add(r);
        }
        return rows;
    }

    private void place(View v, Row row, int crossOffset, int main) {
        RecyclerView rv = recyclerView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        Rect in = lp.decorInsets;
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        if (vertical()) {
            int top = reverseLayout ? main - row.offset - row.size : row.offset;
            int left = rv.getPaddingLeft() + crossOffset + in.left + lp.leftMargin;
            top = rv.getPaddingTop() + top + in.top + lp.topMargin;
            v.layout(left, top, left + w, top + h);
        } else {
            int start = reverseLayout ? main - row.offset - row.size : row.offset;
            int left = rv.getPaddingLeft() + start + in.left + lp.leftMargin;
            int top = rv.getPaddingTop() + crossOffset + in.top + lp.topMargin;
            v.layout(left, top, left + w, top + h);
        }
    }

    @Override
    int scrollByInternal(int dx, int dy) {
        if (recyclerView == null || getItemCount() == 0) return 0;
        int d = vertical() ? dy : dx;
        if (d == 0) return 0;
        int layoutDelta = reverseLayout ? -d : d;
        int count = getItemCount();
        int cross = crossSpace();
        int main = mainSpace();
        boolean wasStack = stackFromEnd;
        anchorOffset -= layoutDelta;
        // move the anchor forward past rows that scrolled out
        while (anchorOffset < 0) {
            int next = rowEnd(rowStart(anchorPos), count);
            if (next >= count) break;
            Row r = measureRow(anchorPos, count, cross, main, true);
            if (anchorOffset + r.size > 0) break;
            anchorOffset += r.size;
            anchorPos = next;
        }
        wasAtEnd = false;
        stackFromEnd = false;
        layoutItems(false);
        stackFromEnd = wasStack;
        int consumedLayout = layoutDelta + lastCorrection;
        if (Math.abs(consumedLayout) > Math.abs(layoutDelta)) consumedLayout = layoutDelta;
        if (Integer.signum(consumedLayout) != Integer.signum(layoutDelta)) consumedLayout = 0;
        return reverseLayout ? -consumedLayout : consumedLayout;
    }

    @Override
    int computeScrollOffset(boolean verticalAxis) {
        if (getChildCount() == 0) return 0;
        // The offset is estimated from the anchor's row index times the average row size of the
        // last layout, rather than from the measured extents of the laid-out children as
        // LinearLayoutManager computes it.
        return Math.max(0, rowIndexOf(anchorPos) * Math.max(avgRowSize, 1) - anchorOffset);
    }

    @Override
    int computeScrollRange(boolean verticalAxis) {
        int count = getItemCount();
        return rowCount(count) * Math.max(avgRowSize, 1);
    }

    @Override
    public void scrollToPosition(int position) {
        if (recyclerView == null) {
            pendingPos = position;
            pendingOffset = 0;
            return;
        }
        View v = findViewByPosition(position);
        if (v != null && fullyVisible(v)) return;
        int first = firstPos();
        pendingPos = position;
        pendingOffset = 0;
        pendingAlignEnd = first != RecyclerView.NO_POSITION && position > first;
        // When the view has a size, this runs layout at once, so the new position takes effect
        // before the call returns; LinearLayoutManager only records the pending position and calls
        // requestLayout, leaving the move to the next layout pass.
        relayoutNow();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPos = position;
        pendingOffset = offset;
        pendingAlignEnd = false;
        // Runs layout synchronously like scrollToPosition here; the library method records the
        // position and offset and only requests a layout.
        relayoutNow();
    }

    @Override
    void scrollToPositionSnapped(int position, int snap) {
        int before = recyclerView == null ? 0 : computeScrollOffset(vertical());
        if (snap < 0) scrollToPositionWithOffset(position, 0);
        else if (snap > 0) {
            pendingPos = position;
            pendingOffset = 0;
            pendingAlignEnd = true;
            relayoutNow();
        } else scrollToPosition(position);
        if (recyclerView != null) {
            int delta = computeScrollOffset(vertical()) - before;
            if (delta != 0) recyclerView.dispatchOnScrolled(vertical() ? 0 : delta, vertical() ? delta : 0);
        }
    }

    private void relayoutNow() {
        wasAtEnd = false;
        if (recyclerView == null) return;
        recyclerView.requestLayout();
        if (recyclerView.getWidth() > 0 && recyclerView.getHeight() > 0) {
            boolean wasStack = stackFromEnd;
            stackFromEnd = false;
            recyclerView.runLayout();
            stackFromEnd = wasStack;
        }
    }

    @Override
    void onItemsInserted(int positionStart, int count) {
        if (getChildCount() > 0 && positionStart <= anchorPos && !(positionStart == 0 && anchorPos == 0 && anchorOffset == 0 && wasAtEnd)) {
            anchorPos += count;
        }
    }

    @Override
    void onItemsRemoved(int positionStart, int count) {
        if (anchorPos >= positionStart + count) anchorPos -= count;
        else if (anchorPos >= positionStart) {
            anchorPos = positionStart;
            anchorOffset = 0;
        }
    }

    private boolean visible(View v, boolean completely) {
        RecyclerView rv = recyclerView;
        int start = vertical() ? rv.getPaddingTop() : rv.getPaddingLeft();
        int end = vertical() ? rv.getHeight() - rv.getPaddingBottom() : rv.getWidth() - rv.getPaddingRight();
        int a = vertical() ? v.getTop() : v.getLeft();
        int b = vertical() ? v.getBottom() : v.getRight();
        if (completely) return a >= start && b <= end;
        return b > start && a < end;
    }

    private boolean fullyVisible(View v) {
        return visible(v, true);
    }

    private int firstPos() {
        int best = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            int p = getPosition(getChildAt(i));
            if (best == RecyclerView.NO_POSITION || p < best) best = p;
        }
        return best;
    }

    int findVisible(boolean first, boolean completely) {
        if (recyclerView == null) return RecyclerView.NO_POSITION;
        int best = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!visible(v, completely)) continue;
            int p = getPosition(v);
            if (best == RecyclerView.NO_POSITION || (first ? p < best : p > best)) best = p;
        }
        return best;
    }
}
