// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout): places children by their edge constraints, biases, guidelines and dimension ratios.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places children by repeated passes instead of the library's constraint solver. Each pass places,
 * on each axis, any child whose anchors are already placed, and a stalled pass is retried with
 * unplaced anchors treated as missing. Chains, baselines, gone margins, min and max sizes and
 * right-to-left layout are not handled as the library handles them.
 */
public class ConstraintLayout extends ViewGroup {
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;
        public String dimensionRatio;
        public int guideBegin = UNSET;
        public int guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;
        public boolean constrainedWidth;
        public boolean constrainedHeight;
        /**
         * These two maximums are never set from XML or read when sizing, so the library's width
         * and height limits have no effect here.
         */
        public int matchConstraintMaxWidth;
        public int matchConstraintMaxHeight;
        public float matchConstraintPercentWidth = 1f;
        public float matchConstraintPercentHeight = 1f;

        // solver state
        int x, y, w, h;
        boolean xDone, yDone;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                leftMargin = m.leftMargin;
                topMargin = m.topMargin;
                rightMargin = m.rightMargin;
                bottomMargin = m.bottomMargin;
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
            if (source instanceof LayoutParams) copy((LayoutParams) source);
        }

        private void copy(LayoutParams s) {
            leftToLeft = s.leftToLeft;
            leftToRight = s.leftToRight;
            rightToLeft = s.rightToLeft;
            rightToRight = s.rightToRight;
            topToTop = s.topToTop;
            topToBottom = s.topToBottom;
            bottomToTop = s.bottomToTop;
            bottomToBottom = s.bottomToBottom;
            baselineToBaseline = s.baselineToBaseline;
            startToStart = s.startToStart;
            startToEnd = s.startToEnd;
            endToStart = s.endToStart;
            endToEnd = s.endToEnd;
            horizontalBias = s.horizontalBias;
            verticalBias = s.verticalBias;
            dimensionRatio = s.dimensionRatio;
            guideBegin = s.guideBegin;
            guideEnd = s.guideEnd;
            guidePercent = s.guidePercent;
            orientation = s.orientation;
            constrainedWidth = s.constrainedWidth;
            constrainedHeight = s.constrainedHeight;
            matchConstraintPercentWidth = s.matchConstraintPercentWidth;
            matchConstraintPercentHeight = s.matchConstraintPercentHeight;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) return;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name == null || !name.startsWith("layout_constraint")) continue;
                switch (name) {
                    case "layout_constraintLeft_toLeftOf": leftToLeft = ref(attrs, i); break;
                    case "layout_constraintLeft_toRightOf": leftToRight = ref(attrs, i); break;
                    case "layout_constraintRight_toLeftOf": rightToLeft = ref(attrs, i); break;
                    case "layout_constraintRight_toRightOf": rightToRight = ref(attrs, i); break;
                    case "layout_constraintTop_toTopOf": topToTop = ref(attrs, i); break;
                    case "layout_constraintTop_toBottomOf": topToBottom = ref(attrs, i); break;
                    case "layout_constraintBottom_toTopOf": bottomToTop = ref(attrs, i); break;
                    case "layout_constraintBottom_toBottomOf": bottomToBottom = ref(attrs, i); break;
                    case "layout_constraintBaseline_toBaselineOf": baselineToBaseline = ref(attrs, i); break;
                    case "layout_constraintStart_toStartOf": startToStart = ref(attrs, i); break;
                    case "layout_constraintStart_toEndOf": startToEnd = ref(attrs, i); break;
                    case "layout_constraintEnd_toStartOf": endToStart = ref(attrs, i); break;
                    case "layout_constraintEnd_toEndOf": endToEnd = ref(attrs, i); break;
                    case "layout_constraintHorizontal_bias": horizontalBias = number(attrs, i, 0.5f); break;
                    case "layout_constraintVertical_bias": verticalBias = number(attrs, i, 0.5f); break;
                    case "layout_constraintDimensionRatio": dimensionRatio = attrs.getAttributeValue(i); break;
                    case "layout_constraintGuide_begin": guideBegin = (int) dimension(c, attrs, i); break;
                    case "layout_constraintGuide_end": guideEnd = (int) dimension(c, attrs, i); break;
                    case "layout_constraintGuide_percent": guidePercent = number(attrs, i, 0f); break;
                    case "layout_constraintWidth_percent": matchConstraintPercentWidth = number(attrs, i, 1f); break;
                    case "layout_constraintHeight_percent": matchConstraintPercentHeight = number(attrs, i, 1f); break;
                    case "layout_constrainedWidth": constrainedWidth = "true".equals(attrs.getAttributeValue(i)) || attrs.getAttributeBooleanValue(i, false); break;
                    case "layout_constrainedHeight": constrainedHeight = "true".equals(attrs.getAttributeValue(i)) || attrs.getAttributeBooleanValue(i, false); break;
                    // Every other layout_constraint attribute, such as chain styles, gone margins,
                    // circular placement and min or max sizes, is skipped here, though the library
                    // applies them.
                    default: break;
                }
            }
        }

        private static int ref(AttributeSet attrs, int i) {
            int res = attrs.getAttributeResourceValue(i, UNSET);
            if (res != UNSET && res != 0) return res;
            String v = attrs.getAttributeValue(i);
            if (v == null || "parent".equals(v) || "0".equals(v)) return PARENT_ID;
            if (v.startsWith("@")) {
                try {
                    return Integer.parseInt(v.substring(1));
                } catch (NumberFormatException e) {
                    return UNSET;
                }
            }
            return attrs.getAttributeIntValue(i, PARENT_ID);
        }

        private static float number(AttributeSet attrs, int i, float def) {
            String v = attrs.getAttributeValue(i);
            if (v != null) {
                try {
                    return Float.parseFloat(v);
                } catch (NumberFormatException ignored) {
                    // compiled value, read below
                }
            }
            return attrs.getAttributeFloatValue(i, def);
        }

        static float dimension(Context context, AttributeSet attrs, int index) {
            int res = attrs.getAttributeResourceValue(index, 0);
            if (res != 0) return context.getResources().getDimension(res);
            String v = attrs.getAttributeValue(index);
            if (v == null) return 0;
            float density = context.getResources().getDisplayMetrics().density;
            try {
                if (v.endsWith("dip")) return Float.parseFloat(v.substring(0, v.length() - 3)) * density;
                if (v.endsWith("dp")) return Float.parseFloat(v.substring(0, v.length() - 2)) * density;
                if (v.endsWith("px")) return Float.parseFloat(v.substring(0, v.length() - 2));
                if (v.endsWith("sp")) return Float.parseFloat(v.substring(0, v.length() - 2)) * context.getResources().getDisplayMetrics().scaledDensity;
                return Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Start and end targets stand in for left and right with no regard for layout direction.
         * So start always means left here, unlike the library under right-to-left layout.
         */
        int leftToLeftTarget() {
            return leftToLeft != UNSET ? leftToLeft : startToStart;
        }

        int leftToRightTarget() {
            return leftToRight != UNSET ? leftToRight : startToEnd;
        }

        int rightToLeftTarget() {
            return rightToLeft != UNSET ? rightToLeft : endToStart;
        }

        int rightToRightTarget() {
            return rightToRight != UNSET ? rightToRight : endToEnd;
        }

        /**
         * Does nothing here. The library's validate recomputes derived state after fields are
         * changed in code, while this solver reads the fields directly at each measure.
         */
        public void validate() {
        }
    }

    private final SparseArray<View> byId = new SparseArray<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    private static boolean isVerticalGuide(View v) {
        return v instanceof Guideline && ((Guideline) v).orientation == LayoutParams.VERTICAL;
    }

    private int innerW, innerH;
    /** While this layout wraps its content along an axis, a match_parent child counts by its own content there. */
    private boolean wrapW, wrapH;

    private boolean solve(int width, int height, int widthSpec, int heightSpec) {
        innerW = width - getPaddingLeft() - getPaddingRight();
        innerH = height - getPaddingTop() - getPaddingBottom();
        int n = getChildCount();
        byId.clear();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getId() != View.NO_ID) byId.put(c.getId(), c);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.xDone = false;
            lp.yDone = false;
        }
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof Group) ((Group) c).applyToReferenced();
        }
        // sizes first where they don't depend on anchors
        boolean progress = true;
        int remaining = n * 2;
        boolean relaxed = false;
        while (remaining > 0) {
            progress = false;
            remaining = 0;
            for (int i = 0; i < n; i++) {
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                if (!lp.xDone) {
                    if (solveAxis(c, lp, true, relaxed)) progress = true;
                    else remaining++;
                }
                if (!lp.yDone) {
                    if (solveAxis(c, lp, false, relaxed)) progress = true;
                    else remaining++;
                }
            }
            if (!progress) {
                if (relaxed) break;
                relaxed = true;
            } else {
                relaxed = false;
            }
        }
        return true;
    }

    /** Edge position of a target along an axis; NaN-like Integer.MIN_VALUE when not yet known. */
    private int edge(int targetId, boolean horizontal, boolean far) {
        if (targetId == LayoutParams.PARENT_ID) {
            return horizontal ? (far ? getPaddingLeft() + innerW : getPaddingLeft()) : (far ? getPaddingTop() + innerH : getPaddingTop());
        }
        View t = byId.get(targetId);
        if (t == null) return Integer.MAX_VALUE;
        LayoutParams tl = (LayoutParams) t.getLayoutParams();
        if (horizontal ? !tl.xDone : !tl.yDone) return Integer.MIN_VALUE;
        if (horizontal) return far ? tl.x + tl.w : tl.x;
        return far ? tl.y + tl.h : tl.y;
    }

    private boolean solveAxis(View c, LayoutParams lp, boolean horizontal, boolean relaxed) {
        boolean gone = c.getVisibility() == View.GONE;
        if (c instanceof Guideline) {
            boolean guideAlong = horizontal == isVerticalGuide(c);
            int span = horizontal ? innerW : innerH;
            int start = horizontal ? getPaddingLeft() : getPaddingTop();
            int pos;
            if (!guideAlong) {
                pos = start;
                setAxis(lp, horizontal, pos, span);
                return true;
            }
            if (lp.guidePercent >= 0) pos = start + (int) (span * lp.guidePercent);
            else if (lp.guideEnd >= 0) pos = start + span - lp.guideEnd;
            else pos = start + Math.max(lp.guideBegin, 0);
            setAxis(lp, horizontal, pos, 0);
            return true;
        }
        // A baseline constraint is treated as a top-to-top constraint on the same target, so text
        // baselines are not lined up as the library lines them up.
        int a1 = horizontal ? lp.leftToLeftTarget() : (lp.baselineToBaseline != LayoutParams.UNSET ? lp.baselineToBaseline : lp.topToTop);
        int a2 = horizontal ? lp.leftToRightTarget() : lp.topToBottom;
        int b1 = horizontal ? lp.rightToLeftTarget() : lp.bottomToTop;
        int b2 = horizontal ? lp.rightToRightTarget() : lp.bottomToBottom;
        int startEdge = Integer.MAX_VALUE;
        int endEdge = Integer.MAX_VALUE;
        if (a1 != LayoutParams.UNSET) startEdge = edge(a1, horizontal, false);
        else if (a2 != LayoutParams.UNSET) startEdge = edge(a2, horizontal, true);
        if (b1 != LayoutParams.UNSET) endEdge = edge(b1, horizontal, false);
        else if (b2 != LayoutParams.UNSET) endEdge = edge(b2, horizontal, true);
        if (startEdge == Integer.MIN_VALUE || endEdge == Integer.MIN_VALUE) {
            // When two children hang off each other, as in a chain, neither resolves in a strict
            // pass. The relaxed pass drops the side whose anchor is unplaced, so the pair is
            // placed one after the other from their outer anchors rather than spread as a library
            // chain.
            if (!relaxed) return false;
            if (startEdge == Integer.MIN_VALUE) startEdge = Integer.MAX_VALUE;
            if (endEdge == Integer.MIN_VALUE) endEdge = Integer.MAX_VALUE;
            if (startEdge == Integer.MAX_VALUE && endEdge == Integer.MAX_VALUE) return false;
        }
        boolean hasStart = startEdge != Integer.MAX_VALUE;
        boolean hasEnd = endEdge != Integer.MAX_VALUE;
        int m1 = gone ? 0 : (horizontal ? lp.getMarginStart() : lp.topMargin);
        int m2 = gone ? 0 : (horizontal ? lp.getMarginEnd() : lp.bottomMargin);
        int size;
        if (gone) {
            size = 0;
        } else {
            size = measureAxis(c, lp, horizontal, hasStart && hasEnd ? endEdge - startEdge - m1 - m2 : -1);
            if (size < 0) return false;
        }
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
        int pos;
        if (hasStart && hasEnd) {
            int free = endEdge - startEdge - m1 - m2 - size;
            pos = startEdge + m1 + (int) (free * bias);
        } else if (hasStart) {
            pos = startEdge + m1;
        } else if (hasEnd) {
            pos = endEdge - m2 - size;
        } else {
            pos = (horizontal ? getPaddingLeft() : getPaddingTop()) + m1;
        }
        setAxis(lp, horizontal, pos, size);
        return true;
    }

    private static void setAxis(LayoutParams lp, boolean horizontal, int pos, int size) {
        if (horizontal) {
            lp.x = pos;
            lp.w = size;
            lp.xDone = true;
        } else {
            lp.y = pos;
            lp.h = size;
            lp.yDone = true;
        }
    }

    /** Size of the child along an axis; -1 when it must wait for the other axis (dimension ratio). */
    private int measureAxis(View c, LayoutParams lp, boolean horizontal, int constrained) {
        int dim = horizontal ? lp.width : lp.height;
        int parentSpan = horizontal ? innerW : innerH;
        int m = horizontal ? lp.getMarginStart() + lp.getMarginEnd() : lp.topMargin + lp.bottomMargin;
        float ratio = ratio(lp.dimensionRatio);
        if (dim == 0 && ratio > 0) {
            int otherDim = horizontal ? lp.height : lp.width;
            boolean otherKnown = horizontal ? lp.yDone : lp.xDone;
            boolean ratioForThis = ratioAppliesTo(lp.dimensionRatio, horizontal, otherDim, constrained);
            if (ratioForThis) {
                if (!otherKnown) {
                    if (otherDim == 0) {
                        // both match-constraint: this side takes the ratio of the constrained other side
                        return -1;
                    }
                    return -1;
                }
                int other = horizontal ? lp.h : lp.w;
                return Math.max(0, horizontal ? (int) (other * ratio) : (int) (other / ratio));
            }
        }
        int spec;
        if (dim == 0) {
            int avail = constrained >= 0 ? constrained : parentSpan - m;
            float pct = horizontal ? lp.matchConstraintPercentWidth : lp.matchConstraintPercentHeight;
            if (pct < 1f && pct > 0) avail = (int) (parentSpan * pct);
            spec = MeasureSpec.makeMeasureSpec(Math.max(0, avail), MeasureSpec.EXACTLY);
        } else if (dim == LayoutParams.MATCH_PARENT) {
            spec = MeasureSpec.makeMeasureSpec(Math.max(0, parentSpan - m), (horizontal ? wrapW : wrapH) ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
        } else if (dim == LayoutParams.WRAP_CONTENT) {
            int avail = (horizontal ? lp.constrainedWidth : lp.constrainedHeight) && constrained >= 0 ? constrained : parentSpan - m;
            spec = MeasureSpec.makeMeasureSpec(Math.max(0, avail), MeasureSpec.AT_MOST);
        } else {
            spec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        }
        int other;
        if (horizontal) {
            other = lp.yDone ? MeasureSpec.makeMeasureSpec(lp.h, MeasureSpec.EXACTLY) : heightSpecFor(lp);
            c.measure(spec, other);
            return c.getMeasuredWidth();
        } else {
            other = lp.xDone ? MeasureSpec.makeMeasureSpec(lp.w, MeasureSpec.EXACTLY) : widthSpecFor(lp);
            c.measure(other, spec);
            return c.getMeasuredHeight();
        }
    }

    private int widthSpecFor(LayoutParams lp) {
        if (lp.width >= 0 && lp.width != 0) return MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        int m = lp.getMarginStart() + lp.getMarginEnd();
        if (lp.width == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(0, innerW - m), wrapW ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(Math.max(0, innerW - m), MeasureSpec.AT_MOST);
    }

    private int heightSpecFor(LayoutParams lp) {
        if (lp.height > 0) return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        int m = lp.topMargin + lp.bottomMargin;
        if (lp.height == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(Math.max(0, innerH - m), wrapH ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(Math.max(0, innerH - m), MeasureSpec.AT_MOST);
    }

    /** width / height of a "W,16:9", "H,1:2", "16:9" or "1.5" ratio; 0 when none. */
    private static float ratio(String s) {
        if (s == null || s.isEmpty()) return 0;
        String r = s;
        int comma = r.indexOf(',');
        if (comma >= 0) r = r.substring(comma + 1);
        try {
            int colon = r.indexOf(':');
            if (colon >= 0) {
                float a = Float.parseFloat(r.substring(0, colon).trim());
                float b = Float.parseFloat(r.substring(colon + 1).trim());
                return a > 0 && b > 0 ? a / b : 0;
            }
            return Float.parseFloat(r.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean ratioAppliesTo(String s, boolean horizontal, int otherDim, int constrained) {
        int comma = s.indexOf(',');
        if (comma > 0) {
            String side = s.substring(0, comma).trim();
            return horizontal ? "W".equalsIgnoreCase(side) : "H".equalsIgnoreCase(side);
        }
        // without a side, the match-constraint side that is not held by both anchors follows the other
        if (otherDim != 0) return true;
        return horizontal ? constrained < 0 : constrained < 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED spec is replaced by a fixed 100000-pixel span. A match-constraint child
        // is then measured exactly at nearly that size, and the wrapped layout grows with it.
        if (wMode == MeasureSpec.UNSPECIFIED) w = 100000;
        if (hMode == MeasureSpec.UNSPECIFIED) h = 100000;
        wrapW = wMode != MeasureSpec.EXACTLY;
        wrapH = hMode != MeasureSpec.EXACTLY;
        solve(w, h, widthMeasureSpec, heightMeasureSpec);
        wrapW = false;
        wrapH = false;
        if (wMode != MeasureSpec.EXACTLY || hMode != MeasureSpec.EXACTLY) {
            int maxR = 0, maxB = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c.getVisibility() == GONE || c instanceof Guideline) continue;
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                maxR = Math.max(maxR, lp.w + lp.getMarginStart() + lp.getMarginEnd() + widthOfStartChain(lp));
                maxB = Math.max(maxB, lp.h + lp.topMargin + lp.bottomMargin + heightOfTopChain(lp));
            }
            int nw = wMode == MeasureSpec.EXACTLY ? w : maxR + getPaddingLeft() + getPaddingRight();
            int nh = hMode == MeasureSpec.EXACTLY ? h : maxB + getPaddingTop() + getPaddingBottom();
            if (wMode == MeasureSpec.AT_MOST) nw = Math.min(nw, w);
            if (hMode == MeasureSpec.AT_MOST) nh = Math.min(nh, h);
            nw = Math.max(nw, getSuggestedMinimumWidth());
            nh = Math.max(nh, getSuggestedMinimumHeight());
            w = nw;
            h = nh;
            solve(w, h, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(w, h);
    }

    /** Extent before this child along x when it hangs off other children (for wrap_content). */
    private int widthOfStartChain(LayoutParams lp) {
        int target = lp.leftToRightTarget();
        if (target == LayoutParams.UNSET || target == LayoutParams.PARENT_ID) return 0;
        View t = byId.get(target);
        if (t == null) return 0;
        LayoutParams tl = (LayoutParams) t.getLayoutParams();
        return tl.x + tl.w - getPaddingLeft();
    }

    private int heightOfTopChain(LayoutParams lp) {
        int target = lp.topToBottom;
        if (target == LayoutParams.UNSET || target == LayoutParams.PARENT_ID) return 0;
        View t = byId.get(target);
        if (t == null) return 0;
        LayoutParams tl = (LayoutParams) t.getLayoutParams();
        return tl.y + tl.h - getPaddingTop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (c.getMeasuredWidth() != lp.w || c.getMeasuredHeight() != lp.h) {
                c.measure(MeasureSpec.makeMeasureSpec(lp.w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.h, MeasureSpec.EXACTLY));
            }
            c.layout(lp.x, lp.y, lp.x + lp.w, lp.y + lp.h);
        }
    }
}
