// Stand-in for AndroidX AppCompatActivity (obfuscated a.b.k.m): a platform Activity with a toolbar action bar,
// a fragment manager whose fragments are resumed with it, and the default back action.
package a.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class m extends Activity {

    // The back dispatcher: a() runs the default back action.
    public final class Back {
        /**
         * Finishes at once, whereas the library first runs enabled back callbacks.
         */
        public void a() {
            finish();
        }
    }

    public final Back f = new Back();
    private FragmentManager fragments;

    // setSupportActionBar
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getSupportFragmentManager
    public FragmentManager h() {
        if (fragments == null) fragments = new FragmentManager(this, null);
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        h().resumed = true;
        h().resume();
    }

    @Override
    protected void onPause() {
        h().resumed = false;
        super.onPause();
    }
}
