// Stand-in for Play Services' Status (obfuscated field r: the status code).
package com.google.android.gms.common.api;

public class Status {
    public final int r;

    public Status(int statusCode) {
        this.r = statusCode;
    }
}
