// Stand-in for androidx.constraintlayout.widget.Group (constraintlayout): shows or hides the children it refers to together.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Group extends ConstraintHelper {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyToReferenced();
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        for (View v : referencedViews()) v.setElevation(elevation);
    }

    void applyToReferenced() {
        int visibility = getVisibility();
        for (View v : referencedViews()) {
            if (v.getVisibility() != visibility) v.setVisibility(visibility);
        }
    }

    @Override
    void updateHelper() {
        applyToReferenced();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyToReferenced();
    }
}
