// Stand-in for AppCompatActivity under the name CompatActivity: a.b.k.m plus its action bar getter.
package support.compat.app;

import android.app.ActionBar;

public class CompatActivity extends a.b.k.m {

    public ActionBar getCompatActionBar() {
        // Returns the framework action bar; AppCompatActivity returns its delegate's own bar.
        return getActionBar();
    }
}
