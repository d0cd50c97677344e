// Stand-in for AHBottomNavigation's AHBottomNavigationItem: a tab's title and icon.
package app.nav.item;

public class BottomNavItem {
    public final String title;
    public final int drawableRes;

    public BottomNavItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
