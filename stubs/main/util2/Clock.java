// Stand-in for Play Services' Clock.
package util2;

public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();

    long nanoTime();
}
