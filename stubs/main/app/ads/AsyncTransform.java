// Stand-in for Guava's AsyncFunction copy in the Google Mobile Ads SDK.
package app.ads;

public interface AsyncTransform {
    ListenableTask apply(Object input) throws Exception;
}
