// Stand-in for Guava's Function copy in the Google Mobile Ads SDK.
package app.ads;

public interface SyncTransform {
    Object apply(Object input) throws Exception;
}
