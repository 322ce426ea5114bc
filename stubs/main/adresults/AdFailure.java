// Stand-in for the Google Mobile Ads SDK's AdError: code and message.
package adresults;

public class AdFailure {
    public final int code;
    public final String message;

    public AdFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String describe() {
        return code + ": " + message;
    }
}
