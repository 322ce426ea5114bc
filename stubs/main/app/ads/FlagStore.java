// Stand-in for the Google Mobile Ads SDK's flag values; with no flag service every flag has its default value.
package app.ads;

public class FlagStore {
    public <T> T a(Flag<T> flag) {
        return flag.defaultValue;
    }

    public <T> T get(Flag<T> flag) {
        return a(flag);
    }
}
