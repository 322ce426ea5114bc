// Stand-in for Play Services' BaseGmsClient (obfuscated name).
package com.google.android.gms.common.internal;

public abstract class e_2 {
}
