// Stand-in for a Google Mobile Ads SDK internal listener that takes a code.
package adevents;

public interface CodeListener {
    void onCode(int code);
}
