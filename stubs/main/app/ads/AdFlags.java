// Stand-in for the Google Mobile Ads SDK's flag definitions used by its show and script code.
package app.ads;

public class AdFlags {
    public static final Flag<String> scriptPrefix = new Flag<>("script_prefix", "");
    public static final Flag<Boolean> reportShowEnabled = new Flag<>("report_show", Boolean.FALSE);
}
