// Stand-in for Fresco's DraweeController (com.facebook.drawee.interfaces): what a drawee view shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
    /** Starts showing this controller's image in the view. */
    void onAttach(android.widget.ImageView view);

    void onDetach();
}
