// Stand-in for a Google Mobile Ads SDK internal load event (obfuscated name; only named as a type).
package com.google.android.gms.internal.ads;

public class f1_2 {
}
