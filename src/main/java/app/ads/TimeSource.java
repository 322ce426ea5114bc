/*
 * Time abstraction with a current-time reading and a check that takes a duration.
 */
package app.ads;

public interface TimeSource {
  boolean hasElapsed(long duration);
  
  long now();
}
