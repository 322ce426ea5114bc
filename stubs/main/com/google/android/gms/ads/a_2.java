// Stand-in for the Google Mobile Ads SDK's AdFormat (obfuscated name; only named as a type).
package com.google.android.gms.ads;

public class a_2 {
}
