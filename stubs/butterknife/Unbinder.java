// Stand-in for ButterKnife's Unbinder (butterknife runtime).
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
