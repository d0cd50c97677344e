/*
 * Base for tests of the home screen's bottom tabs. open builds MainActivity and can tap a tab. tap
 * first waits until ApiTask progress dialogs are gone, so the tap is not lost. ctl is kept so
 * subclasses can pause and resume the activity.
 */
package com.dortetro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** MainActivity's home screen, reached the way the user reaches it: its bottom tabs. */
public abstract class HomeTabBase extends AppTestBase {

    ActivityController<MainActivity> ctl;
    MainActivity main;

    ViewGroup open(int tab) {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        main = ctl.get();
        idle();
        // Tab 0 is what the screen shows on open, so no tap is needed for it.
        if (tab > 0) tap(tab);
        return main.findViewById(R.id.fragment_container);
    }

    void tap(int tab) {
        waitForAnswers();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        idle();
    }

    /** The rows of the screen's list (R.id.offers_list). */
    ViewGroup rows() {
        // The first child of offers_list holds the rows themselves.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.offers_list)).getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
