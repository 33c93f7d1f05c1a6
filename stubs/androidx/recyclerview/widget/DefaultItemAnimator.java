// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (recyclerview): item changes are applied at once, without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
