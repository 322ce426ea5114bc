// Stand-in for a dagger Provider in the Google Mobile Ads SDK.
package app.ads;

public interface InstanceProvider {
    Object get();
}
