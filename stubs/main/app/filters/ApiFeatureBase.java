// Stand-in for Play Services' API call filter base: its request code.
package app.filters;

public abstract class ApiFeatureBase {
    public final int requestCode;

    public ApiFeatureBase(int requestCode) {
        this.requestCode = requestCode;
    }
}
