// Stand-in for a Google Mobile Ads SDK internal load result (obfuscated name; only named as a type).
package com.google.android.gms.internal.ads;

public class j0_2 {
}
