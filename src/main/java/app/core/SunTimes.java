package app.core;

import app.log.Logger2;

/**
 * Computes the next sunrise and sunset in epoch milliseconds, then reuses the fields to count
 * ticks against the wall clock.
 */
public class SunTimes {
    private static final int FREQUENCY = 3000;
    private static final long EPOCH = 946728000000L;
    private static final double PI = 3.141592653589793d;
    private static final double SIX = 6.283185307179586d;
    private static final float O_0009 = 0.0009f;
    private static final float O_01720197 = 0.01720197f;
    private static final double O_03341960161924362 = 0.03341960161924362d;

    private static final double O_283 = 1.796593063d;
    private static final double O_34 = 0.00034906598739326d;
    private static final float O_397 = 6.24006f;
    private static final double O_40927970409393310B = 0.4092797040939331d;
    private static final double O_26 = 5.236000106378924e-06d;
    private static final double O_0069 = -0.0069d;
    private static final double O_0053 = 0.0053d;
    private static final double O_0017453292384743690 = 0.01745329238474369d;
    private static final double O_00145444133553500B = -0.10471975803375244d;

    public static SunTimes instance;

    // 0 while the sun is up, 1 otherwise; also used as the expected ticks per second.
    public int state;
    public long startTime;
    public long counter;

    public SunTimes() {
    }

    public SunTimes(int state) {
        this.state = state;
    }


    public void computeTimes(final long baseTime, final double latNm, final double lngNm) {

        float solarAnomaly;

        // Days since the J2000 epoch
        float lineOne = (baseTime - EPOCH) / 8.64E07F;
        float lineTwo = O_01720197 * lineOne;
        solarAnomaly = lineTwo + O_397;
        double lineThree = solarAnomaly;
        double lineFour = (lineThree + (O_03341960161924362 * Math.sin(lineThree))) + (O_34 * Math.sin(2.0F * solarAnomaly)) + (O_26 * Math.sin(solarAnomaly * 3.0F)) + O_283 + PI;
        // Longitude as a fraction of a day: 90 gives -0.25.
        double lineFive = -lngNm / 360.0;
        // Rounds to the whole day nearest baseTime before adding the offsets back.
        double lineSix = Math.round(lineOne - O_0009 - lineFive) + O_0009 + lineFive;
        double lineSeven = lineSix + (O_0053 * Math.sin(lineThree)) + (O_0069 * Math.sin(2.0 * lineFour));
        double lineEight = Math.sin(lineFour) * Math.sin(O_40927970409393310B);
        double lineNine = Math.asin(lineEight);

        // Latitude in degrees becomes radians (multiplied by π/180).
        double lineTen = O_0017453292384743690 * latNm;
        double lineEleven = Math.sin(O_00145444133553500B);
        double lineTwelve = Math.sin(lineTen) * Math.sin(lineNine);
        double lineThirteen = (lineEleven - lineTwelve) / (Math.cos(lineTen) * Math.cos(lineNine));
        // Outside [-1, 1] the sun never crosses the altitude on this day. Both times are then set
        // to -1.
        if (lineThirteen >= 1) {
            // Polar night
            state = 1;
            this.startTime = -1L;
            this.counter = -1L;
            return;
        }
        if (lineThirteen <= -1) {
            // Polar day
            state = 0;
            this.startTime = -1L;
            this.counter = -1L;
            return;
        }

        // Half the time the sun spends above the altitude, as a fraction of a day.
        double lineFourteen = (float) (Math.acos(lineThirteen) / SIX);
        double lineFifteen = lineSeven + lineFourteen;
        double lineSixteen = lineSeven - lineFourteen;
        // 8.64E07 ms per day. counter takes the later crossing and startTime the earlier one.
        counter = Math.round(lineFifteen * 8.64E07) + EPOCH;
        startTime = Math.round(lineSixteen * 8.64E07) + EPOCH;

        // state is 0 only strictly between the two crossings.
        if (startTime < baseTime && counter > baseTime) {
            state = 0;
        } else {
            state = 1;
        }
    }

    public void tick() {
        counter++;
        // Every 3000th tick checks drift, then restarts the count from zero at the current time.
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
        // Whole elapsed seconds times state. For example, 3000 ticks after 2700 s at state 1
        // differ by exactly 300, which is not reported.
        long actualCount = ((System.currentTimeMillis() - this.startTime) / 1000L) * state;
        if (Math.abs(actualCount - this.counter) > 300.0) {
            Logger2.report(new Exception());
        }
    }
}
