// Stand-in for a Google Mobile Ads SDK internal listener that takes a code.
package app.ads;

public interface CodeReceiver {
    void onCode(int code);
}
