// Stand-in for a Google Mobile Ads SDK internal listener that takes a code.
package app.ads;

public interface CodeSink {
    void acceptCode(int code);
}
