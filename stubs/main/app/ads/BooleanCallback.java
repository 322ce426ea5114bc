// Stand-in for a Google Mobile Ads SDK internal boolean callback.
package app.ads;

public interface BooleanCallback {
    void onChanged(boolean value);
}
