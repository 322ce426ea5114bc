// Stand-in for a Google Mobile Ads SDK internal request info (obfuscated name; only named as a type).
package com.google.android.gms.internal.ads;

public class h4_2 {
}
