// Stand-in for Google Play services' Preconditions: a null check.
package com.google.android.gms.common.internal;

public class Preconditions {

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }
}
