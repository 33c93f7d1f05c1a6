// Stand-in for androidx.constraintlayout.widget.Guideline (constraintlayout): an invisible line other children can be constrained to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    int orientation = ConstraintLayout.LayoutParams.VERTICAL;

    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("orientation".equals(attrs.getAttributeName(i))) {
                    String v = attrs.getAttributeValue(i);
                    orientation = "horizontal".equals(v) || "0".equals(v) ? ConstraintLayout.LayoutParams.HORIZONTAL : ConstraintLayout.LayoutParams.VERTICAL;
                }
            }
        }
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is dropped here, whereas the library's Guideline passes it on to the View
        // constructor.
        this(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
