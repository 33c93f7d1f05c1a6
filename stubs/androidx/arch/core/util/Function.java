// Stand-in for androidx.arch.core.util.Function (arch core-common): a one-argument function.
package androidx.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
