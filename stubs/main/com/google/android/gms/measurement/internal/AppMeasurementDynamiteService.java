// Stand-in for the measurement SDK's AppMeasurementDynamiteService (only named as a type).
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
