// Stand-in for chauthai's ViewBinderHelper (com.chauthai.swipereveallayout): keeps each row's open or closed state by id across recycling.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> lockedIds = new HashSet<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {
                openStates.put(id, false);
            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                openStates.put(id, true);
                if (openOnlyOne) {
                    for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet()) {
                        if (!e.getKey().equals(id)) e.getValue().close(true);
                    }
                }
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) { }
        });
        if (Boolean.TRUE.equals(openStates.get(id))) layout.open(false); else layout.close(false);
        layout.setLockDrag(lockedIds.contains(id));
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

}
