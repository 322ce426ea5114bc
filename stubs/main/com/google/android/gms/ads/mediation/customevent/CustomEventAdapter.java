// Stand-in for the Google Mobile Ads SDK's CustomEventAdapter (only named as a type).
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
