// Stand-in for AndroidX FragmentManager: puts fragments' views into containers of its host (an activity, or a
// parent fragment's view), resumes them with the host, and takes down the fragments it replaces.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import a.k.a.s;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public boolean resumed;      // the host activity is resumed (set by the activity; a parent fragment uses its F)
    final Activity host;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();

    public FragmentManager(Activity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    // beginTransaction
    public s a() {
        return new s(this);
    }

    public void replace(int containerId, Fragment fragment) {
        // A missing container throws NullPointerException, whereas the library throws
        // IllegalArgumentException.
        ViewGroup container = parent == null ? host.findViewById(containerId) : parent.view.findViewById(containerId);
        for (Fragment old : added) if (old.containerId == containerId) remove(old);
        added.removeIf(old -> old.containerId == containerId);
        container.removeAllViews();
        add(fragment, container);
    }

    // Makes the fragment's view, puts it into the container and resumes the fragment if the host is resumed.
    public View add(Fragment fragment, ViewGroup container) {
        fragment.host = host;
        fragment.containerId = container.getId();
        added.add(fragment);
        fragment.view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (fragment.view != null) container.addView(fragment.view);
        if (parent == null ? resumed : parent.F) resume(fragment);
        return fragment.view;
    }

    // Takes down a replaced fragment and its children: their views are destroyed and they leave the host.
    static void remove(Fragment fragment) {
        if (fragment.children != null) for (Fragment child : fragment.children.added) remove(child);
        // Only onDestroyView runs here. The library also calls onDestroy and onDetach.
        fragment.onDestroyView();
        fragment.host = null;
    }

    public void resume() {
        for (Fragment fragment : new ArrayList<>(added)) resume(fragment);
    }

    static void resume(Fragment fragment) {
        fragment.C();
        if (fragment.children != null) fragment.children.resume();
    }
}
