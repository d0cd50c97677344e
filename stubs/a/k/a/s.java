// Stand-in for AndroidX FragmentTransaction (obfuscated a.k.a.s): replace operations run after the current call, on the main looper.
package a.k.a;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class s {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public s(FragmentManager manager) {
        this.manager = manager;
    }

    // replace
    public s a(int containerId, Fragment fragment) {
        ops.add(() -> manager.replace(containerId, fragment));
        return this;
    }

    // commit: not added to the back stack, so -1
    public int a() {
        // Committing twice reruns the operations, whereas the library throws.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Runnable op : ops) op.run();
        });
        return -1;
    }
}
