// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (constraintlayout): an invisible child that refers to other children by id.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads only constraint_referenced_ids, not the library's constraint_referenced_tags. The names
 * are turned into ids only when first read. A name that matches neither an app resource nor a
 * sibling's id entry name is dropped.
 */
public abstract class ConstraintHelper extends View {
    private String referencedNames;
    private int[] referencedIds = new int[0];

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) referencedNames = attrs.getAttributeValue(i);
            }
        }
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public int[] getReferencedIds() {
        resolveNames();
        return referencedIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        referencedNames = null;
        referencedIds = ids == null ? new int[0] : ids.clone();
        updateHelper();
    }

    private void resolveNames() {
        if (referencedNames == null) return;
        List<Integer> ids = new ArrayList<>();
        for (String raw : referencedNames.split(",")) {
            String name = raw.trim();
            if (name.isEmpty()) continue;
            if (name.startsWith("@+id/")) name = name.substring(5);
            else if (name.startsWith("@id/")) name = name.substring(4);
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            if (id == 0) {
                ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
                if (parent != null) {
                    for (int c = 0; c < parent.getChildCount(); c++) {
                        View v = parent.getChildAt(c);
                        if (v.getId() != View.NO_ID) {
                            try {
                                if (name.equals(getResources().getResourceEntryName(v.getId()))) id = v.getId();
                            } catch (RuntimeException ignored) {
                                // ids made at run time have no resource name
                            }
                        }
                    }
                }
            }
            if (id != 0) ids.add(id);
        }
        referencedIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) referencedIds[i] = ids.get(i);
        referencedNames = null;
    }

    List<View> referencedViews() {
        resolveNames();
        List<View> views = new ArrayList<>();
        if (!(getParent() instanceof ViewGroup)) return views;
        ViewGroup parent = (ViewGroup) getParent();
        for (int id : referencedIds) {
            View v = parent.findViewById(id);
            if (v != null && v != this) views.add(v);
        }
        return views;
    }

    void updateHelper() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
