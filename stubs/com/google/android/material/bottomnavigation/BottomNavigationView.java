// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (material): a bottom bar of menu items.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.LinearLayout;

public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private OnNavigationItemSelectedListener listener;
    private int selectedItemId;
    private Menu menu;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // app:menu, whatever namespace the packaging gave the app's attributes
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    /** The bar's items; each shows as a tab that selects it when clicked. */
    public Menu getMenu() {
        if (menu == null) {
            menu = new PopupMenu(getContext(), this).getMenu();
        }
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, getMenu());
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView tab = new TextView(getContext());
            // Each tab shows only the title as text, without the icon material draws.
            tab.setText(item.getTitle());
            tab.setOnClickListener(v -> {
                if (item.isVisible() && (listener == null || listener.onNavigationItemSelected(item))) {
                    selectedItemId = item.getItemId();
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        // Only stores the id, where material also calls the selection listener and updates the
        // tabs.
        selectedItemId = itemId;
    }

    public int getSelectedItemId() {
        // Stays 0 until a tab click or a call sets it, where material starts at the first item.
        return selectedItemId;
    }
}
