// Stand-in for a Play Services API call (obfuscated name; only named as a type).
package com.google.android.gms.common.api.internal;

public class d_2<T> {
}
