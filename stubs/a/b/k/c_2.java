// Stand-in for AndroidX ActionBarDrawerToggle (obfuscated a.b.k.c_2): the toolbar's navigation icon opens and
// closes the drawer, and its drawer arrow follows the drawer's state.
package a.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import a.b.m.a.d_2;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {

    // The toolbar delegate.
    public static class Delegate {
        final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        // isNavigationVisible: a Toolbar shows its navigation button whenever it has an icon
        public boolean b() {
            return true;
        }

        // setActionBarUpIndicator
        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public final d_2 c;
    public boolean e = true;     // drawer indicator enabled
    public final int f;          // open drawer description
    public final int g;          // close drawer description
    public boolean i;            // warned that the navigation icon is not visible

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescRes, int closeDescRes) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new d_2(toolbar.getContext());
        f = openDescRes;
        g = closeDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.e(Gravity.START)) {
                b.a(Gravity.START);
            } else {
                b.openDrawer(Gravity.START);
            }
        });
    }

    // setPosition
    public void a(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        a(1f);
        // Sets the icon as well as the close description, whereas the library's toggle changes
        // only the description here.
        if (e) a.a(c, g);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        a(0f);
        if (e) a.a(c, f);
    }
}
