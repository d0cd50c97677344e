// Stand-in for Material's NavigationView (obfuscated members): the header layout on top, then one row per menu item.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        // true: show the item as the selected one
        boolean onNavigationItemSelected(MenuItem item);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private final Menu menu;
    private final List<TextView> rows = new ArrayList<>();
    private int headerCount;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int header = attrs.getAttributeResourceValue(APP_NS, "headerLayout", 0);
        int menuRes = attrs.getAttributeResourceValue(APP_NS, "menu", 0);
        if (header != 0) {
            LayoutInflater.from(context).inflate(header, this, true);
            headerCount = 1;
        }
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTag(item);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(3 * pad);
            row.setPadding(pad, 0, pad, 0);
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item)) setCheckedItem(item.getItemId());
            });
            addView(row);
            rows.add(row);
        }
    }

    // getHeaderView
    public View b(int index) {
        return index < headerCount ? getChildAt(index) : null;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        menu.findItem(id).setChecked(true);
        for (TextView row : rows) {
            row.setBackgroundColor(((MenuItem) row.getTag()).getItemId() == id ? 0x1F000000 : 0);
        }
    }
}
