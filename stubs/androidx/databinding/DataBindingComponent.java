// Stand-in for androidx.databinding.DataBindingComponent: the per-app holder of binding-adapter instances (none here).
package androidx.databinding;

public interface DataBindingComponent {
}
