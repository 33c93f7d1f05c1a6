/*
 * Detects the soft keyboard opening and closing by watching an activity's decor view on every
 * global layout pass and comparing the height of the visible display frame with the last recorded
 * height. attach is the only shown path that sets the listener, and it does so right after
 * construction. The listener is held only weakly, so once it has been collected each layout pass
 * returns at once. Height changes of 200 px or less are ignored.
 */
package com.vellador.xxm.room.avroom.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class KeyboardHeightObserver {
    /**
     * Weak so that the observer does not keep the listener alive; a collected listener makes
     * onGlobalLayout return at once.
     */
    private WeakReference<KeyboardListener> listenerRef;
    private View decorView;
    /**
     * Zero means no baseline yet, so the first layout pass only records the height and reports
     * nothing.
     */
    private int lastVisibleHeight;

    public KeyboardHeightObserver(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardListener listener = listenerRef.get();
                if (listener == null) {
                    return;
                }
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop of more than 200 px counts as opening: 2000 → 1200 reports 800. Changes
                // of 200 px or less leave the baseline as it was, so several small shrinks are all
                // measured against the same old height.
                if ((lastVisibleHeight - visibleHeight) > 200) {
                    listener.onKeyboardOpened(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if ((visibleHeight - lastVisibleHeight) > 200) {
                    listener.onKeyboardClosed(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * The observer is not kept by the caller; it stays reachable through the layout listener it
     * registered on the decor view.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }

    public interface KeyboardListener {
        void onKeyboardOpened(int keyboardHeightInPx);

        void onKeyboardClosed(int keyboardHeightInPx);
    }
}
