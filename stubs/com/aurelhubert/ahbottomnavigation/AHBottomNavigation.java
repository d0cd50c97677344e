// Stand-in for AHBottomNavigation: a row of tabs (icon above title); a tap selects the tab and tells the listener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.nav.item.BottomNavItem;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private int selected;
    private int accentColor = Color.BLACK;
    private int inactiveColor = 0xFF757575;
    private TitleState titleState;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // addItem
    public void a(BottomNavItem item) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        TextView title = new TextView(getContext());
        title.setText(item.title);
        tab.addView(icon);
        tab.addView(title);
        int position = getChildCount();
        tab.setOnClickListener(v -> {
            boolean wasSelected = position == selected;
            selected = position;
            refresh();
            if (listener != null) listener.onTabSelected(position, wasSelected);
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) getChildAt(i);
            int color = i == selected ? accentColor : inactiveColor;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(titleState == TitleState.SHOW_WHEN_ACTIVE && i != selected ? GONE : VISIBLE);
        }
    }

    // Hiding the bar on scroll is not done here.
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        refresh();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    // The items hold no colours of their own, so only the uncoloured look exists.
    public void setColored(boolean colored) {
    }

    // No notification badges are shown.
    public void setNotificationBackgroundColor(int color) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
