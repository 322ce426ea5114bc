// Stand-in for the Google Mobile Ads SDK's AdError (obfuscated name): code, message and domain.
package o5;

public class a_2 {
    public final int code;
    public final String message;
    public final String domain;

    public a_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
