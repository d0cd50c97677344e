// Stand-in for AndroidX Fragment (obfuscated members): a view made by onCreateView, hosted by an activity through a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public boolean F;            // resumed
    Activity host;
    int containerId;
    View view;
    FragmentManager children;
    Bundle arguments;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onResume
    public void C() {
        F = true;
    }

    // called when the fragment is replaced, before it is detached from its host
    public void onDestroyView() {
    }

    /**
     * With no host, this, startActivity and s() throw NullPointerException, whereas the library
     * throws IllegalStateException.
     */
    public String getString(int resId) {
        return host.getString(resId);
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    // getActivity
    public Activity h() {
        return host;
    }

    // getContext
    public Context l() {
        return host;
    }

    // getChildFragmentManager
    public FragmentManager k() {
        if (children == null) children = new FragmentManager(host, this);
        return children;
    }

    // getResources
    public Resources s() {
        return host.getResources();
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
