// Stand-in for a Google Mobile Ads SDK flag (obfuscated name of Flag).
package app.ads;

public class yn<T> extends Flag<T> {
    public yn(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
