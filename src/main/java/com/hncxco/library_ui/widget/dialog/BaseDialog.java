package com.hncxco.library_ui.widget.dialog;

/**
 * The app's dialog fragment: either it names a layout ({@link #getLayoutId()}, shown centred as in
 * {@link DialogFragmentBase}), or it builds its own view in onCreateView and sizes its window
 * itself.
 */
public abstract class BaseDialog extends DialogFragmentBase {

    /** 0: the dialog makes its own view. */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
