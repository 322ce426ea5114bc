/*
 * Computes sunrise and sunset for a moment and a position from a low-order solar model, using the
 * CIVIL_TWILIGHT_ALTITUDE threshold. After computeTimes, startTime holds sunrise and counter holds
 * sunset in epoch milliseconds, and state is 0 when baseTime lies strictly between them and 1
 * otherwise. When the sun never crosses that altitude that day, both times are -1 and state shows
 * polar night or day. The same fields also drive a tick counter: tick increments counter and,
 * every FREQUENCY ticks, checkDrift compares it with elapsed seconds times state before reset
 * restarts the window.
 */
package app.core;

import app.log.NonFatalLogger;

public class SunTimes {
    private static final int FREQUENCY = 3000;
    private static final long EPOCH = 946728000000L;
    private static final double TWO_PI = 6.283185307179586d;
    private static final float TRANSIT_OFFSET = 0.0009f;
    private static final float MEAN_ANOMALY_PER_DAY = 0.01720197f;
    private static final double CENTER_C1 = 0.03341960161924362d;

    private static final double PERIHELION_LONGITUDE = 1.796593063d;
    private static final double CENTER_C2 = 0.00034906598739326d;
    private static final float MEAN_ANOMALY_2000 = 6.24006f;
    private static final double OBLIQUITY = 0.4092797040939331d;
    private static final double CENTER_C3 = 5.236000106378924e-06d;
    private static final double TRANSIT_SIN_2L = -0.0069d;
    private static final double TRANSIT_SIN_M = 0.0053d;
    private static final double DEGREES_TO_RADIANS = 0.01745329238474369d;
    private static final double CIVIL_TWILIGHT_ALTITUDE = -0.10471975803375244d;

    public static SunTimes instance;

    // 0 while the sun is up, 1 otherwise; also used as the expected ticks per second.
    public int state;
    /**
     * Sunrise in epoch milliseconds after computeTimes (-1 when there is none), or the wall-clock
     * start of the tick window after reset.
     */
    public long startTime;
    /**
     * Sunset in epoch milliseconds after computeTimes (-1 when there is none), or the number of
     * ticks since the last reset.
     */
    public long counter;

    public SunTimes() {
    }

    public SunTimes(int state) {
        this.state = state;
    }


    public void computeTimes(final long baseTime, final double latitude, final double longitude) {

        float meanAnomaly;

        // Days since the J2000 epoch
        float daysSince2000 = (baseTime - EPOCH) / 8.64E07F;
        // The mean anomaly grows by MEAN_ANOMALY_PER_DAY radians per day, starting from
        // MEAN_ANOMALY_2000.
        float anomalySince2000 = MEAN_ANOMALY_PER_DAY * daysSince2000;
        meanAnomaly = anomalySince2000 + MEAN_ANOMALY_2000;
        double anomaly = meanAnomaly;
        // Ecliptic longitude is the anomaly plus a three-term equation of center, plus the
        // perihelion longitude and pi.
        double solarLongitude = (anomaly + (CENTER_C1 * Math.sin(anomaly))) + (CENTER_C2 * Math.sin(2.0F * meanAnomaly)) + (CENTER_C3 * Math.sin(meanAnomaly * 3.0F)) + PERIHELION_LONGITUDE + Math.PI;
        double arcLongitude = -longitude / 360.0;
        // Rounds to the nearest whole day after shifting by the longitude fraction: longitude 90
        // gives arcLongitude -0.25.
        double transitDay = Math.round(daysSince2000 - TRANSIT_OFFSET - arcLongitude) + TRANSIT_OFFSET + arcLongitude;
        double solarTransit = transitDay + (TRANSIT_SIN_M * Math.sin(anomaly)) + (TRANSIT_SIN_2L * Math.sin(2.0 * solarLongitude));
        double sinDeclination = Math.sin(solarLongitude) * Math.sin(OBLIQUITY);
        double declination = Math.asin(sinDeclination);

        double latitudeRad = DEGREES_TO_RADIANS * latitude;
        double sinAltitude = Math.sin(CIVIL_TWILIGHT_ALTITUDE);
        double sinLatSinDec = Math.sin(latitudeRad) * Math.sin(declination);
        // A value of 1 or more means the sun stays below the altitude all day, and -1 or less
        // means it stays above.
        double cosHourAngle = (sinAltitude - sinLatSinDec) / (Math.cos(latitudeRad) * Math.cos(declination));
        if (cosHourAngle >= 1) {
            // Polar night
            state = 1;
            this.startTime = -1L;
            this.counter = -1L;
            return;
        }
        if (cosHourAngle <= -1) {
            // Polar day
            state = 0;
            this.startTime = -1L;
            this.counter = -1L;
            return;
        }

        // Converts the hour angle to a fraction of a day, so an acos of pi/2 gives 0.25 days, six
        // hours either side of transit. The float cast drops precision.
        double hourAngle = (float) (Math.acos(cosHourAngle) / TWO_PI);
        double sunsetDays = solarTransit + hourAngle;
        double sunriseDays = solarTransit - hourAngle;
        // Converts days since EPOCH back to epoch milliseconds, at 86,400,000 ms per day.
        counter = Math.round(sunsetDays * 8.64E07) + EPOCH;
        startTime = Math.round(sunriseDays * 8.64E07) + EPOCH;

        // Both comparisons are strict, so a baseTime exactly at sunrise or sunset gives state 1.
        if (startTime < baseTime && counter > baseTime) {
            state = 0;
        } else {
            state = 1;
        }
    }

    public void tick() {
        counter++;
        // With FREQUENCY 3000, the drift check and the reset happen on ticks 3000, 6000 and so on.
        if (counter % FREQUENCY == 0L) {
            checkDrift();
            reset();
        }
    }

    public void reset() {
        counter = 0L;
        startTime = System.currentTimeMillis();
    }

    // Reports when the tick count strays from the elapsed wall-clock time.
    public void checkDrift() {
        // Elapsed whole seconds times state. With state 1, 3000 ticks over 3100 seconds differ by
        // 100, which is within 300, so nothing is reported. With state 0, the expected count is 0.
        long actualCount = ((System.currentTimeMillis() - this.startTime) / 1000L) * state;
        if (Math.abs(actualCount - this.counter) > 300.0) {
            NonFatalLogger.report(new Exception());
        }
    }
}
